/*
 * Adapts a MIDP-style Player to Android's MediaPlayer. realize() only moves the state from
 * UNREALIZED to REALIZED; prefetch() copies the whole input stream into a temp file in the
 * activity's cache dir, prepares a MediaPlayer on it and deletes the file; start() and stop()
 * drive that player. The state runs UNREALIZED, REALIZED, PREFETCHED, STARTED and back to
 * PREFETCHED, or to CLOSED on close(). start() calls prefetch() itself, so callers may skip the
 * earlier steps. Loops are counted in onCompletion, and STARTED and END_OF_MEDIA events reach
 * listeners outside the lock. The object is also its own VolumeControl.
 */
package com.garsario.framework.j2me;

import android.content.Context;
import android.media.MediaPlayer;

import com.garsario.framework.core.Framework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.media.Control;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * A Player over Android's MediaPlayer. At prefetch the stream's data is copied to a file in the
 * app's cache, which the MediaPlayer opens.
 */
final class AndroidPlayer implements Player, MediaPlayer.OnCompletionListener, VolumeControl {
  /**
   * Initial state, held until realize() is first called.
   */
  private static final int UNREALIZED = 100;

  /**
   * Read to its end by the first successful prefetch(); nothing reads it again after that.
   */
  private final InputStream stream;
  /**
   * Copy-on-write, so notifyListeners can iterate without the lock while other threads add or
   * remove listeners.
   */
  private final List<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
  private MediaPlayer media;
  /**
   * Volatile because getState() reads it without the lock that guards every write.
   */
  private volatile int state = UNREALIZED;
  /**
   * -1 hands looping to the MediaPlayer; any other value is counted down in onCompletion.
   */
  private int loopCount = 1;
  /**
   * Reset from loopCount on each start(). With loopCount 3: the first completion leaves 2 and
   * replays, the second leaves 1 and replays, the third leaves 0 and ends, giving three plays.
   */
  private int loopsLeft;
  /**
   * Volume in percent, kept within 0 to 100 by setLevel.
   */
  private int level = 100;
  private boolean muted;

  AndroidPlayer(InputStream stream) {
    this.stream = stream;
  }

  @Override
  public synchronized void realize() {
    // Only the first call changes anything, so a closed or prefetched player keeps its state.
    if (state == UNREALIZED) {
      state = REALIZED;
    }
  }

  @Override
  public synchronized void prefetch() throws IOException {
    realize();
    // Past the first prefetch the state is PREFETCHED, STARTED or CLOSED, so the stream is copied
    // and the player prepared at most once.
    if (state != REALIZED) {
      return;
    }
    Context context = Framework.instance().getGame().getActivity();
    File file = File.createTempFile("sound", null, context.getCacheDir());
    try {
      FileOutputStream out = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[4096];
        // Copies until read returns 0 or -1.
        for (int n; (n = stream.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      } finally {
        out.close();
      }
      if (media != null) {
        media.release(); // left by a prepare that failed
      }
      media = new MediaPlayer();
      media.setDataSource(file.getPath());
      media.setOnCompletionListener(this);
      // prepare() blocks until the file is opened; if it throws, the state stays REALIZED, so a
      // later prefetch tries again.
      media.prepare();
    } finally {
      // The prepared player keeps the data it opened.
      file.delete();
    }
    // Applies a level or mute set before prefetch, since setLevel and setMute have no MediaPlayer
    // to change until now.
    applyVolume();
    state = PREFETCHED;
  }

  @Override
  public void start() throws IOException {
    synchronized (this) {
      prefetch();
      // An already playing player returns here and sends no second STARTED event.
      if (state == STARTED) {
        return;
      }
      loopsLeft = loopCount;
      media.setLooping(loopCount == -1);
      media.start();
      state = STARTED;
    }
    // Sent after leaving the monitor, so listeners run without holding the player's lock.
    notifyListeners(PlayerListener.STARTED);
  }

  @Override
  public synchronized void stop() {
    if (state == STARTED) {
      // Pause rather than stop keeps the MediaPlayer prepared, so the next start() resumes without
      // a new prefetch.
      media.pause();
      state = PREFETCHED;
    }
  }

  @Override
  public synchronized void close() {
    if (media != null) {
      media.release();
      // Cleared so getMediaTime returns -1 and applyVolume skips the released player.
      media = null;
    }
    state = CLOSED;
  }

  /** The sound ended: it plays again while loops are left, else END_OF_MEDIA goes out. */
  @Override
  public void onCompletion(MediaPlayer mp) {
    synchronized (this) {
      if (state != STARTED) {
        return;
      }
      if (--loopsLeft > 0) {
        media.seekTo(0);
        media.start();
        return;
      }
      state = PREFETCHED;
    }
    notifyListeners(PlayerListener.END_OF_MEDIA);
  }

  private void notifyListeners(String event) {
    // Read once and passed to every listener, in microseconds.
    Long time = Long.valueOf(getMediaTime());
    for (PlayerListener listener : listeners) {
      listener.playerUpdate(this, event, time);
    }
  }

  @Override
  public int getState() {
    return state;
  }

  /** In microseconds. */
  @Override
  public synchronized long getMediaTime() {
    // MediaPlayer counts milliseconds: 1500 ms becomes 1500000 µs; -1 when no player exists.
    return media == null ? -1 : media.getCurrentPosition() * 1000L;
  }

  @Override
  public synchronized long setMediaTime(long now) {
    if (media != null) {
      // Microseconds to milliseconds, truncated: 2500700 µs seeks to 2500 ms. The requested time
      // is returned, not the position reached.
      media.seekTo((int) (now / 1000));
    }
    return now;
  }

  @Override
  public synchronized void setLoopCount(int count) {
    loopCount = count;
  }

  @Override
  public void addPlayerListener(PlayerListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  @Override
  public void removePlayerListener(PlayerListener listener) {
    listeners.remove(listener);
  }

  @Override
  public Control getControl(String controlType) {
    // Matches both the short and the fully qualified VolumeControl name; any other type yields
    // null.
    return controlType.endsWith("VolumeControl") ? this : null;
  }

  @Override
  public synchronized int setLevel(int newLevel) {
    // Clamped: 150 becomes 100 and -5 becomes 0.
    level = Math.max(0, Math.min(100, newLevel));
    applyVolume();
    return level;
  }

  @Override
  public synchronized void setMute(boolean mute) {
    muted = mute;
    applyVolume();
  }

  private void applyVolume() {
    if (media != null) {
      // Muting leaves level as it is, so unmuting restores it; level 75 gives 0.75 on both
      // channels.
      float v = muted ? 0f : level / 100f;
      media.setVolume(v, v);
    }
  }
}
