// STAND-IN for the Fortumo Android SDK (com.fortumo.android): the outcome of one payment.
package com.fortumo.android;

public final class PaymentResponse {
    private final String creditAmount;

    PaymentResponse(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    /** The credits the payment bought, "0" when nothing was billed. */
    public String getCreditAmount() {
        return creditAmount;
    }
}
