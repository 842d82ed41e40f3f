// STAND-IN for the Fortumo Android SDK (com.fortumo.android): builds a PaymentRequest.
package com.fortumo.android;

public final class PaymentRequestBuilder {
    private String displayString;
    private String serviceId;
    private String inAppSecret;
    private String productName;

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    public void setService(String serviceId, String inAppSecret) {
        this.serviceId = serviceId;
        this.inAppSecret = inAppSecret;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public PaymentRequest build() {
        return new PaymentRequest(displayString, serviceId, inAppSecret, productName);
    }
}
