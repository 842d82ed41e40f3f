/*
 * Draws the emulated screen bitmap onto the device canvas at the plugin's offset, stretched into
 * srcRect, and draws nothing until the bitmap has been set.
 */
package com.garsario.framework.plugin.device;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.garsario.framework.plugin.Renderer;

final class ScreenRenderer implements Renderer {
  private final Rect clipBounds = new Rect();

  @Override
  public final void draw(Canvas canvas, Rect clip) {
    if (VirtualDevicePlugin.screenBitmap != null) {
      canvas.save();
      canvas.translate(VirtualDevicePlugin.offsetX, VirtualDevicePlugin.offsetY);
      if (clip != null) {
        // The clip arrives in game pixels and is scaled to screen pixels; the canvas is already
        // translated, so the offset is not added.
        clipBounds.left = (int) (clip.left * VirtualDevicePlugin.scaleX);
        clipBounds.top = (int) (clip.top * VirtualDevicePlugin.scaleY);
        clipBounds.right = (int) (clip.right * VirtualDevicePlugin.scaleX);
        clipBounds.bottom = (int) (clip.bottom * VirtualDevicePlugin.scaleY);
        canvas.clipRect(clipBounds);
      }
      if (VirtualDevicePlugin.scaleX == 1f && VirtualDevicePlugin.scaleY == 1f) {
        canvas.drawBitmap(VirtualDevicePlugin.screenBitmap, 0f, 0f, null);
      } else {
        canvas.drawBitmap(VirtualDevicePlugin.screenBitmap, null,
            VirtualDevicePlugin.srcRect,
            VirtualDevicePlugin.useFilter ? VirtualDevicePlugin.filterPaint
                : null);
      }
      // restore drops the translate and clip, so later drawing on the same canvas is unaffected.
      canvas.restore();
    }
  }
}
