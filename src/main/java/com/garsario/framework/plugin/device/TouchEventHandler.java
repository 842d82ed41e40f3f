/*
 * Feeds single touches and scroll gestures to the engine and TouchHandle. A touch inside dstRect
 * is mapped to game coordinates and sent as a pointer down, and TouchHandle gets the point and
 * currentKeyCode. onScroll turns the first gesture that starts in TouchHandle's center area into a
 * direction key press and stores that key in currentKeyCode, which later touches pass on.
 */
package com.garsario.framework.plugin.device;

import android.util.Log;
import android.view.MotionEvent;

import com.garsario.framework.core.Engine;
import com.garsario.framework.plugin.TouchHandler;

import javax.microedition.lcdui.TouchHandle;

final class TouchEventHandler implements TouchHandler {
  @Override
  public final boolean onTouch(MotionEvent event) {
    int action = event.getAction();
    int x = (int) event.getX();
    int y = (int) event.getY();

    if (VirtualDevicePlugin.dstRect.contains(x, y)) {
      int gameX = (int) ((x - VirtualDevicePlugin.offsetX) / VirtualDevicePlugin.scaleX);
      int gameY = (int) ((y - VirtualDevicePlugin.offsetY) / VirtualDevicePlugin.scaleY);

      Log.d("VirtualDevice", "Pointer event type:" + action + "[" + gameX
          + "][" + gameY + "]");

      // The action value is only logged; each touch inside dstRect reaches onPointerDown.
      Engine.instance.onPointerDown(gameX, gameY);
      TouchHandle.pointpress(gameX, gameY);
      TouchHandle.startHandleKeyBoard(VirtualDevicePlugin.currentKeyCode);
    }
    return false;
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2,
      float velocityX, float velocityY) {
    boolean ret = true;
    Log.e("onScoll", "e1.x" + e1.getRawX() + "e1.y" + e1.getRawY());
    Log.e("onScoll", "e2.x" + e2.getRawX() + "e2.y" + e2.getRawY());

    int x = (int) e1.getX();
    int y = (int) e1.getY();
    int x1 = (int) e2.getX();
    int y1 = (int) e2.getY();

    Log.e("x", "x:" + x);
    Log.e("y", "y:" + y);
    Log.e("x1", "x1:" + x1);
    Log.e("y1", "y1:" + y1);

    // While scrolling is set, each further scroll returns false and changes nothing. The flag is
    // set before the direction test, so even a gesture that yields no key blocks later ones.
    if (VirtualDevicePlugin.scrolling) {
      if (VirtualDevicePlugin.scrolling) {
        ret = false;
      }
    }
    else {
      int preDir = -1;
      VirtualDevicePlugin.scrolling = true;
      Log.v("onScroll", "two?");
      if (e1.getAction() == MotionEvent.ACTION_DOWN) {
        if (TouchHandle.isPointInCenter(x, y)) {
          // Direction keys are the keypad digits '6', '4', '8' and '2'.
          if (velocityX < 0 && velocityY > velocityX && velocityY < -velocityX) {
            // The larger velocity component picks the axis and its sign picks the key: x -10 and y
            // 3 give 54. Equal magnitudes, or both zero, match no branch, and preDir stays -1.
            preDir = 54;
          }
          else if (velocityX > 0 && velocityY > -velocityX
              && velocityY < velocityX) {
            preDir = 52;
          }
          else if (velocityY < 0 && velocityX > velocityY
              && velocityX < -velocityY) {
            preDir = 56;
          }
          else if (velocityY > 0 && velocityX > -velocityY
              && velocityX < velocityY) {
            preDir = 50;
          }

          if (preDir != -1) {
            VirtualDevicePlugin.currentKeyCode = preDir;
            TouchHandle.downcontor = true;
            TouchHandle.startHandleKeyBoard(VirtualDevicePlugin.currentKeyCode);
            Engine.instance.onKeyDown(VirtualDevicePlugin.currentKeyCode);
          }
        }
        else {
          ret = false;
        }
      }
      else {
        ret = false;
      }
    }
    return ret;
  }
}
