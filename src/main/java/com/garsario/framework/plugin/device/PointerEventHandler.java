/*
 * Turns touch events into engine pointer calls in game coordinates; it is registered only when the
 * engine reports multi-touch. A point inside VirtualDevicePlugin.dstRect is mapped back through
 * the plugin's offset and scale. With exactly two pointers down, both are mapped and sent to
 * onMultiTouch first, and then the action picks the primary down, up or move call or the secondary
 * call for the second pointer. Points outside go to onOutOfBounds in raw screen coordinates.
 */
package com.garsario.framework.plugin.device;

import android.util.Log;
import android.view.MotionEvent;

import com.garsario.framework.core.Engine;
import com.garsario.framework.plugin.PointerHandler;

final class PointerEventHandler implements PointerHandler {
  @Override
  public final boolean onPointer(MotionEvent event) {
    boolean ret = true;

    int[] xs = null;
    int[] ys = null;

    int action = event.getAction();
    int x = (int) event.getX();
    int y = (int) event.getY();
    int count = event.getPointerCount();

    if (VirtualDevicePlugin.dstRect.contains(x, y)) {
      // Undoes the screen mapping: with offset 0 and scale 2, a touch at x 300 becomes game x 150.
      // Only the first pointer is tested against dstRect.
      int gameX = (int) ((x - VirtualDevicePlugin.offsetX) / VirtualDevicePlugin.scaleX);
      int gameY = (int) ((y - VirtualDevicePlugin.offsetY) / VirtualDevicePlugin.scaleY);

      Log.d("VirtualDevice", "Pointer event type:" + action + "[" + gameX
          + "][" + gameY + "]");

      if (count == 2) {
        xs = new int[count];
        ys = new int[count];
        for (int i = 0; i < count; i++) {

          {
            xs[i] = (int) ((event.getX(i) - VirtualDevicePlugin.offsetX) / VirtualDevicePlugin.scaleX);
            ys[i] = (int) ((event.getY(i) - VirtualDevicePlugin.offsetY) / VirtualDevicePlugin.scaleY);
          }

        }
        Engine.instance.onMultiTouch(count, xs, ys);
      }

      switch (action) {
        case MotionEvent.ACTION_DOWN: {
          Engine.instance.onPointerDown(gameX, gameY);
          break;
        }

        case MotionEvent.ACTION_UP: {
          Engine.instance.onPointerUp(gameX, gameY);
          break;
        }

        case MotionEvent.ACTION_MOVE: {
          Engine.instance.onPointerMove(gameX, gameY);
          break;
        }

        // Pointer extended event.
        case 0x00000105: {
          // xs is filled only when exactly two pointers are down, so index 1 exists whenever this
          // test passes; with any other count the secondary call is skipped.
          if (xs != null && xs.length > 0 && ys != null && ys.length > 0) {
            Engine.instance.onSecondaryDown(xs[1], ys[1]);
          }
          break;
        }

        case 0x00000106: {
          if (xs != null && xs.length > 0 && ys != null && ys.length > 0) {
            Engine.instance.onSecondaryUp(xs[1], ys[1]);
          }
          break;
        }

        default: {
          Log.d("VirtualDevice", "Unkown pointer event type:" + action + "["
              + gameX + "][" + gameY + "]");
          break;
        }
      }
    }
    else {
      ret = false;
      Engine.instance.onOutOfBounds(x, y);
      Log.d("VirtualDevice", "Unkown pointer is not in rect:[" + x + "][" + y
          + "]");
    }

    return ret;
  }
}
