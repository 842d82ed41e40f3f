package com.garsario.pay.chargelib.googleIAB;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.market.billing.aidl.BillingServiceStub;
import com.market.billing.aidl.MarketBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Service that passes billing requests to the Android Market billing service
 * and handles the broadcasts it sends back.
 */
public class BillingService extends Service implements ServiceConnection {

    /**
     * The Android Market billing service, or null while it is not connected.
     */
    static MarketBillingService marketService;

    /**
     * Requests waiting to be run once the market service is connected.
     */
    static LinkedList pendingRequests = new LinkedList();

    /**
     * Sent requests, keyed by their request id.
     */
    static HashMap pendingRequestsById = new HashMap();
    
    /**
     * Starts a purchase request for the given product.
     *
     * @return true if the request could be run
     */
    public final boolean requestPurchase(String productId) {
    	// The return value shows whether the request could be run, either at once or after the
    	// bind.
    	GoodsCacheDatabase request = new PurchaseRequest(this, productId);
        return request.runRequest();
    }
    
    /**
     * Confirms receipt of a list of notifications.
     *
     * @param startId an identifier for the invocation instance of this service
     * @param notifyIds an array of identifiers of the notifications
     * @return true if the command succeeds
     */
    private boolean confirmNotifications(int startId, String[] notifyIds) {
        GoodsCacheDatabase request = new ConfirmNotificationsRequest(this, startId, notifyIds);
        return request.runRequest();
    }

    /**
     * Attach to the given context. This method is marked protected in the base
     * class, but we need access from outside this package.
     *
     * @param context the context for this service
     */
    public final void attachToContext(Context context) {
        // attachBaseContext is protected in Context, so this wrapper lets the activity attach its
        // own context.
        attachBaseContext(context);
    }

    /**
     * Attempt to bind to the Android Market service.
     * @return true if the bind succeeded.
     */
    final boolean bindMarketService() {
        try {
            // The intent is limited to the Market package so that only that app's billing service
            // can be bound.
            Intent intent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
            intent.setPackage("com.android.vending");
            boolean bindResult = bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (bindResult) {
                return true;
            } else {
                Log.e("BillingService", "Could not bind to service.");
            }
        } catch (SecurityException e) {
            Log.e("BillingService", "Security exception: " + e);
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The {@link ServiceConnection} callback when connecting to the
     * {@link MarketBillingService}. This stores an instance of the service in a
     * static field and runs the pending requests.
     *
     * @param name the component name of the service that has been connected
     * @param boundService the service object
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder boundService) {
        // The binder is stored statically, so every request object reaches the same connection.
        marketService = BillingServiceStub.asInterface(boundService);
        int largestStartId = -1;
        while (true) {
            // peek leaves the request at the head of the queue. A request that fails to run stays
            // first and is retried after the next bind.
            GoodsCacheDatabase request = (GoodsCacheDatabase) pendingRequests.peek();
            if (request != null) {
                if (request.runIfConnected()) {
                    pendingRequests.remove();
                    // The largest start id is tracked, because stopSelf(id) stops the service only
                    // when id matches its most recent start.
                    if (largestStartId < request.getStartId()) {
                        largestStartId = request.getStartId();
                    }
                } else {
                    // a request could not run: stop and bind again
                    break;
                }
            } else {
                // all pending requests ran
                if (largestStartId >= 0) {
                    // This runs only if at least one queued request ran. With an empty queue,
                    // largestStartId stays -1 and the service is not stopped.
                    stopSelf(largestStartId);
                }
                return;
            }
        }
        // This is reached only after a request failed to run, so it rebinds to retry the queue.
        bindMarketService();
    }

    /**
     * The {@link ServiceConnection} callback when disconnecting from the
     * {@link MarketBillingService} service.
     *
     * @param name the component name of the service that has been disconnected
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.w("BillingService", "Billing service disconnected");
        // Clearing the field makes later requests see no connection.
        marketService = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        String action = intent.getAction();
        if ("com.example.dungeons.CONFIRM_NOTIFICATION".equals(action)) {
            // An intent without the extra passes null on as the id list.
            String[] notifyIds = intent.getStringArrayExtra("notification_id");
            confirmNotifications(startId, notifyIds);
        } else if ("com.example.dungeons.GET_PURCHASE_INFORMATION".equals(action)) {
            String notifyId = intent.getStringExtra("notification_id");
            String[] notifyIds = new String[] { notifyId };
            PurchaseInfoRequest request = new PurchaseInfoRequest(this, startId, notifyIds);
            request.runRequest();
        } else if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            // A null result means nothing verified, so nothing is handled or confirmed.
            ArrayList purchases = PurchaseSecurity.verifyPurchases(signedData, signature);
            if (purchases != null) {
                ArrayList notifyList = new ArrayList();
                Iterator iter = purchases.iterator();
                while (iter.hasNext()) {
                    VerifiedPurchase vp = (VerifiedPurchase)iter.next();
                    // Purchases without a notification id are still handled but are not confirmed.
                    if (vp.notificationId != null) {
                    	notifyList.add(vp.notificationId);
                    }
                    
                    PurchaseState state = vp.state;
                    String orderId = vp.orderId;
                    String productId = vp.productId;
                    long purchaseTime = vp.purchaseTime;
                    String developerPayload = vp.developerPayload;

                    // Each purchase is handled on its own thread, so their order of completion is
                    // not fixed.
                    new Thread(new PurchaseTask(this, productId, orderId, state, purchaseTime,
                            developerPayload)).start();
                }
                // All ids are confirmed in one request, tied to this start id.
                if (!notifyList.isEmpty()) {
                    String[] notifyIds = (String[]) notifyList.toArray(new String[notifyList.size()]);
                    confirmNotifications(startId, notifyIds);
                }
            }
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
            long requestId = intent.getLongExtra("request_id", -1);
            // A missing response_code is treated as RESULT_ERROR.
            ResponseCode responseCode = ResponseCode.fromIndex(intent.getIntExtra(
                    "response_code", ResponseCode.RESULT_ERROR.ordinal()));
            GoodsCacheDatabase request = (GoodsCacheDatabase) pendingRequestsById.get(requestId);
            if (null != request) {
                request.onResponseCode(responseCode);
            }
            // The id is removed even when no request matched, so each response code is consumed
            // once.
            pendingRequestsById.remove(requestId);
        }
    }
}
