package game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The host's time for the game under Robolectric: the start harness and the game tests share it. */
public final class GameTime {
  private GameTime() {}

  /**
   * Lets the game run for ms of real time while the main looper follows: each 16 ms it runs the
   * tasks due within the next 16 ms of the looper's clock, at most 100 (the framework's key-up
   * thread races that clock, so a looper left to idle until nothing is due never stops).
   */
  public static void run(long ms) {
    long end = System.currentTimeMillis() + ms;
    do {
      idle(16);
      try {
        Thread.sleep(16);
      } catch (InterruptedException e) {
        // Returns early with the flag set again. The caller goes on with less than ms run.
        Thread.currentThread().interrupt();
        return;
      }
    } while (System.currentTimeMillis() < end);
  }

  /** Runs the main looper's tasks due within the next ms of its clock, at most 100. */
  public static void idle(long ms) {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    // The limit is on the looper's clock (uptime), not on real time.
    long limit = SystemClock.uptimeMillis() + ms;
    for (int i = 0; i < 100; i++) {
      Duration next = looper.getNextScheduledTaskTime();
      // A zero time means nothing is scheduled. A later one stays for the next window.
      if (next.isZero() || next.toMillis() > limit) {
        break;
      }
      looper.runOneTask();
    }
    // Moves the clock to exactly the limit, so the next window starts where this one ended. A
    // clock already past it is left as it is.
    if (SystemClock.uptimeMillis() < limit) {
      ShadowSystemClock.advanceBy(Duration.ofMillis(limit - SystemClock.uptimeMillis()));
    }
  }
}
