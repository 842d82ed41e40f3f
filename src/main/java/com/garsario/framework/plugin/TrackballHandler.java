package com.garsario.framework.plugin;

import android.view.MotionEvent;

/**
 * Receives the view's trackball events. Returns true when it consumed the event.
 */
public interface TrackballHandler {
  boolean onTrackball(MotionEvent event);
}
