package com.garsario.framework.plugin;

import android.view.KeyEvent;

/**
 * Receives the view's key events. Returns true when it consumed the event.
 */
public interface KeyHandler {
  boolean onKey(KeyEvent event);
}
