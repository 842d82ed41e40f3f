package com.garsario.framework.plugin.device;

import android.util.Log;
import android.view.KeyEvent;

import com.garsario.framework.core.Engine;
import com.garsario.framework.core.JoyLibActivity;
import com.garsario.framework.plugin.KeyHandler;

/**
 * Tracks which keys are held. A physical key up records the pending code and time, and
 * KeyUpDispatcher sends the real release later; one still pending for another key goes at once.
 */
final class KeyEventHandler implements KeyHandler {
  int pendingKeyCode;
  long pendingKeyTime;
  private final Thread repeatThread;

  {
    pendingKeyCode = 0;
    pendingKeyTime = 0;
    repeatThread = new KeyUpDispatcher(this);
  }

  @SuppressWarnings("unused")
  @interface ActionType {
    String DOWN = "DOWN";
    String REPEAT = "REPEAT";
    String UP = "UP";
  }

  @Override
  public final boolean onKey(KeyEvent event) {
    boolean ret = true;
    // Starts the dispatcher thread on the first key event. A Thread can be started only once, and
    // this one never ends, so the check prevents a second start.
    if (!repeatThread.isAlive()) {
      repeatThread.start();
      Log.d("VirtualDevice", "Dispatch physical key state daemon thread start.");
    }

    int action = event.getAction();
    int keyCode = event.getKeyCode();
    // Back goes to the activity only when an activity exists. Without one, the key falls through
    // to normal mapping.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key is handed to the current activity.
      JoyLibActivity activity = JoyLibActivity.current;
      if (activity != null) {
        activity.handleBack();
        return ret;
      }
    }

    keyCode = Engine.instance.mapKeyCode(event.getKeyCode());

    long shortTime = event.getEventTime();
    int keyIndex = Math.abs(keyCode);

    // Rejects unmapped keys (code 0) and any code whose absolute value is outside the 64-slot
    // state table.
    if (keyCode == 0 || keyIndex >= VirtualDevicePlugin.keyDownStates.length) {
      return false;
    }

    switch (action) {
      case KeyEvent.ACTION_UP: {
        // Only one release can be pending at a time. A key up for another key within 120 ms sends
        // the pending key's release at once before it takes its place. KeyUpDispatcher holds the
        // same lock while it sends one.
        synchronized (this) {
          if (pendingKeyCode != 0 && pendingKeyCode != keyCode
              && VirtualDevicePlugin.keyDownStates[Math.abs(pendingKeyCode)]) {
            Engine.instance.onKeyUp(pendingKeyCode);
            VirtualDevicePlugin.keyDownStates[Math.abs(pendingKeyCode)] = false;
          }
          pendingKeyTime = shortTime;
          pendingKeyCode = keyCode;
        }
        break;
      }

      case KeyEvent.ACTION_DOWN: {
        // While a key is held, a further down is treated as a repeat, and it is sent only if the
        // engine has repeat enabled.
        if (VirtualDevicePlugin.keyDownStates[keyIndex]) {
          if (Engine.instance.isRepeatEnabled()) {
            Engine.instance.onKeyRepeat(keyCode);
            Log.d("VirtualDevice",
                "Dispatch physical key event type: "
                    + ActionType.REPEAT + " [" + keyCode + "]");
          }
        }
        else {
          VirtualDevicePlugin.keyDownStates[keyIndex] = true;
          Engine.instance.onKeyDown(keyCode);
          Log.d("VirtualDevice", "Dispatch physical key event type: "
              + ActionType.DOWN + " [" + keyCode + "]");
        }
        break;
      }

      default: {
        ret = false;
        Log.d("VirtualDevice", "Unkown key event type:" + action + "["
            + keyCode + "]");
        break;
      }
    }

    return ret;
  }
}
