package com.garsario.framework.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.garsario.framework.plugin.Plugin;
import com.garsario.framework.plugin.cz.Gift;
import com.garsario.framework.plugin.cz.LTCharge;
import com.garsario.framework.plugin.device.VirtualDevicePlugin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.microedition.lcdui.CanvasBridge;
import javax.microedition.lcdui.TouchHandle;

/**
 * The launcher: it sets up the framework, shows the game's screen in a full-screen view and runs
 * the MIDlet "CMIDlet" through its life cycle.
 */
public class JoyLibActivity extends Activity {
  /** The game's logical screen size. */
  private static final int SCREEN_WIDTH = 400;
  private static final int SCREEN_HEIGHT = 240;

  public static JoyLibActivity current;

  private final Plugin devicePlugin = new VirtualDevicePlugin();
  private Object midlet;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    current = this;
    LTCharge.hostActivity = this;
    // Resources and Engine.instance are set first, because their own comments require them before
    // the plugin starts and the game runs.
    FrameworkCore.resources = new FrameworkCore.Resources(getAssets());
    GameView view = new GameView(this);
    Engine.instance = new Engine(new Engine.Screen(
        Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT, Bitmap.Config.ARGB_8888), view));
    Framework.start(this);
    setContentView(view);
    // The view needs focus to receive key events.
    view.requestFocus();
    try {
      devicePlugin.initialize();
    } catch (IOException e) {
      // An I/O failure during plugin setup aborts the creation of the activity.
      throw new RuntimeException(e);
    }
    try {
      // newInstance needs CMIDlet to have a public constructor that takes no arguments.
      midlet = Class.forName("CMIDlet").newInstance();
    } catch (ReflectiveOperationException | LinkageError e) {
      // Without the game the view shows the engine's screen as it is.
      Log.w("JoyLib", "No MIDlet CMIDlet: " + e);
    }
  }

  public Activity getActivity() {
    return this;
  }

  @Override
  protected void onResume() {
    super.onResume();
    current = this;
    // startApp runs on every resume, including the first one after onCreate.
    callMidlet("startApp");
  }

  /** A finishing activity does not pause its MIDlet: the game has ended or is destroyed next. */
  @Override
  protected void onPause() {
    if (!isFinishing()) {
      CanvasBridge.hideNotify();
      callMidlet("pauseApp");
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    // When no MIDlet was loaded, callMidlet returns without doing anything.
    callMidlet("destroyApp", true);
    devicePlugin.shutdown();
    // Another instance may already have replaced current, so only this activity's own reference is
    // cleared.
    if (current == this) {
      current = null;
    }
    super.onDestroy();
    if (isFinishing() && midlet != null) {
      // A J2ME game's statics last as long as its VM: the process ends with the MIDlet.
      Process.killProcess(Process.myPid());
    }
  }

  /**
   * A charge activity's result ("ChargeResult", 5000 or 5001) goes back to LTCharge; a gift taken
   * in InGameAdActivity (RESULT_OK) goes to Gift.addGift.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A charge result takes precedence over the request code.
    String charge = data == null ? null : data.getStringExtra("ChargeResult");
    if (charge != null) {
      // parseInt throws if ChargeResult is not a number.
      LTCharge.getInstance().setResultCode(Integer.parseInt(charge));
    } else if (requestCode == LTCharge.REVIEW_REQUEST_CODE && resultCode == RESULT_OK) {
      new Gift().addGift(data.getIntExtra("giftCount", 0));
    }
  }

  /**
   * The back key leaves the game: its loop ends, and the game then destroys the MIDlet, which
   * finishes this activity (notifyDestroyed).
   */
  public void handleBack() {
    // Without a MIDlet there is no game loop to end, so the activity finishes itself.
    if (midlet == null) {
      finish();
      return;
    }
    Gift.destroy();
  }

  /** CMIDlet is in the default package, so its public life-cycle methods are called by name. */
  private void callMidlet(String name, Object... args) {
    if (midlet == null) {
      return;
    }
    try {
      // Only two shapes of call are supported: no arguments, or a single boolean such as
      // destroyApp's flag.
      Class<?>[] types = args.length == 0 ? new Class<?>[0] : new Class<?>[] {boolean.class};
      midlet.getClass().getMethod(name, types).invoke(midlet, args);
    } catch (InvocationTargetException e) {
      // The game's own exception is rethrown as the cause, unwrapped from the reflection wrapper.
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  /** The full-screen view: its events go to the handlers registered in Input. */
  private static final class GameView extends View {
    private final GestureDetector gestures;

    GameView(Context context) {
      super(context);
      setFocusable(true);
      // Being focusable in touch mode keeps key events arriving after the screen has been touched.
      setFocusableInTouchMode(true);
      gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
          // e1 can be null when the detector did not see the down event, and such scrolls are
          // dropped.
          return e1 != null && Input.onScroll(e1, e2, dx, dy);
        }
      });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      return Input.onKey(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
      return Input.onKey(event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // The gesture detector sees every event, including those a handler consumes.
      gestures.onTouchEvent(event);
      // The result is ignored: the view always claims the touch so that it receives the rest of
      // the gesture.
      Input.onTouch(event);
      int action = event.getActionMasked();
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
        // The finger is up: a direction taken by a scroll from the pad's centre is released.
        if (TouchHandle.downcontor) {
          // The key is released only if a scroll pressed it, so the game never gets an unmatched
          // release.
          Engine.instance.onKeyUp(VirtualDevicePlugin.currentKeyCode);
        }
        TouchHandle.downcontor = false;
        VirtualDevicePlugin.scrolling = false;
        // -1 means that no direction is held.
        VirtualDevicePlugin.currentKeyCode = -1;
      }
      return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
      return Input.onTrackball(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      Engine.Screen screen = Engine.instance.getScreen();
      // Holding the screen's lock keeps the game from drawing into the bitmap while it is shown.
      synchronized (screen) {
        Input.draw(canvas);
      }
    }
  }
}
