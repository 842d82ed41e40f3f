/*
 * Collects plugins' state listeners in one static, process-wide list; register appends in call
 * order, keeps duplicates, and nothing here removes them.
 */
package com.garsario.framework.core;

import com.garsario.framework.state.StateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state listeners the plugins register.
 */
public final class StateRegistry {
  private static final List<StateListener> listeners = new ArrayList<StateListener>();

  private StateRegistry() {}

  public static void register(StateListener listener) {
    listeners.add(listener);
  }
}
