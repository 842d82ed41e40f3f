package com.garsario.pay.chargelib.googleIAB;

/**
 * Constants for request IDs.
 */
public final class RequestIdConstants {

    /**
     * A value that indicates that no request ID was associated with the
     * request.
     */
    public static long noRequestId = -1;
}
