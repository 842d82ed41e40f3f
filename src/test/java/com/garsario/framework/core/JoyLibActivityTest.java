/*
 * Drives the launcher activity under Robolectric with synthetic Android key and touch events, and
 * checks which J2ME callbacks a recording Canvas receives, with which key codes and coordinates.
 * Each test sets up the activity first, then makes a fresh Recorder current through a MIDlet's
 * Display, and only then dispatches events. Delivery happens on another thread, so each test polls
 * the recorder before it asserts.
 */
package com.garsario.framework.core;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher hands the view's keys and touches to the current Canvas in J2ME terms. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class JoyLibActivityTest {
  /**
   * Records every key and pointer callback as a string, so one list equality checks both the
   * content and the order; paint draws nothing.
   */
  static final class Recorder extends Canvas {
    /**
     * Copy-on-write because callbacks add entries from the event thread while the test thread
     * reads the size and contents.
     */
    final List<String> events = new CopyOnWriteArrayList<String>();

    @Override
    protected void paint(Graphics g) {
    }

    @Override
    protected void keyPressed(int keyCode) {
      events.add("key " + keyCode);
    }

    @Override
    protected void keyReleased(int keyCode) {
      events.add("release " + keyCode);
    }

    @Override
    protected void pointerPressed(int x, int y) {
      events.add("pressed " + x + "," + y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
      events.add("released " + x + "," + y);
    }
  }

  /**
   * Its lifecycle methods are empty; an instance exists only to give Display.getDisplay a MIDlet
   * argument.
   */
  static final class Midlet extends MIDlet {
    @Override
    protected void startApp() {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void destroyApp(boolean unconditional) {
    }
  }

  @Test
  public void keyAndTapReachTheCanvasAndBackReachesTheActivity() throws Exception {
    JoyLibActivity activity = Robolectric.buildActivity(JoyLibActivity.class).setup().get();
    Recorder canvas = new Recorder();
    Display.getDisplay(new Midlet()).setCurrent(canvas);

    // DPAD_LEFT is expected to arrive at the canvas as key code -3.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
    // The 800x480 view shows the 400x240 screen at twice its size.
    long t = SystemClock.uptimeMillis();
    // View coordinates (400,240) are halved by the 2x scale, so the canvas should see 200,120.
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 240, 0));
    activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 400, 240, 0));
    // Events reach the Canvas on the engine's event thread.
    for (int i = 0; i < 100 && canvas.events.size() < 3; i++) {
      Thread.sleep(20);
    }
    assertEquals(Arrays.asList("key -3", "pressed 200,120", "released 200,120"), canvas.events);

    // Back must go to the activity and not to the canvas: 100 ms later the list must still hold
    // only the three earlier events.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Thread.sleep(100);
    assertEquals(3, canvas.events.size());
  }

  @Test
  public void twoKeysLetGoTogetherAreBothReleased() throws Exception {
    JoyLibActivity activity = Robolectric.buildActivity(JoyLibActivity.class).setup().get();
    Recorder canvas = new Recorder();
    Display.getDisplay(new Midlet()).setCurrent(canvas);

    // Both keys are down before either is released, so a lost or merged release would show in the
    // list; up maps to -1 and down to -2.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
    // This moves Android's clock forward so held-back releases come due; the loop that follows
    // waits in real time for the event thread.
    SystemClock.sleep(200); // past the 120 ms a release is held back
    for (int i = 0; i < 100 && canvas.events.size() < 4; i++) {
      Thread.sleep(20);
    }
    assertEquals(Arrays.asList("key -1", "key -2", "release -1", "release -2"), canvas.events);
  }
}
