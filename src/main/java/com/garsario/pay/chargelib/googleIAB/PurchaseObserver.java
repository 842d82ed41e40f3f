package com.garsario.pay.chargelib.googleIAB;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.util.Log;

/**
 * Receives what the market sends back for the activity that buys: the buy page to show and
 * the response codes of its requests.
 */
public abstract class PurchaseObserver {
    private final Activity activity;
    private final Handler handler;

    /**
     * @param handler a handler of the activity's thread, where the buy page is started
     */
    public PurchaseObserver(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Shows the market's buy page from the activity.
     */
    public void forwardIntent(final PendingIntent pendingIntent, final Intent intent) {
        // Posted to the handler so the buy page starts on the activity's thread, whatever thread
        // calls this.
        handler.post(new Runnable() {
            public void run() {
                try {
                    activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    // A failure to start is only logged; no response code follows.
                    Log.e("PurchaseObserver", "could not start the buy page: " + e);
                }
            }
        });
    }

    /**
     * Called on the main thread with the market's answer.
     */
    public abstract void onResponseCode(ResponseCode result);
}
