package javax.microedition.lcdui;

import javax.microedition.midlet.Host;

/**
 * The on-screen touch pad. A scroll that starts at the pad's centre becomes a direction key
 * (see TouchEventHandler); the game handles the pad's other regions itself.
 */
public final class TouchHandle {
  /** The centre of the direction pad, between its four arrows, in game coordinates. */
  private static final int CENTER_LEFT = 28;
  /**
   * The centre spans x 28 to 79 and y 169 to 208, so it is 52 by 40. The right and bottom bounds
   * are exclusive.
   */
  private static final int CENTER_TOP = 169;
  private static final int CENTER_RIGHT = 80;
  private static final int CENTER_BOTTOM = 209;

  /** True while a direction key taken by a scroll is held. */
  public static boolean downcontor;

  private TouchHandle() {
  }

  /** A touch at game coordinates; the game reads touches itself, so there is nothing to add. */
  public static void pointpress(int x, int y) {
  }

  /** The pad's key for a touch; the key itself is sent by the caller through the engine. */
  public static void startHandleKeyBoard(int keyCode) {
  }

  /** Whether a point in view coordinates lies on the pad's centre. */
  public static boolean isPointInCenter(int x, int y) {
    int gameX = Host.get().gameX(x);
    int gameY = Host.get().gameY(y);
    // The check runs in game coordinates, so it holds at any screen scale. Game (28, 169) is
    // inside; (80, 169) is not.
    return gameX >= CENTER_LEFT && gameX < CENTER_RIGHT && gameY >= CENTER_TOP
        && gameY < CENTER_BOTTOM;
  }
}
