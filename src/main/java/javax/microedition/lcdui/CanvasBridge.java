/*
 * Routes the host's key, touch and hide events to whichever Canvas the Display shows at the moment
 * of the call, and drops them when nothing or a non-Canvas is shown. Every forward takes
 * Canvas.LOCK, the same monitor serviceRepaints holds while painting, so an event handler and
 * paint never run at once and a handler's changes land between frames.
 */
package javax.microedition.lcdui;

/**
 * Hands the framework's events to the shown Canvas, whose callbacks are protected. Each call holds
 * the lock the Canvas paints under, so it is serialised with the game thread's painting.
 */
public final class CanvasBridge {
  private CanvasBridge() {
  }

  /**
   * The shown Displayable is read once per event; setCurrent may swap it at any time, so each
   * forwarding method works on this one snapshot.
   */
  private static Canvas shown() {
    Displayable d = Display.shown();
    return d instanceof Canvas ? (Canvas) d : null;
  }

  /**
   * The null check comes before the lock, so an event that arrives before any MIDlet shows a
   * Canvas is dropped without ever taking Canvas.LOCK.
   */
  public static void keyPressed(int keyCode) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.keyPressed(keyCode);
      }
    }
  }

  public static void keyReleased(int keyCode) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.keyReleased(keyCode);
      }
    }
  }

  public static void pointerPressed(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointerPressed(x, y);
      }
    }
  }

  public static void pointerReleased(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointerReleased(x, y);
      }
    }
  }

  public static void pointerDragged(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointerDragged(x, y);
      }
    }
  }

  public static void pointer2Pressed(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointer2Pressed(x, y);
      }
    }
  }

  public static void pointer2Released(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointer2Released(x, y);
      }
    }
  }

  public static void getCurrentPointer(int count, int[] xs, int[] ys) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.getCurrentPointer(count, xs, ys);
      }
    }
  }

  public static void pointerNotInRect(int x, int y) {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.pointerNotInRect(x, y);
      }
    }
  }

  /** The app is hidden. */
  public static void hideNotify() {
    Canvas c = shown();
    if (c != null) {
      synchronized (Canvas.LOCK) {
        c.hideNotify();
      }
    }
  }
}
