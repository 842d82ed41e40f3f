/*
 * Shows the given ProgressDialog with a fixed message when DeviceInfo reports a network; with no
 * network it does nothing.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Context;

final class ConnectingDialogTask implements Runnable
{
  private final ProgressDialog dialog;
  private final Context context;

  ConnectingDialogTask(Context context, ProgressDialog dialog)
  {
    this.context = context;
    this.dialog = dialog;
  }

  public final void run()
  {
    if (DeviceInfo.isNetworkAvailable(context))
    {
      // Style 0 is ProgressDialog.STYLE_SPINNER.
      dialog.setProgressStyle(0);
      dialog.setMessage("\u8FDE\u63a5\u4E2D");
      dialog.show();
    }
  }
}
