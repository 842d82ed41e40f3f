/*
 * Keeps five static lists that plugins fill through the register overloads and that the launcher's
 * view calls through the package-private dispatch methods. Key, touch, scroll and trackball events
 * each walk their own list, stop at the first handler returning true and report whether any did;
 * drawing always runs every renderer. The lists last for the whole process, so registrations stay
 * until clear is called.
 */
package com.garsario.framework.core;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.garsario.framework.plugin.KeyHandler;
import com.garsario.framework.plugin.PointerHandler;
import com.garsario.framework.plugin.Renderer;
import com.garsario.framework.plugin.TouchHandler;
import com.garsario.framework.plugin.TrackballHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the view's events to the registered handlers in order of registration. An event goes on
 * to the next handler only while no handler has consumed it. Pointer handlers see a touch before
 * touch handlers.
 */
public final class Input {
  /**
   * Each list keeps registration order and allows duplicates, so a handler registered twice is
   * asked twice per event.
   */
  private static final List<KeyHandler> keyHandlers = new ArrayList<KeyHandler>();
  private static final List<PointerHandler> pointerHandlers = new ArrayList<PointerHandler>();
  private static final List<TouchHandler> touchHandlers = new ArrayList<TouchHandler>();
  private static final List<TrackballHandler> trackballHandlers =
      new ArrayList<TrackballHandler>();
  private static final List<Renderer> renderers = new ArrayList<Renderer>();

  private Input() {}

  public static void register(KeyHandler handler) {
    keyHandlers.add(handler);
  }

  public static void register(PointerHandler handler) {
    pointerHandlers.add(handler);
  }

  public static void register(TouchHandler handler) {
    touchHandlers.add(handler);
  }

  public static void register(TrackballHandler handler) {
    trackballHandlers.add(handler);
  }

  public static void register(Renderer renderer) {
    renderers.add(renderer);
  }

  /** Drops every registration. */
  public static void clear() {
    keyHandlers.clear();
    pointerHandlers.clear();
    touchHandlers.clear();
    trackballHandlers.clear();
    renderers.clear();
  }

  static boolean onKey(KeyEvent event) {
    // Walking a copy lets a handler register or clear during dispatch without a
    // ConcurrentModificationException; such changes apply from the next event.
    for (KeyHandler handler : new ArrayList<KeyHandler>(keyHandlers)) {
      if (handler.onKey(event)) {
        return true;
      }
    }
    return false;
  }

  /**
   * If a pointer handler returns true for a tap, no touch handler sees it; with no handlers at all
   * the result is false.
   */
  static boolean onTouch(MotionEvent event) {
    for (PointerHandler handler : new ArrayList<PointerHandler>(pointerHandlers)) {
      if (handler.onPointer(event)) {
        return true;
      }
    }
    for (TouchHandler handler : new ArrayList<TouchHandler>(touchHandlers)) {
      if (handler.onTouch(event)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only touch handlers get scrolls; pointer handlers are never asked.
   */
  static boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    for (TouchHandler handler : new ArrayList<TouchHandler>(touchHandlers)) {
      if (handler.onScroll(e1, e2, distanceX, distanceY)) {
        return true;
      }
    }
    return false;
  }

  static boolean onTrackball(MotionEvent event) {
    for (TrackballHandler handler : new ArrayList<TrackballHandler>(trackballHandlers)) {
      if (handler.onTrackball(event)) {
        return true;
      }
    }
    return false;
  }

  /**
   * No renderer can stop the rest: each draws in turn on the same canvas, with null as the second
   * argument, so later ones paint over earlier ones.
   */
  static void draw(Canvas canvas) {
    for (Renderer renderer : new ArrayList<Renderer>(renderers)) {
      renderer.draw(canvas, null);
    }
  }
}
