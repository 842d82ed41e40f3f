package com.garsario.pay.chargelib.googleIAB;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market to buy one product. The market answers with the intent of its buy page,
 * which goes to the current PurchaseObserver; the outcome comes back as a response code.
 */
final class PurchaseRequest extends GoodsCacheDatabase {
    private final String productId;

    public PurchaseRequest(BillingService service, String productId) {
        // -1: this request was not made by a service call.
        super(service, -1);
        this.productId = productId;
    }

    @Override
    protected final long executeRequest() throws RemoteException {
        Bundle request = makeRequestBundle("REQUEST_PURCHASE");
        request.putString("ITEM_ID", productId);
        Bundle response = BillingService.marketService.sendBillingRequest(request);
        // A refusal goes to the observer here; with no buy page the request then ends with no id.
        processResponse(response);
        PendingIntent buyPage = response.getParcelable("PURCHASE_INTENT");
        if (buyPage == null) {
            return RequestIdConstants.noRequestId;
        }
        // The buy page is sent on before the id is returned; a reply without REQUEST_ID gives
        // noRequestId.
        ObserverRegistry.forwardIntent(buyPage, new Intent());
        return response.getLong("REQUEST_ID", RequestIdConstants.noRequestId);
    }

    @Override
    protected final void onResponseCode(ResponseCode responseCode) {
        ObserverRegistry.postResult(responseCode);
    }
}
