package javax.microedition.media;

import java.io.InputStream;

import javax.microedition.midlet.Host;

/**
 * Makes Players.
 */
public final class Manager {
  private Manager() {
  }

  /** A Player of the stream's sound; the stream is read when the Player prefetches. */
  public static Player createPlayer(InputStream stream, String type) {
    // A null stream fails here rather than at prefetch. The type is never looked at.
    if (stream == null) {
      throw new IllegalArgumentException("no stream");
    }
    return Host.get().createPlayer(stream);
  }
}
