package com.garsario.framework.core;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.microedition.lcdui.CanvasBridge;

/**
 * Runs the game's screen and hands key and pointer events, in game codes and coordinates, to the
 * current J2ME Canvas. The events reach the Canvas in order on a thread of their own, each under
 * the lock the Canvas paints under: they never run while the game thread paints, and the UI
 * thread never waits for a paint.
 */
public final class Engine {
  /** Set by the launcher Activity before the device plugin starts. */
  public static Engine instance;

  /**
   * A single thread runs the events one at a time, in the order they were queued, so a release
   * never overtakes its press.
   */
  private static final ExecutorService events =
      Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          Thread t = new Thread(r, "j2me-events");
          // As a daemon thread it does not keep the process alive once the other threads have
          // ended.
          t.setDaemon(true);
          return t;
        }
      });

  private final Screen screen;

  /**
   * Only code in this package can create an Engine; the launcher does so in onCreate.
   */
  Engine(Screen screen) {
    this.screen = screen;
  }

  public Screen getScreen() {
    return screen;
  }

  /**
   * Maps an Android key code to the J2ME code the game reads (Nokia style: arrows -1 to -4, fire
   * -5, soft keys -6 and -7, digits, star and pound). Returns 0 for keys the game has none for.
   */
  public int mapKeyCode(int keyCode) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
        return -1;
      case KeyEvent.KEYCODE_DPAD_DOWN:
        return -2;
      case KeyEvent.KEYCODE_DPAD_LEFT:
        return -3;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        return -4;
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        return -5;
      // The menu key acts as the left soft key.
      case KeyEvent.KEYCODE_MENU:
      case KeyEvent.KEYCODE_SOFT_LEFT:
        return -6;
      case KeyEvent.KEYCODE_BACK:
      // The back key acts as the right soft key.
      case KeyEvent.KEYCODE_SOFT_RIGHT:
        return -7;
      case KeyEvent.KEYCODE_STAR:
        // The star and pound keys send their character codes, 42 and 35.
        return '*';
      case KeyEvent.KEYCODE_POUND:
        return '#';
      default:
        // Android's digit key codes run in one block from KEYCODE_0 to KEYCODE_9.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
          // A digit key sends its character code: KEYCODE_5 gives '0' + 5, which is 53.
          return '0' + keyCode - KeyEvent.KEYCODE_0;
        }
        // 0 means the game has no key for this one.
        return 0;
    }
  }

  /** A J2ME game gets no repeats: a held key stays pressed until it is released. */
  public boolean isRepeatEnabled() {
    return false;
  }

  /** Touch screens report every pointer, so the pointer handler is always wanted. */
  public boolean isMultiTouch() {
    return true;
  }

  public void onKeyDown(final int keyCode) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.keyPressed(keyCode);
      }
    });
  }

  public void onKeyUp(final int keyCode) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.keyReleased(keyCode);
      }
    });
  }

  /** Never called while repeats are off. */
  public void onKeyRepeat(int keyCode) {
  }

  public void onPointerDown(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointerPressed(x, y);
      }
    });
  }

  public void onPointerUp(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointerReleased(x, y);
      }
    });
  }

  public void onPointerMove(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointerDragged(x, y);
      }
    });
  }

  public void onSecondaryDown(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointer2Pressed(x, y);
      }
    });
  }

  public void onSecondaryUp(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointer2Released(x, y);
      }
    });
  }

  /**
   * The arrays are captured by reference, not copied, so the caller must not change them before
   * the queued task has run.
   */
  public void onMultiTouch(final int count, final int[] xs, final int[] ys) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        // The count and both arrays reach the Canvas in the state they are in when the task runs.
        CanvasBridge.getCurrentPointer(count, xs, ys);
      }
    });
  }

  public void onOutOfBounds(final int x, final int y) {
    events.execute(new Runnable() {
      @Override
      public void run() {
        CanvasBridge.pointerNotInRect(x, y);
      }
    });
  }

  /**
   * The game's screen: a bitmap at the game's resolution, shown by the launcher's view. Drawing
   * into the bitmap and drawing the bitmap to the view both hold this object's lock.
   */
  public static final class Screen {
    private final Bitmap bitmap;
    private final View view;

    Screen(Bitmap bitmap, View view) {
      this.bitmap = bitmap;
      this.view = view;
    }

    public Bitmap getBitmap() {
      return bitmap;
    }

    /** Asks the view to draw the bitmap again; callable from any thread. */
    public void invalidate() {
      view.postInvalidate();
    }
  }
}
