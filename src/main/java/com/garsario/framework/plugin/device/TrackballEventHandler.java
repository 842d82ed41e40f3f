/*
 * Logs each trackball event's action and raw screen position, with no mapping to game coordinates,
 * and always returns false.
 */
package com.garsario.framework.plugin.device;

import android.util.Log;
import android.view.MotionEvent;

import com.garsario.framework.plugin.TrackballHandler;

final class TrackballEventHandler implements TrackballHandler {
  @Override
  public final boolean onTrackball(MotionEvent event) {
    int action = event.getAction();
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();

    Log.d("VirtualDevice", "Trackball event type:" + action + "[" + x + "]["
        + y + "]");
    return false;
  }
}
