// STAND-IN for the Fortumo Android SDK (com.fortumo.android), which can't be had here: only the
// members this project calls. Payments never go through (see PaymentActivity).
package com.fortumo.android;

import android.content.Context;

/** Fortumo's settings for the app. */
public final class Fortumo {
    /** The broadcast a payment status change sends, with extras billing_status and credit_amount. */
    public static final String ACTION_PAYMENT_STATUS_CHANGED = "com.fortumo.android.PAYMENT_STATUS_CHANGED";
    /** billing_status of a payment that failed or was canceled (2 would be billed: never sent here). */
    public static final int NOT_BILLED = 3;

    static String broadcastPermission;

    /** Status changes are broadcast from now on, to receivers that hold the permission. */
    public static void enablePaymentBroadcast(Context context, String permission) {
        broadcastPermission = permission;
    }
}
