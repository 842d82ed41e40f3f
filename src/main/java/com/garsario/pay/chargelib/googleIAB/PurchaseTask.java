/*
 * Carries one verified order and reports it to the current PurchaseObserver. run logs the order,
 * maps its state to a response code, and posts that code through a Handler on the service's main
 * looper, so ObserverRegistry.postResult runs on the main thread whichever thread runs this task.
 */
package com.garsario.pay.chargelib.googleIAB;

import android.os.Handler;
import android.util.Log;

/**
 * Hands one verified order to the current PurchaseObserver, on the main thread: a purchased
 * order as RESULT_OK, a canceled or refunded one as RESULT_USER_CANCELED.
 */
final class PurchaseTask implements Runnable {
    /**
     * The service is used only to reach its main looper.
     */
    private final BillingService service;
    private final String productId;
    private final String orderId;
    private final PurchaseState state;
    private final long purchaseTime;
    private final String developerPayload;

    public PurchaseTask(BillingService service, String productId, String orderId,
            PurchaseState state, long purchaseTime, String developerPayload) {
        this.service = service;
        this.productId = productId;
        this.orderId = orderId;
        this.state = state;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }

    public void run() {
        Log.i("PurchaseTask", "order " + orderId + " of " + productId + " at " + purchaseTime
                + " (" + developerPayload + "): " + state);
        // Any state other than PURCHASED, not only canceled or refunded, is reported as
        // RESULT_USER_CANCELED.
        final ResponseCode result = state == PurchaseState.PURCHASED
                ? ResponseCode.RESULT_OK : ResponseCode.RESULT_USER_CANCELED;
        new Handler(service.getMainLooper()).post(new Runnable() {
            public void run() {
                ObserverRegistry.postResult(result);
            }
        });
    }
}
