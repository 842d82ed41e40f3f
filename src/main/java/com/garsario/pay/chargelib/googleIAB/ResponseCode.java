package com.garsario.pay.chargelib.googleIAB;

/**
 * The market's answer to a billing request. The market sends it as an index: 0 ok,
 * 1 canceled by the user, anything else an error.
 */
public enum ResponseCode {
    RESULT_OK, RESULT_USER_CANCELED, RESULT_ERROR;

    /**
     * The code for the index the market sent; RESULT_ERROR for any index but 0 and 1.
     */
    public static ResponseCode fromIndex(int index) {
        // Declaration order is the market's index: 0 and 1 map by ordinal, and any other index,
        // such as -1 or 7, gives RESULT_ERROR.
        ResponseCode[] values = ResponseCode.values();
        if (index >= 0 && index < values.length) {
            return values[index];
        }
        return RESULT_ERROR;
    }
}
