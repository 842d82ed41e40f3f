package com.garsario.framework.plugin.device;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host shadow: SystemClock.sleep on a thread of the app's own sleeps in real time, as on a device.
 * Robolectric's clock instead jumps ahead at once, so the framework's key-up thread (which sleeps
 * 40 ms a turn, forever) would race the main looper's clock and the looper would never be idle.
 * On the main thread the stock behaviour (the clock moves on) stays.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleepingClock extends ShadowPausedSystemClock {
  @Implementation
  protected static void sleep(long millis) {
    // Only the main looper's thread keeps the stock jump of the clock. Every other thread, the
    // key-up one included, sleeps in real time.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      ShadowPausedSystemClock.sleep(millis);
      return;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // The interrupt flag is set again so a loop on the calling thread can see it and stop. The
      // sleep itself just ends early.
      Thread.currentThread().interrupt();
    }
  }
}
