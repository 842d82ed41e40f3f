/*
 * Loop started by KeyEventHandler on its first key event that sends the key release left pending
 * there, polling every 40 ms under the handler's lock so the two never change the pending key at
 * the same moment.
 */
package com.garsario.framework.plugin.device;

import android.os.SystemClock;
import android.util.Log;

import com.garsario.framework.core.Engine;

final class KeyUpDispatcher extends Thread {
  private KeyEventHandler keyHandler;

  KeyUpDispatcher(KeyEventHandler keyHandler) {
    this.keyHandler = keyHandler;
  }

  @Override
  public final void run() {
    while (true) {

      // Dispatch key up event.
      synchronized (keyHandler) {
        // KeyEvent event times use the uptimeMillis clock, so the two values compare directly.
        // Example: a key up at 1000 ms is sent at the first poll at or after 1120.
        if (VirtualDevicePlugin.keyDownStates[Math
            .abs(this.keyHandler.pendingKeyCode)] && keyHandler.pendingKeyCode != 0
            && SystemClock.uptimeMillis() - keyHandler.pendingKeyTime >= 120) {

          Engine.instance.onKeyUp(keyHandler.pendingKeyCode);
          Log.d("VirtualDevice", "Dispatch physical key event type: "
              + KeyEventHandler.ActionType.UP + " [" + keyHandler.pendingKeyCode
              + "]");
          VirtualDevicePlugin.keyDownStates[Math.abs(keyHandler.pendingKeyCode)] = false;
          keyHandler.pendingKeyCode = 0;
        }
      }

      SystemClock.sleep(40);
    }
  }
}
