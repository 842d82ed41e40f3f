/*
 * Shows the given ProgressDialog as an indeterminate spinner with a fixed message, but only when
 * DeviceInfo reports a network; otherwise nothing is shown.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Context;

final class ConnectDialogTask implements Runnable {
  private final ProgressDialog dialog;
  private final Context context;

  ConnectDialogTask(Context context, ProgressDialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  public final void run() {
    if (DeviceInfo.isNetworkAvailable(context)) {
      dialog.setMessage("正在与服务器连接");
      dialog.setIndeterminate(true);
      dialog.show();
    }
  }
}
