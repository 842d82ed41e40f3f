package com.garsario.framework.plugin;

import android.view.MotionEvent;

/**
 * Receives the touch events no pointer handler consumed, and the view's scroll gestures.
 */
public interface TouchHandler {
  boolean onTouch(MotionEvent event);

  /**
   * Scroll gestures come here even though touches reach pointer handlers first.
   */
  boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
}
