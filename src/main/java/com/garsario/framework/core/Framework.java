package com.garsario.framework.core;

/**
 * The running framework: it knows the launcher Activity the game runs in.
 */
public final class Framework {
  private static Framework instance;

  private final JoyLibActivity game;

  private Framework(JoyLibActivity game) {
    this.game = game;
  }

  /**
   * Each call replaces any earlier instance; instance() returns null until start has run.
   */
  static void start(JoyLibActivity game) {
    instance = new Framework(game);
  }

  public static Framework instance() {
    return instance;
  }

  public JoyLibActivity getGame() {
    return game;
  }
}
