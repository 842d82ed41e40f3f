package com.garsario.framework.plugin;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws into the view. The clip is in game coordinates, or null for the whole screen.
 */
public interface Renderer {
  /**
   * Called with a clip in game coordinates, not view coordinates.
   */
  void draw(Canvas canvas, Rect clip);
}
