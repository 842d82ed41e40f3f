package com.market.billing.aidl;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Android Market in-app billing service ("com.android.vending.billing.IMarketBillingService").
 */
public interface MarketBillingService extends IInterface {
	/**
	 * Sends one billing request; the Bundle names the request in "BILLING_REQUEST" and the
	 * reply holds its "RESPONSE_CODE" (and, depending on the request, "REQUEST_ID" and
	 * "PURCHASE_INTENT").
	 */
	public Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
