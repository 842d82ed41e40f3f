package javax.microedition.lcdui;

import javax.microedition.midlet.Host;

/**
 * A full-screen game view. The game thread's repaint and serviceRepaints paint it onto the
 * host's screen; key and pointer events reach it through CanvasBridge.
 */
public abstract class Canvas extends Displayable {
  /**
   * Key codes are the keys' ASCII values: '0' is 48, '*' is 42. Key.getKey maps them to masks.
   */
  public static final int KEY_NUM0 = 48;
  public static final int KEY_NUM2 = 50;
  public static final int KEY_NUM8 = 56;
  public static final int KEY_STAR = 42;
  public static final int KEY_POUND = 35;

  /** Held while a Canvas paints or handles an event, so the two never overlap. */
  static final Object LOCK = new Object();

  /**
   * Volatile, so a repaint set on one thread is seen by the thread that runs serviceRepaints.
   */
  private volatile boolean repaintPending;

  protected Canvas() {
  }

  protected abstract void paint(Graphics g);

  /**
   * This only marks the Canvas. Nothing is painted until serviceRepaints.
   */
  public final void repaint() {
    repaintPending = true;
  }

  /**
   * Paints a pending repaint of the shown Canvas and has the host show it. A Canvas that is not
   * shown does not paint.
   */
  public final void serviceRepaints() {
    if (!repaintPending || Display.shown() != this) {
      return;
    }
    // Cleared before painting, so a repaint asked for during paint is kept for the next call.
    repaintPending = false;
    Host host = Host.get();
    synchronized (LOCK) {
      Graphics g = host.beginPaint();
      // With no screen, the paint is skipped and the pending flag is already cleared.
      if (g != null) {
        paint(g);
        host.endPaint();
      }
    }
  }

  /** The view is always full screen. */
  public void setFullScreenMode(boolean mode) {
  }

  protected void hideNotify() {
  }

  protected void keyPressed(int keyCode) {
  }

  protected void keyReleased(int keyCode) {
  }

  protected void pointerPressed(int x, int y) {
  }

  protected void pointerReleased(int x, int y) {
  }

  protected void pointerDragged(int x, int y) {
  }

  /** A second finger touches the screen. */
  protected void pointer2Pressed(int x, int y) {
  }

  /** A second finger leaves the screen. */
  protected void pointer2Released(int x, int y) {
  }

  /** The positions of all fingers while two touch the screen; comes before pointer2 events. */
  protected void getCurrentPointer(int count, int[] xs, int[] ys) {
  }

  /** A touch outside the drawn area, in view coordinates. */
  protected void pointerNotInRect(int x, int y) {
  }
}
