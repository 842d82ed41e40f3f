/*
 * State listener that VirtualDevicePlugin registers; it holds a reference to the plugin that
 * created it.
 */
package com.garsario.framework.plugin.device;

import com.garsario.framework.state.StateListener;

final class DeviceStateListener implements StateListener {
  private VirtualDevicePlugin owner;

  DeviceStateListener(VirtualDevicePlugin owner) {
    this.owner = owner;
  }
}
