package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garsario.framework.core.JoyLibActivity;
import com.garsario.framework.plugin.device.ShadowSleepingClock;

import game.sound.SoundManager;
import game.ui.GameUI;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;

/**
 * The game's jobs from the launcher, as the start harness plays them: keys
 * and touches go through the activity, and the game thread runs in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSleepingClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJobsTest {
  private ActivityController<JoyLibActivity> app;
  private final Set<Thread> otherLoops = new HashSet<>();

  @Before
  public void launch() {
    // Earlier tests' game threads may still run. They are recorded so gameThread counts only this
    // test's loop.
    otherLoops.addAll(gameLoops()); // other tests' games, in their own sandboxes
    // Host set-up: the MediaPlayer shadow plays any data source, as an hour of sound (at each
    // end of a looping sound it schedules its events twice, so the endless music must not end).
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    app = Robolectric.buildActivity(JoyLibActivity.class).setup();
  }

  /** The game's own exit (the back key) ends its loop, so no game thread outlives its test. */
  @After
  public void leave() {
    // Null after a test that took the game down itself.
    if (app == null) {
      return;
    }
    // The back key ends the game loop. waitFor fails the teardown if the activity has not finished
    // after its wait of at least 10 s.
    if (!app.get().isFinishing()) {
      key(KeyEvent.KEYCODE_BACK);
      waitFor(() -> app.get().isFinishing());
    }
    // The full way down, so this activity does not linger into the next test.
    app.pause().stop().destroy();
  }

  /** The title menu, About and Help and back, then the back key leaves. */
  @Test
  public void titleAboutAndHelpThenBackLeavesTheGame() {
    toTitle();
    assertEquals(CGame.MM_NEW_GAME, CGame.MM_idx);
    key(KeyEvent.KEYCODE_DPAD_UP); // New Game -> About
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_ABOUT);
    key(KeyEvent.KEYCODE_SOFT_RIGHT);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_NONE);

    key(KeyEvent.KEYCODE_DPAD_UP); // About -> Options
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_SET);
    tap(200, 174); // "Help": the first tap selects it, the second confirms
    tap(200, 174);
    waitFor(() -> GameUI.help);
    tap(200, 120);
    waitFor(() -> !GameUI.help);
    assertEquals(CGame.MM_SET, CGame.cur_inMMState);

    // Taken before the back key, so the test can then wait for that very thread to end.
    Thread loop = gameThread();
    key(KeyEvent.KEYCODE_BACK);
    waitFor(() -> app.get().isFinishing());
    // Finishing the activity is not enough: the loop itself must end.
    waitFor(() -> !loop.isAlive());
    app.pause().stop().destroy();
    // Makes leave() skip its teardown, which already happened here.
    app = null;
    // the game's statics last as long as its VM: the process ends with the MIDlet
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }

  /**
   * Options turn music off and sound up for the game, a new game's hero stands
   * on level 0 and walks with keys and the pad; hidden, the game pauses until a touch.
   */
  @Test
  public void optionsNewGameWalkAndPause() {
    toTitle();
    key(KeyEvent.KEYCODE_DPAD_DOWN); // New Game -> Options ("Continue" is skipped)
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_SET);
    tap(200, 118); // "Music off"
    tap(200, 118);
    waitFor(() -> !SoundManager.bPlayMusic);
    assertEquals(0, SoundManager.volumeMusic);
    tap(200, 90); // "Sound on"
    tap(200, 90);
    waitFor(() -> SoundManager.volumeAudio == 100);
    tap(200, 202); // "Back"
    tap(200, 202);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_NONE);
    key(KeyEvent.KEYCODE_DPAD_UP); // Options -> New Game

    startNewGame();
    assertFalse(SoundManager.bPlayMusic);
    assertEquals(100, SoundManager.volumeAudio);
    // The test reads baseInfo[8] and [9] as the hero's x and y. A right walk must change only the
    // first.
    int x = CGame.curHero.baseInfo[8];
    int y = CGame.curHero.baseInfo[9];
    hold(KeyEvent.KEYCODE_DPAD_RIGHT, 400);
    assertTrue(CGame.curHero.baseInfo[8] > x);
    assertEquals(y, CGame.curHero.baseInfo[9]);
    x = CGame.curHero.baseInfo[8];
    touch(54, 189, 10, 189); // from the pad's centre to its left arrow
    assertTrue(CGame.curHero.baseInfo[8] < x);
    // The wall fills the border cell, so x stays at 16 or more while still ending left of the
    // pad's walk.
    hold(KeyEvent.KEYCODE_DPAD_LEFT, 1500); // the map's border wall (cells of 16 px) stops the hero
    assertTrue(CGame.curHero.baseInfo[8] >= 16 && CGame.curHero.baseInfo[8] < x);

    // Hiding and showing the activity brings the game back paused. The key is then ignored until a
    // tap.
    app.pause().stop();
    app.restart().start().resume();
    x = CGame.curHero.baseInfo[8];
    hold(KeyEvent.KEYCODE_DPAD_RIGHT, 300);
    assertTrue(CGame.bGamePause);
    assertEquals(x, CGame.curHero.baseInfo[8]);
    tap(200, 120);
    waitFor(() -> !CGame.bGamePause);
    hold(KeyEvent.KEYCODE_DPAD_RIGHT, 300);
    assertTrue(CGame.curHero.baseInfo[8] > x);
    // the scene name's tip is gone before the game is left (its state outlives the game)
    waitFor(() -> !CGame.isShowAutoTips);
  }

  /**
   * Exactly one new CGame.run thread must exist. A count of two means a loop was left from before
   * or started twice.
   */
  private Thread gameThread() {
    Set<Thread> loops = gameLoops();
    loops.removeAll(otherLoops);
    assertEquals(1, loops.size());
    return loops.iterator().next();
  }

  private static Set<Thread> gameLoops() {
    Set<Thread> loops = new HashSet<>();
    // A thread counts when CGame.run is anywhere on its stack, not only at the top.
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      for (StackTraceElement e : t.getStackTrace()) {
        if (e.getClassName().equals(CGame.class.getName()) && e.getMethodName().equals("run")) {
          loops.add(t);
        }
      }
    }
    return loops;
  }

  private void toTitle() {
    waitFor(() -> CGame.gameState == CGame.GST_GAME_LOGO);
    // The tap at the screen's centre (200, 120 of 400x240) leaves the logo.
    tap(200, 120);
    waitFor(() -> CGame.gameState == CGame.GST_MAIN_MENU && CGame.cur_inMMState == CGame.MM_NONE);
  }

  /** New Game, then an empty save slot: level 0 loads. */
  private void startNewGame() {
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    waitFor(() -> CGame.cur_inMMState == CGame.MM_NEW_GAME);
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    waitFor(() -> CGame.gameState == CGame.GST_GAME_RUN);
    assertEquals(0, CGame.curLevelID);
    assertNotNull(CGame.curHero);
    run(500);
  }

  private void key(int code) {
    hold(code, 50);
  }

  private void hold(int code, int ms) {
    Activity a = app.get();
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    run(ms);
    a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    run(300);
  }

  private void tap(int x, int y) {
    touch(x, y, x, y);
  }

  /** A touch in game coordinates (the view shows the 400x240 screen at twice its size). */
  private void touch(int x1, int y1, int x2, int y2) {
    View root = app.get().getWindow().getDecorView();
    // At 800x480 the factors are 2 and 2, so (200, 174) is sent at (400, 348).
    float sx = root.getWidth() / 400f;
    float sy = root.getHeight() / 240f;
    long t = SystemClock.uptimeMillis();
    app.get().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1 * sx, y1 * sy, 0));
    run(50);
    // A drag is five MOVE steps 20 ms apart in event time, with UP at t + 200. A tap sends no
    // MOVE. Example: x from 54 to 10 goes 45.2, 36.4, 27.6, 18.8, 10.
    for (int i = 1; i <= 5 && (x1 != x2 || y1 != y2); i++) {
      app.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
          (x1 + (x2 - x1) * i / 5f) * sx, (y1 + (y2 - y1) * i / 5f) * sy, 0));
      run(60);
    }
    app.get().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x2 * sx,
        y2 * sy, 0));
    run(300);
  }

  /** The game runs for ms of real time while the main looper follows. */
  private static void run(long ms) {
    // The loop body runs at least once, so run(0) still gives one 16 ms step.
    long end = System.currentTimeMillis() + ms;
    do {
      // idleFor can end here because ShadowSleepingClock keeps the key-up thread from pushing the
      // looper's clock ahead. GameTime caps the tasks instead.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try {
        Thread.sleep(16);
      } catch (InterruptedException e) {
        // An interrupt fails the test instead of cutting the wait short.
        throw new AssertionError(e);
      }
    } while (System.currentTimeMillis() < end);
  }

  private static void waitFor(BooleanSupplier condition) {
    // At most 250 rounds of run(40), so at least 10 s of real time. The message shows
    // gameState/cur_inMMState to tell where the game stopped.
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
      run(40);
    }
    assertTrue("game state " + CGame.gameState + "/" + CGame.cur_inMMState,
        condition.getAsBoolean());
  }
}
