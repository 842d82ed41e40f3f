package com.garsario.pay.chargelib.googleIAB;

/**
 * The purchase states used to communicate the state of a transaction to the UI.
 */
public enum PurchaseState {
    /**
     * The order of these values is significant, because fromIndex maps ordinals: 0 is PURCHASED, 1
     * is CANCELED, 2 is REFUNDED.
     */
    PURCHASED, CANCELED, REFUNDED;

    /**
     * Converts an ordinal value to a PurchaseState.
     *
     * @param index the ordinal value
     * @return the PurchaseState corresponding to the specified ordinal value,
     *     or CANCELED if it is out of range.
     */
    public static PurchaseState fromIndex(int index) {
        PurchaseState[] values = PurchaseState.values();
        // Any index outside 0..2, such as -1 or 3, maps to CANCELED.
        if (index >= 0 && index < values.length) {
            return values[index];
        } else {
            return CANCELED;
        }
    }
}
