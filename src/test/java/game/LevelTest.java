package game;

import static game.GameTime.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garsario.framework.core.JoyLibActivity;

import game.object.XEnemy;
import game.object.XGoods;
import game.object.XHero;
import game.object.XObject;
import game.script.Mission;
import game.script.Script;
import game.ui.GameUI;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Level 0 played from the launcher: the game's own thread runs, the test presses keys and taps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTest {
  private Activity activity;

  private static void until(BooleanSupplier done, long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    // Returns without failing when time runs out. Callers assert the state themselves.
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      run(50);
    }
  }

  private void key(int code, int holdMs) throws InterruptedException {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    run(holdMs);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    run(150);
  }

  private void tap(int x, int y) throws InterruptedException {
    long t = SystemClock.uptimeMillis();
    // The view shows the 400x240 screen at twice its size, so game coordinates are doubled.
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2 * x, 2 * y, 0));
    run(50);
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 2 * x, 2 * y, 0));
    run(150);
  }

  /** Title -> New Game -> slot -> level 0. */
  private void newGame() throws InterruptedException {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    activity = Robolectric.buildActivity(JoyLibActivity.class).setup().get();
    // Time for the logo. The tap at the centre then leaves it.
    run(2500);
    tap(200, 120);
    // Three OK presses 600 ms apart: title, New Game, save slot.
    for (int i = 0; i < 3; i++) {
      run(600);
      key(KeyEvent.KEYCODE_DPAD_CENTER, 60);
    }
    // objList must be set as well, since the test reads actors from it right away.
    until(() -> CGame.gameState == CGame.GST_GAME_RUN && CGame.objList != null, 15000);
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);
    assertEquals(0, CGame.curLevelID);
  }

  private static void stand(XObject obj, int x, int y) {
    obj.setXY((short) x, (short) y);
  }

  /** Presses OK until the game is in the state (a dialog may need a press to show its whole page). */
  private void okUntil(byte state) throws InterruptedException {
    // At most six presses, each followed by up to 1 s of waiting. Needing more fails the assert.
    for (int i = 0; i < 6 && CGame.gameState != state; i++) {
      press(KeyEvent.KEYCODE_DPAD_CENTER);
      until(() -> CGame.gameState == state, 1000);
    }
    assertEquals(state, CGame.gameState);
  }

  private void press(int code) throws InterruptedException {
    key(code, 60);
    run(300);
  }

  /**
   * On the data's levels: the old man's script (dialog, choice, the
   * answer's branch, mission 1), the monsters killed by the hero's attacks (experience and a level,
   * the kills counted for the mission, loot), the mission handed in and the region select it opens
   * (its main area chosen), goods picked up into the bag, the exits to level 1 and back, and death
   * there (game over, back to town: level 15).
   */
  @Test
  public void levelZeroToTown() throws Exception {
    newGame();
    XHero hero = CGame.curHero;
    Mission task = Mission.missions[1];

    // talk: the question, answered "No" (the second option): only his reply, no mission
    stand(hero, 24, 40);
    run(500); // the scene name's tip goes first
    okUntil(CGame.GST_SCRIPT_DIALOG);
    assertEquals(1, CGame.dlgTextID);
    okUntil(CGame.GST_OPDLG);
    press(KeyEvent.KEYCODE_DPAD_DOWN);
    okUntil(CGame.GST_SCRIPT_DIALOG);
    assertEquals(3, CGame.dlgTextID);
    assertEquals(0, task.value);
    okUntil(CGame.GST_GAME_RUN);
    // again, "Yes": the mission is taken and the task list shows it
    okUntil(CGame.GST_SCRIPT_DIALOG);
    okUntil(CGame.GST_OPDLG);
    okUntil(CGame.GST_SCRIPT_DIALOG);
    assertEquals(2, CGame.dlgTextID);
    assertEquals(1, task.value);
    assertEquals(1, Script.getActiveTaskId()[0]);
    okUntil(CGame.GST_GAME_RUN);

    // fight: each monster beside the hero, who attacks with the OK key until it dies
    int level = hero.property[12];
    int exp = hero.CUREXP;
    for (int m = 2; m <= 4; m++) {
      XEnemy monster = (XEnemy) CGame.objList[m];
      // checkFlag(128) is what the test takes as dead, after at most 40 attacks.
      for (int i = 0; i < 40 && !monster.checkFlag(128); i++) {
        // Both are placed again each round since the fight moves them: the monster 20 px to the
        // hero's right, and the hero turned with direction 1.
        stand(hero, 200, 250);
        stand(monster, hero.baseInfo[8] + 20, hero.baseInfo[9]);
        hero.setDirection((short) 1);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
      }
      assertTrue("dead", monster.checkFlag(128));
      // A level-up may leave CUREXP at its old value, so either change counts.
      assertTrue("experience", hero.CUREXP != exp || hero.property[12] > level);
    }
    assertTrue("level up", hero.property[12] > level);
    // The mission's entry under "1" shows the three kills counted.
    assertEquals("3", hero.task.get("1"));
    assertEquals(99, task.value);
    int loot = 0;
    for (int i = 9; i < CGame.objList.length; i++) { // after the 9 actors of level 0
      if (CGame.objList[i] instanceof XGoods) {
        loot++;
      }
    }
    assertTrue("loot", loot > 0);

    // handed in: the mission is done and the region select opens; its main area is level 0
    stand(hero, 24, 40);
    okUntil(CGame.GST_SCRIPT_DIALOG);
    assertEquals(4, CGame.dlgTextID);
    okUntil(CGame.GST_GAME_UI);
    assertEquals(Script.MISSION_DONE, task.value);
    assertEquals(21, GameUI.LIST_LEV1[GameUI.pFrame_Lev1]);
    for (int i = 0; i < 3; i++) {
      press(KeyEvent.KEYCODE_DPAD_CENTER);
    }
    until(() -> CGame.gameState == CGame.GST_GAME_RUN, 15000);
    assertEquals(0, CGame.curLevelID);
    // 26 * 16 + 8 = 424, the centre of cell 26 with 16 px cells.
    assertEquals(26 * 16 + 8, hero.baseInfo[8]);
    run(500);

    // pickup: the goods lying on the map go into the bag
    int items = hero.getItemNumById((byte) 0);
    stand(hero, 120, 100);
    until(() -> hero.getItemNumById((byte) 0) > items, 3000);
    assertEquals(items + 1, hero.getItemNumById((byte) 0));

    // the east exit: scene close/open to level 1, where a monster too strong for the hero waits
    stand(hero, 460, 160);
    until(() -> CGame.curLevelID == 1 && CGame.gameState == CGame.GST_GAME_RUN, 15000);
    assertEquals(1, CGame.curLevelID);
    assertEquals(96, hero.baseInfo[8]);
    // and back through level 1's west exit, then east again
    run(500);
    stand(hero, 40, 160);
    until(() -> CGame.curLevelID == 0 && CGame.gameState == CGame.GST_GAME_RUN, 15000);
    assertEquals(0, CGame.curLevelID);
    assertEquals(400, hero.baseInfo[8]);
    run(500);
    stand(hero, 460, 160);
    until(() -> CGame.curLevelID == 1 && CGame.gameState == CGame.GST_GAME_RUN, 15000);
    assertEquals(1, CGame.curLevelID);
    for (int i = 0; i < 40 && CGame.gameState != CGame.GST_GAME_OVER; i++) {
      // The strong monster is put beside the hero every 200 ms, for at most 40 rounds (8 s), until
      // game over.
      stand(CGame.objList[2], CGame.curHero.baseInfo[8] + 20, CGame.curHero.baseInfo[9]);
      run(200);
    }
    assertEquals(CGame.GST_GAME_OVER, CGame.gameState);
    // "back to town" is the second entry (the first, revive, needs four revive stones)
    press(KeyEvent.KEYCODE_DPAD_DOWN);
    press(KeyEvent.KEYCODE_DPAD_CENTER);
    until(() -> CGame.curLevelID == 15 && CGame.gameState == CGame.GST_GAME_RUN, 15000);
    assertEquals(15, CGame.curLevelID);
  }
}
