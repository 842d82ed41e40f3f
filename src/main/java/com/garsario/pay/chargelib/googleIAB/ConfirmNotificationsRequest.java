/*
 * Sends a CONFIRM_NOTIFICATIONS request carrying the given notification ids to the market service
 * and returns the request id from its reply.
 */
package com.garsario.pay.chargelib.googleIAB;

import android.os.Bundle;
import android.os.RemoteException;

final class ConfirmNotificationsRequest extends GoodsCacheDatabase {
    private String[] notifyIds;
    private BillingService service;

    public ConfirmNotificationsRequest(BillingService service,
            int startId, String[] notifyIds) {
        super(service, startId);
        this.service = service;
        this.notifyIds = notifyIds;
    }

    /**
     * Reads the static marketService directly, so it needs a connected service. A reply without
     * REQUEST_ID yields noRequestId, which is -1.
     */
    @Override
    protected final long executeRequest() throws RemoteException {
        Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        processResponse(response);
        return response.getLong("REQUEST_ID", RequestIdConstants.noRequestId);
    }
}
