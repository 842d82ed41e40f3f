/*
 * Checked exception that can carry an optional message.
 */
package com.garsario.pay.chargelib.googleIAB;

public final class BillingException extends Exception {
    public BillingException() {
        super();
    }

    public BillingException(String message) {
        super(message);
    }
}
