package com.garsario.framework.core;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the source the game reads its data from.
 */
public final class FrameworkCore {
  /** Set by the launcher Activity before the game starts. */
  public static Resources resources;

  /**
   * Only its static field and nested class are used; the class is never instantiated.
   */
  private FrameworkCore() {}

  /**
   * Reads the app's assets. A game path such as "/bin/c1.bin" is the asset "bin/c1.bin".
   */
  public static final class Resources {
    private final AssetManager assets;

    public Resources(AssetManager assets) {
      this.assets = assets;
    }

    public InputStream openResource(String path) throws IOException {
      // Only one leading slash is removed, and a path without one is opened as given.
      return assets.open(path.startsWith("/") ? path.substring(1) : path);
    }
  }
}
