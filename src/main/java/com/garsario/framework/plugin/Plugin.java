package com.garsario.framework.plugin;

import java.io.IOException;

/**
 * A part the framework starts with the launcher Activity and stops with it.
 */
public interface Plugin {
  void initialize() throws IOException;

  void shutdown();
}
