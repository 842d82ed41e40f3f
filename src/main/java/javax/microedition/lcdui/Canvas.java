package javax.microedition.lcdui;

import android.graphics.Bitmap;

import com.garsario.framework.core.Engine;

/**
 * A full-screen game view. The game thread's repaint and serviceRepaints paint it into the
 * engine's screen bitmap; key and pointer events reach it through CanvasBridge.
 */
public abstract class Canvas extends Displayable {
  public static final int KEY_NUM0 = 48;
  public static final int KEY_NUM2 = 50;
  public static final int KEY_NUM8 = 56;
  public static final int KEY_STAR = 42;
  public static final int KEY_POUND = 35;

  /** Held while a Canvas paints or handles an event, so the two never overlap. */
  static final Object LOCK = new Object();

  private volatile boolean repaintPending;
  private Bitmap back;
  private Graphics graphics;

  protected Canvas() {
  }

  protected abstract void paint(Graphics g);

  public final void repaint() {
    repaintPending = true;
  }

  /**
   * Paints a pending repaint of the shown Canvas off screen, then copies it into the engine's
   * screen bitmap and asks the view to draw it. A Canvas that is not shown does not paint.
   */
  public final void serviceRepaints() {
    Engine engine = Engine.instance;
    if (!repaintPending || engine == null || Display.shown() != this) {
      return;
    }
    repaintPending = false;
    Engine.Screen screen = engine.getScreen();
    Bitmap target = screen.getBitmap();
    synchronized (LOCK) {
      if (back == null || back.getWidth() != target.getWidth()
          || back.getHeight() != target.getHeight()) {
        back = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
        graphics = new Graphics(back);
      }
      graphics.reset();
      paint(graphics);
      synchronized (screen) {
        new android.graphics.Canvas(target).drawBitmap(back, 0, 0, null);
      }
    }
    screen.invalidate();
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
