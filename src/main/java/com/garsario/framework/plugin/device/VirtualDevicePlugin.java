/*
 * Sets up the emulated screen and its input. initialize reads the engine's screen bitmap, derives
 * scale and rectangles from the display size, and registers the key, trackball, touch and renderer
 * handlers and the state listener. The pointer handler is added only for multi-touch engines. The
 * static fields are the state these handlers share: the scale and offset map between game and
 * screen pixels, and keyDownStates tracks which keys are held. shutdown calls Input.clear.
 */
package com.garsario.framework.plugin.device;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.garsario.framework.state.StateListener;
import com.garsario.framework.core.Engine;
import com.garsario.framework.core.Framework;
import com.garsario.framework.core.Input;
import com.garsario.framework.core.StateRegistry;
import com.garsario.framework.plugin.KeyHandler;
import com.garsario.framework.plugin.Plugin;
import com.garsario.framework.plugin.PointerHandler;
import com.garsario.framework.plugin.Renderer;
import com.garsario.framework.plugin.TouchHandler;
import com.garsario.framework.plugin.TrackballHandler;

import java.io.IOException;

public class VirtualDevicePlugin implements Plugin {
  public static int offsetX;
  public static int offsetY;

  /**
   * Screen pixels per game pixel on each axis; input handlers divide by these and the renderer
   * multiplies clip bounds by them.
   */
  public static float scaleX;
  public static float scaleY;

  /**
   * srcRect is the screen area the renderer stretches the whole bitmap into; dstRect is the same
   * size shifted by the offset, and only touches inside it are mapped.
   */
  public static final Rect srcRect = new Rect();
  public static final Rect dstRect = new Rect();

  private static int bitmapWidth;
  private static int bitmapHeight;

  static Bitmap screenBitmap;

  // Define the rendering object for texture transform.
  static final Paint filterPaint = new Paint();

  // Define delay key up event handler.
  static final boolean[] keyDownStates = new boolean[64];
  private static KeyHandler keyHandler = new KeyEventHandler();
  private static PointerHandler pointerHandler = new PointerEventHandler();

  /**
   * Stays -1 until a scroll picks a direction key; touches then pass the current value to
   * TouchHandle.
   */
  public static int currentKeyCode = -1;

  public static boolean scrolling = false;

  private static TouchHandler touchHandler = new TouchEventHandler();
  private static TrackballHandler trackballHandler = new TrackballEventHandler();
  private static Renderer renderer = new ScreenRenderer();

  @SuppressWarnings("unused")
  private @interface ActionType {
    // Key event action type.
    String DOWN = "DOWN";
    String UP = "UP";
  }

  private static String[] directionNames = new String[] {
    ActionType.DOWN, ActionType.UP
  };

  private StateListener stateListener = new DeviceStateListener(this);

  public static boolean useFilter = false;

  private static void updateRects(int screenWidth, int screenHeight) {
    srcRect.right = screenWidth;
    srcRect.bottom = screenHeight;

    dstRect.left = offsetX;
    dstRect.top = offsetY;
    dstRect.right = dstRect.left + screenWidth;
    dstRect.bottom = dstRect.top + screenHeight;

    // Example: a 240x320 bitmap on a 480x800 display gives scaleX 2 and scaleY 2.5.
    scaleX = screenWidth / (float) bitmapWidth;
    scaleY = screenHeight / (float) bitmapHeight;
  }

  @Override
  public final void initialize() throws IOException {
    offsetX = 0;
    offsetY = 0;
    screenBitmap = Engine.instance.getScreen().getBitmap();
    bitmapWidth = screenBitmap.getWidth();
    bitmapHeight = screenBitmap.getHeight();

    // This call with the bitmap size sets scale 1; the display-size call below replaces every
    // value it set.
    updateRects(bitmapWidth, bitmapHeight);
    filterPaint.setFilterBitmap(true);
    updateRects(Framework.instance().getGame().getActivity().getWindowManager()
        .getDefaultDisplay().getWidth(), Framework.instance().getGame()
        .getActivity().getWindowManager().getDefaultDisplay().getHeight());

    // Register event handlers.
    Input.register(keyHandler);
    if (Engine.instance.isMultiTouch()) {
      Input.register(pointerHandler);
    }
    Input.register(trackballHandler);
    Input.register(touchHandler);
    Input.register(renderer);
    StateRegistry.register(stateListener);

    Log.d("VirtualDevice", "Device properties loading complete . "
        + "Screen width is " + srcRect.width() + " and height is "
        + srcRect.height());
  }

  @Override
  public final void shutdown() {
    Input.clear();
  }
}
