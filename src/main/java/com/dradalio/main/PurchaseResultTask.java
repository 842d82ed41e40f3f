/*
 * Reports a purchase result with a toast based on ServerApi.lastMessage. "Success" and
 * "Lackofbalance" get their own messages, and the latter also opens the AdBitmap offers. Null or
 * any other value gets the failure toast. Afterwards the progress dialog is cancelled if it is
 * still showing.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

final class PurchaseResultTask implements Runnable {
  private final ProgressDialog dialog;
  private final Context context;

  PurchaseResultTask(Context context, ProgressDialog dialog) {
    this.context = context;
    this.dialog = dialog;
  }

  public final void run() {
    if (ServerApi.lastMessage == null)
      Toast.makeText(this.context, "购买失败", 1000).show();
    else  {
      if (ServerApi.lastMessage.equals("Success"))
        Toast.makeText(this.context, "购买成功", 1000).show();
      else if (ServerApi.lastMessage.equals("Lackofbalance")) {
        Toast.makeText(this.context, "余额不足", 1000).show();
        AdBitmap.showOffers(this.context);
      } else {
        Toast.makeText(this.context, "购买失败", 1000).show();
      }
    }
    if (this.dialog.isShowing())
      this.dialog.cancel();
  }
}
