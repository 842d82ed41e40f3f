package game.ui;

import static game.GameTime.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garsario.framework.core.JoyLibActivity;

import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;
import game.object.XPet;
import game.util.Key;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * In-game menus, the shop and saving, on a game started from the launcher into level 0
 * as the start harness does; the forms are driven through their own logic with key presses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {
  private ActivityController<JoyLibActivity> app;
  private JoyLibActivity activity;

  /**
   * Down, a short hold, up, then enough frames for the game loop to act on it.
   */
  private void key(int code) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    run(60);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    run(300);
  }

  /** A touch at (x, y) of the game's 400x240 screen, as the start harness taps. */
  private void tap(int x, int y) {
    View root = activity.getWindow().getDecorView();
    // Scales the game's 400x240 coordinates to the decor view's pixels.
    float sx = root.getWidth() / 400f, sy = root.getHeight() / 240f;
    long t = SystemClock.uptimeMillis();
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * sx, y * sy, 0));
    run(50);
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x * sx, y * sy, 0));
    run(300);
  }

  /** A key mask as the touch layer gives it to the form logic, then a few frames. */
  private void press(int mask) {
    // Feeds the form logic directly, bypassing the touch layer; the mask counts as pressed for one
    // frame.
    Key.setKeyPressed(mask);
    run(200);
  }

  private void waitFor(byte state) {
    // Polls for at most 150 x 100 ms = 15 s of game time.
    for (int i = 0; i < 150 && CGame.gameState != state; i++) {
      run(100);
    }
    assertEquals(state, CGame.gameState);
  }

  /** Logo, title, New Game, the first save slot, level 0. */
  private XHero newGame() {
    // ShadowMediaPlayer needs media info for each data source the game's sound sets; every source
    // gets a one-hour (3,600,000 ms) length.
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    app = Robolectric.buildActivity(JoyLibActivity.class).setup();
    activity = app.get();
    run(4000);
    // Four centre presses: logo, title, New Game, first save slot.
    for (int i = 0; i < 4; i++) {
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      run(700);
    }
    waitFor(CGame.GST_GAME_RUN);
    run(500);
    return CGame.curHero;
  }

  /** Talks to dealer k of the bottom row of level 0: its script opens its form. */
  private void talkToDealer(XHero hero, int k) {
    // State 10 is the dealer's form. The hero is placed again on every try; dealer k stands at x =
    // 100 + 40k, so dealer 7 is at 380.
    for (int i = 0; i < 10 && CGame.gameState != 10; i++) {
      hero.baseInfo[8] = (short) (100 + 40 * k);
      hero.baseInfo[9] = 300;
      press(16384);
      run(300);
    }
    assertEquals(10, CGame.gameState);
  }

  /**
   * Backs out of a form (key 8192 n times) to the map and steps away from the dealers: the next
   * test's game goes on from here.
   */
  private void leave(XHero hero, int backs) {
    for (int i = 0; i < backs; i++) {
      press(8192);
    }
    waitFor(CGame.GST_GAME_RUN);
    // Away from the dealers, so the next talk starts only when a test asks for one.
    hero.baseInfo[8] = 64;
    hero.baseInfo[9] = 160;
  }

  private static int equipCount(XHero hero) {
    return ItemMgr.getHeroTypeGoods((byte) 1, hero).length;
  }

  @Test
  public void shopSellsForMoneyIntoTheBagOnlyWhenPaidAndRoomLeft() {
    XHero hero = newGame();
    // talk to the first dealer (level 0, bottom row): its script opens the shop
    talkToDealer(hero, 0);
    // Form 6 is the shop.
    assertEquals(6, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);

    int bag = equipCount(hero);
    // No money, so the buy must fail and leave money and bag unchanged.
    hero.money = 0;
    press(20480); // into the equipment grid
    press(20480); // count dialog for the first one
    press(20480); // buy
    assertEquals("Not enough gold", CGame.showTips);
    assertEquals(0, hero.money);
    assertEquals(bag, equipCount(hero));

    int price = GameUI.tempShopGoods[0][0].getPrice();
    // Five over the price: exactly 5 left shows the price was taken once.
    hero.money = price + 5;
    press(20480);
    assertEquals("Buy Sucessfully", CGame.showTips);
    assertEquals(5, hero.money);
    assertEquals(bag + 1, equipCount(hero));

    // Fills the bag to its equipment limit.
    while (equipCount(hero) < XHero.CANTACKEQUIPNUM) {
      hero.addGoods(ItemMgr.createGoods((short) 0, (short) 1, (byte) 1, true), (short) 1);
    }
    // Enough money, so only the lack of room can refuse the buy.
    hero.money = price;
    press(20480); // count dialog again
    press(20480);
    assertEquals("Your package is full", CGame.showTips);
    assertEquals(price, hero.money);
    assertEquals(XHero.CANTACKEQUIPNUM, equipCount(hero));
  }

  @Test
  public void systemPageOkOnAnAchievementRowLeavesTheGameInTheMenu() {
    XHero hero = newGame();
    key(KeyEvent.KEYCODE_SOFT_RIGHT); // the menu
    tap(40, 180); // System
    tap(200, 17); // its Achieve tab
    tap(240, 41); // the first achievement
    // The state after tapping the row; OK must not leave it.
    byte menu = CGame.gameState;
    press(20480);
    run(500);
    assertEquals(menu, CGame.gameState); // not the title (the settings' "Main menu" row)
    assertEquals(2, GameUI.cur_interface);
    leave(hero, 3); // back to the tabs and out of the menu
  }

  @Test
  public void petShopTakesTheChosenPetOutOfTheWarehouseToTheHero() {
    XHero hero = newGame();
    XPet pet = XPet.creatAPet(hero);
    hero.warehouse_petList.addElement(pet);
    talkToDealer(hero, 7);
    // Form 23 is the pet shop.
    assertEquals(23, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);
    press(2); // down into the pets
    press(20480);
    assertEquals(pet, hero.curPet);
    assertEquals(0, hero.warehouse_petList.size());
    leave(hero, 1);
  }

  @Test
  public void warehouseTakesTheLastItemOfAKind() {
    XHero hero = newGame();
    talkToDealer(hero, 4);
    // Form 31 is the warehouse.
    assertEquals(31, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);
    press(20480); // Deposit
    press(2); // the bag's items
    // Taken before the item is moved, so the list's old length can be compared.
    Goods[] items = GameUI.tempGoods;
    Goods last = items[items.length - 1];
    press(20480);
    // Moves right length - 1 times, from the first item to the last.
    for (int i = 1; i < items.length; i++) {
      press(8);
    }
    press(20480);
    assertEquals(null, hero.getAGood(last.getID(), (byte) 1));
    assertEquals(items.length - 1, GameUI.tempGoods.length);
    leave(hero, 3);
  }

  @Test
  public void forgeNeedsTheRecipesMaterialsEquipChangesTheHeroAndASaveReadsBack() {
    XHero hero = newGame();
    talkToDealer(hero, 2);
    // Form 19 is the forge.
    assertEquals(19, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);
    int bag = equipCount(hero);
    hero.money = 1000;
    press(20480); // the first piece's page
    press(2); // "make"
    press(20480);
    assertEquals("You don't have enough material to combine", CGame.showTips);
    assertEquals(bag, equipCount(hero));

    // the recipe of equipment 0: goods 3 x2, 4 x1, 5 x1 and 50 gold
    hero.addGoods(ItemMgr.createGoods((short) 1, (short) 3, (byte) 0, true), (short) 2);
    hero.addGoods(ItemMgr.createGoods((short) 1, (short) 4, (byte) 0, true), (short) 1);
    hero.addGoods(ItemMgr.createGoods((short) 1, (short) 5, (byte) 0, true), (short) 1);
    // The forge is left and entered again so it sees the new materials.
    press(8192); // back to the list, out of the forge, and in again
    press(8192);
    talkToDealer(hero, 2);
    press(20480);
    press(2);
    press(20480); // make: the materials are there
    press(20480); // confirm
    // The make finishes over several frames; polls for up to 3 s.
    for (int i = 0; i < 30 && equipCount(hero) == bag; i++) {
      run(100);
    }
    assertEquals(bag + 1, equipCount(hero));
    // The recipe's goods 3 were used up.
    assertEquals(0, hero.getGoods(3, (byte) 1).length);
    press(8192); // out of the forge
    press(8192);
    waitFor(CGame.GST_GAME_RUN);

    // the bag's equip/unequip path (GameUI.putOffEquip / putOnEquip) on the hero's gear in slot 0
    Goods worn = hero.getAGood(hero.equipKeys[0]);
    // property[1] drops when the slot-0 piece comes off and returns exactly when it goes back on.
    short maxHp = hero.property[1];
    GameUI.putOffEquip((byte) 0);
    assertTrue(hero.property[1] < maxHp);
    GameUI.putOnEquip(worn, (byte) 0);
    assertEquals(maxHp, hero.property[1]);

    // save in slot 1, change the hero, continue from slot 1
    hero.money = 4321;
    hero.baseInfo[8] = 200;
    hero.baseInfo[9] = 100;
    bag = equipCount(hero);
    short level = hero.property[12];
    // Selects save slot 1 for CGame.record.
    game.Record.RECORD_CUR_ID = 1;
    CGame.record();
    // Changes made after the save must not appear in the loaded hero.
    hero.money = 7;
    hero.addGoods(ItemMgr.createGoods((short) 0, (short) 1, (byte) 1, true), (short) 1);

    CGame.initContinueGame((byte) 1);
    waitFor(CGame.GST_GAME_RUN);
    XHero loaded = CGame.curHero;
    // Continuing builds a new hero object from the save.
    assertNotEquals(hero, loaded);
    assertEquals(4321, loaded.money);
    assertEquals(level, loaded.property[12]);
    assertEquals(bag, equipCount(loaded));
    assertEquals(200, loaded.baseInfo[8]);
    assertEquals(100, loaded.baseInfo[9]);
  }

  @Test
  public void forgeListTapOnTheLastPieceShowsItsRecipe() {
    XHero hero = newGame();
    talkToDealer(hero, 2);
    int last = GameUI.tempArray.length - 1;
    // In form 19, list row i is block 9 + i. Tapping the second-to-last row first moves the cursor
    // off the last row.
    tap(UIdata.getBlockCenterX(19, 9 + last - 1), UIdata.getBlockCenterY(19, 9 + last - 1));
    assertEquals(last - 1, GameUI.tempIdx);
    tap(UIdata.getBlockCenterX(19, 9 + last), UIdata.getBlockCenterY(19, 9 + last));
    assertEquals(last, GameUI.p_Sel_L1);
    assertEquals(GameUI.tempArray[last], GameUI.selectedGood.getID());
    leave(hero, 1);
  }

  @Test
  public void socketMakesAHoleOnlyWithTheCrystalAndTakesItsPrice() {
    XHero hero = newGame();
    Goods piece = ItemMgr.createGoods((short) 0, (short) 1, (byte) 0, true); // level 0, no hole: sure to succeed
    hero.addGoods(piece, (short) 1);
    // Removes every tough crystal (goods 20), so the first attempt has none.
    for (Goods stone; (stone = hero.getAGood(20, (byte) 1)) != null; ) {
      hero.dropGoods(stone, stone.counter);
    }
    hero.money = 100000;
    talkToDealer(hero, 3);
    // Form 20 is the socket.
    assertEquals(20, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);
    Goods[] pieces = ItemMgr.getHeroTypeGoods((byte) 1, hero); // the socket's list
    // Walks the cursor right, in the socket list's order, up to the new piece.
    for (int i = 0; pieces[i] != piece; i++) {
      press(8); // right
      System.out.println("DBG r " + GameUI.tempIdx + " " + GameUI.p_Sel_L1);
    }
    press(20480); // this piece
    press(20480); // "make a hole"
    press(20480);
    assertEquals("Not enough tough crystal", CGame.showTips);
    assertEquals(0, piece.hole);

    press(8192); // back to the list; with a tough crystal (goods 20) the same way
    hero.addGoods(ItemMgr.createGoods((short) 1, (short) 20, (byte) 0, true), (short) 1);
    press(20480);
    press(20480);
    // The price is read before confirming, while the dialog shows it.
    int price = GameUI.make_needMoney;
    press(20480);
    // The hole appears over several frames; polls for up to 5 s.
    for (int i = 0; i < 50 && piece.hole == 0; i++) {
      run(100);
    }
    assertEquals(1, piece.hole);
    assertEquals(100000 - price, hero.money);
    assertEquals(null, hero.getAGood(20, (byte) 1));
    leave(hero, 1); // out of the socket
  }
}
