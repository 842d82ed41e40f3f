/*
 * Holds one order as PurchaseSecurity parsed it, in public fields with no checks of their own.
 */
package com.garsario.pay.chargelib.googleIAB;

/**
 * One order from a purchase state change whose signature and nonce were checked.
 */
final class VerifiedPurchase {
    public PurchaseState state;
    /**
     * This is null when the order had no notificationId. developerPayload is null in the same way,
     * and orderId is "" when the order had none.
     */
    public String notificationId;
    public String productId;
    public String orderId;
    public long purchaseTime;
    public String developerPayload;

    public VerifiedPurchase(PurchaseState state, String notificationId, String productId,
            String orderId, long purchaseTime, String developerPayload) {
        this.state = state;
        this.notificationId = notificationId;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.developerPayload = developerPayload;
    }
}
