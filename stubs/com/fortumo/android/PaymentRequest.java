// STAND-IN for the Fortumo Android SDK (com.fortumo.android): what one payment asks for.
package com.fortumo.android;

public final class PaymentRequest {
    final String displayString;
    final String serviceId;
    final String inAppSecret;
    final String productName;

    PaymentRequest(String displayString, String serviceId, String inAppSecret, String productName) {
        this.displayString = displayString;
        this.serviceId = serviceId;
        this.inAppSecret = inAppSecret;
        this.productName = productName;
    }
}
