package com.garsario.pay.chargelib.googleIAB;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * Holds the current "singleton" instance of {@link PurchaseObserver} and
 * forwards billing results to it.
 */
public class ObserverRegistry {
    /** The last received PurchaseObserver instance. */
    static PurchaseObserver observer;

    /**
     * Unset the current PurchaseObserver instance. Called by an Activity when
     * going into the background.
     */
    public static synchronized void clearObserver() {
        // With no observer set, forwardIntent and postResult do nothing.
        observer = null;
    }

    /**
     * Passes the purchase intents returned by the Android Market to the
     * current PurchaseObserver.
     *
     * @param purchaseIntent the PendingIntent returned by the Android Market.
     * @param intent the Intent returned by the Android Market.
     */
    public static void forwardIntent(PendingIntent purchaseIntent, Intent intent) {
        // The field is read once into a local, so clearObserver on another thread cannot null it
        // between the check and the call.
        PurchaseObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.forwardIntent(purchaseIntent, intent);
        }
    }

    /**
     * Set the current PurchaseObserver instance. Called by an Activity when
     * coming into the foreground.
     *
     * @param observer the PurchaseObserver instance.
     */
    public static synchronized void setObserver(PurchaseObserver observer) {
        ObserverRegistry.observer = observer;
    }
    
    public static void postResult(ResponseCode result) {
        // Same single read as in forwardIntent, for the same reason.
        PurchaseObserver currentObserver = observer;
        if (currentObserver != null) {
            currentObserver.onResponseCode(result);
        }
    }
}
