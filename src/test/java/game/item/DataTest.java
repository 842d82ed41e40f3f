/*
 * Loads the data tables from the app's assets. It then checks the length and row width of each
 * table the game's code indexes, and that each info table lines up with its name table.
 */
package game.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garsario.framework.core.FrameworkCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** goods.bin through Data's loader gives tables of the shapes the game's code indexes. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

  @Test
  public void loaderFillsEveryTableInStep() {
    // loadGameData reads through FrameworkCore.resources, so the Robolectric application's assets
    // must be set before it runs.
    FrameworkCore.resources = new FrameworkCore.Resources(RuntimeEnvironment.getApplication().getAssets());
    Data.loadGameData();

    // the last table read: every one before it was read in step
    assertTrue(Data.STR_DEALER_NAMES.length > 43);
    // Throws NumberFormatException, and so fails the test, if the reads drifted out of step and
    // this field holds something other than a number.
    Integer.parseInt(Data.STR_DEALER_NAMES[43][1]);

    assertTrue(Data.EQUIP_INFO.length > 80 && Data.EQUIP_INFO[80].length >= 9);
    // With equal lengths, one equipment index picks both its info row and its name row.
    assertEquals(Data.EQUIP_INFO.length, Data.STR_EQUIP_NAMES.length);
    assertTrue(Data.EQUIP_AFFECTED_PROPERTY[80].length >= 12);
    assertTrue(Data.GOODS_INFO.length > 46 && Data.GOODS_INFO[46].length >= 8);
    assertEquals(3, Data.STR_GOODS_NAMES[46].length);
    assertTrue(Data.SKILL_INFO.length > 29 && Data.SKILL_INFO[29].length >= 12);
    assertTrue(Data.STR_SKILL_NAMES[29][2].indexOf('-') >= 0);
    assertEquals(36, Data.STATE_INFO.length);
    assertEquals(36, Data.STR_STATE_NAMES.length);
    assertTrue(Data.ROLE_INFO.length > 45);
    assertEquals(4, Data.ROLE_FORMULA_PARAM[45][11].length);
    assertEquals(Data.ROLE_INFO.length, Data.STR_ROLE_NAMES.length);
    assertTrue(Data.CLASS_SKILL.length >= 2);
    assertTrue(Data.STR_ROLE_PROPERTY_NAMES.length >= 12);
  }
}
