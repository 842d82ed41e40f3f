package javax.microedition.lcdui;

import android.graphics.Rect;

import com.garsario.framework.plugin.device.VirtualDevicePlugin;

/**
 * The on-screen touch pad. A scroll that starts at the pad's centre becomes a direction key
 * (see TouchEventHandler); the game handles the pad's other regions itself.
 */
public final class TouchHandle {
  /** The centre of the direction pad, between its four arrows, in game coordinates. */
  private static final Rect CENTER = new Rect(28, 169, 80, 209);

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
    int gameX = (int) ((x - VirtualDevicePlugin.offsetX) / VirtualDevicePlugin.scaleX);
    int gameY = (int) ((y - VirtualDevicePlugin.offsetY) / VirtualDevicePlugin.scaleY);
    return CENTER.contains(gameX, gameY);
  }
}
