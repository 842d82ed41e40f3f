package javax.microedition.media;

import java.io.IOException;

/**
 * Plays one sound. It goes from realized to prefetched (the sound is loaded) to started and back
 * to prefetched when it stops or ends; close releases it for good.
 */
public interface Player {
  /**
   * States order by value, so getState() >= PREFETCHED means the sound is loaded.
   */
  int CLOSED = 0;
  int REALIZED = 200;
  int PREFETCHED = 300;
  int STARTED = 400;

  void realize();

  void prefetch() throws IOException;

  void start() throws IOException;

  void stop();

  void close();

  int getState();

  long getMediaTime();

  long setMediaTime(long now);

  /**
   * In MIDP, -1 loops forever.
   */
  void setLoopCount(int count);

  void addPlayerListener(PlayerListener listener);

  void removePlayerListener(PlayerListener listener);

  Control getControl(String controlType);
}
