package com.garsario.framework.plugin;

import android.view.MotionEvent;

/**
 * Receives the view's touch events before the touch handlers. Returns true when it consumed the
 * event.
 */
public interface PointerHandler {
  boolean onPointer(MotionEvent event);
}
