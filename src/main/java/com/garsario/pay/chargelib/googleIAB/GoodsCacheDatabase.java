package com.garsario.pay.chargelib.googleIAB;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * Base of the requests sent to the Android Market billing service. A request runs at once when
 * the market service is connected; otherwise it waits in BillingService.pendingRequests while
 * the service binds.
 */
abstract class GoodsCacheDatabase {
    private final BillingService service;
    private final int startId;

    /**
     * @param startId the start id of the service call that made the request, or -1
     */
    public GoodsCacheDatabase(BillingService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    public int getStartId() {
        return startId;
    }

    /**
     * Runs the request, binding the market service first when needed.
     *
     * @return false when the market service cannot be bound
     */
    public boolean runRequest() {
        // A connected service runs the request at once. Otherwise it is queued only after the bind
        // succeeds, so a failed bind leaves nothing queued.
        if (runIfConnected()) {
            return true;
        }
        if (service.bindMarketService()) {
            BillingService.pendingRequests.add(this);
            return true;
        }
        return false;
    }

    /**
     * Runs the request if the market service is connected.
     *
     * @return true if the request was sent
     */
    public boolean runIfConnected() {
        // Null means not bound yet, or dropped after a remote error.
        if (BillingService.marketService != null) {
            try {
                // the market's answer arrives later under this id
                long requestId = executeRequest();
                // A negative id means no later answer will come, so nothing is kept for it.
                if (requestId >= 0) {
                    BillingService.pendingRequestsById.put(requestId, this);
                }
                // True even without an id: the request was sent.
                return true;
            } catch (RemoteException e) {
                // After this the method returns false, so runRequest tries to bind again.
                onRemoteError(e);
            }
        }
        return false;
    }

    /**
     * The market service died during the call: forget it, so that the next request binds again.
     */
    protected void onRemoteError(RemoteException e) {
        Log.w("BillingService", "remote billing service crashed: " + e);
        BillingService.marketService = null;
    }

    /**
     * Called with the market's answer to this request.
     */
    protected void onResponseCode(ResponseCode responseCode) {
    }

    /**
     * A request Bundle for the given billing method, for this app.
     */
    protected Bundle makeRequestBundle(String method) {
        Bundle request = new Bundle();
        request.putString("BILLING_REQUEST", method);
        request.putInt("API_VERSION", 1);
        request.putString("PACKAGE_NAME", service.getPackageName());
        return request;
    }

    /**
     * Reads the market's direct reply; a request it refuses ends here with its code.
     */
    protected void processResponse(Bundle response) {
        // A reply without RESPONSE_CODE counts as RESULT_ERROR.
        ResponseCode code = ResponseCode.fromIndex(response.getInt("RESPONSE_CODE",
                ResponseCode.RESULT_ERROR.ordinal()));
        // Only refusals reach onResponseCode here; an accepted request waits for the market's
        // later answer.
        if (code != ResponseCode.RESULT_OK) {
            Log.w("BillingService", getClass().getSimpleName() + " refused: " + code);
            onResponseCode(code);
        }
    }

    /**
     * Sends the request to BillingService.marketService.
     *
     * @return the request id, or RequestIdConstants.noRequestId
     */
    protected abstract long executeRequest() throws RemoteException;
}
