/*
 * Asks the market service for the purchase details of the given notification ids. Each request
 * carries a nonce from PurchaseSecurity, which is dropped again if the remote call fails.
 */
package com.garsario.pay.chargelib.googleIAB;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Requests the purchase information for the given notification ids.
 */
final class PurchaseInfoRequest extends GoodsCacheDatabase {
    private String[] notifyIds;
    private long nonce;
    private BillingService service;

    public PurchaseInfoRequest(BillingService service,
            int startId, String[] notifyIds) {
        super(service, startId);
        this.service = service;
        this.notifyIds = notifyIds;
    }

    @Override
    protected final long executeRequest() throws RemoteException {
        // A fresh nonce is made on every run and kept in the field, so onRemoteError removes the
        // value that the failed run sent.
        nonce = PurchaseSecurity.generateNonce();
        Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
        request.putLong("NONCE", nonce);
        request.putStringArray("NOTIFY_IDS", notifyIds);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        processResponse(response);
        // Falls back to noRequestId (-1) when the reply has no REQUEST_ID.
        return response.getLong("REQUEST_ID", RequestIdConstants.noRequestId);
    }

    /**
     * The base handling runs first, then the nonce from the failed run is discarded through
     * PurchaseSecurity.removeNonce.
     */
    @Override
    protected final void onRemoteError(RemoteException e) {
        super.onRemoteError(e);
        PurchaseSecurity.removeNonce(nonce);
    }

}
