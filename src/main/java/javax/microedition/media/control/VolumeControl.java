package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * A Player's volume, 0 to 100, and mute.
 */
public interface VolumeControl extends Control {
  /**
   * Returns the level actually set. Values outside 0 to 100 are clamped.
   */
  int setLevel(int level);

  void setMute(boolean mute);
}
