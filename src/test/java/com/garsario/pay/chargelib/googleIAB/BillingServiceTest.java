/*
 * Feeds the billing service the market's messages by hand and checks what GoogleIABChargeActivity
 * does with them. Each purchase puts the test's Market into the static marketService slot, starts
 * the charge activity for gems_100, and then hands the message to a freshly created BillingService
 * through onStart. The main looper is then idled so that posted work runs. Response codes decide
 * the ChargeResult extra, while a purchase state change whose signature fails verification leaves
 * the activity open and sends nothing further to the market.
 */
package com.garsario.pay.chargelib.googleIAB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.market.billing.aidl.MarketBillingService;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market's answers to a purchase: response codes, and purchase state changes that must be verified. */
@RunWith(RobolectricTestRunner.class)
public class BillingServiceTest {
	/** The test's own market: accepts every request under id 7 and offers a buy page. */
	static class Market implements MarketBillingService {
		/**
		 * Each BILLING_REQUEST kind received, in arrival order.
		 */
		final ArrayList<String> requests = new ArrayList<String>();

		public Bundle sendBillingRequest(Bundle request) {
			requests.add(request.getString("BILLING_REQUEST"));
			Bundle response = new Bundle();
			response.putInt("RESPONSE_CODE", 0);
			response.putLong("REQUEST_ID", 7);
			// Creating a PendingIntent needs a mutability flag on newer platform targets; the
			// empty intent only has to exist for the response.
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(),
					0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
			return response;
		}

		public IBinder asBinder() {
			return null;
		}
	}

	private final Market market = new Market();

	@After
	public void forgetMarket() {
		// The field is static, so it is cleared to keep this market from reaching any later test.
		BillingService.marketService = null;
	}

	private Activity startPurchase() {
		BillingService.marketService = market;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleIABChargeActivity.class)
				.putExtra("product_id", "gems_100");
		return Robolectric.buildActivity(GoogleIABChargeActivity.class, intent).setup().get();
	}

	private void marketSends(Intent intent) {
		// A fresh service receives each message through onStart with start id 1.
		Robolectric.buildService(BillingService.class).create().get().onStart(intent, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void responseCodeDecidesTheChargeResult() {
		// 0 ok -> paid; 1 canceled and any other code (4: item unavailable) -> unpaid
		int[] codes = { 0, 1, 4 };
		String[] results = { "5001", "5000", "5000" };
		for (int i = 0; i < codes.length; i++) {
			Activity activity = startPurchase();
			// request_id 7 matches the REQUEST_ID the market returned, tying the code to the
			// pending purchase.
			marketSends(new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", 7L)
					.putExtra("response_code", codes[i]));
			assertEquals(results[i], shadowOf(activity).getResultIntent().getStringExtra("ChargeResult"));
		}
	}

	@Test
	public void purchaseThatFailsVerificationGrantsNothing() {
		Activity activity = startPurchase();
		// The nonce comes from PurchaseSecurity, so only the signature check can reject this data.
		long nonce = PurchaseSecurity.generateNonce();
		String signedData = "{\"nonce\":" + nonce + ",\"orders\":[{\"notificationId\":\"n1\",\"orderId\":\"o1\","
				+ "\"productId\":\"gems_100\",\"purchaseTime\":1,\"purchaseState\":0}]}";
		marketSends(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED")
				.putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", "c2lnbmF0dXJl"));

		// The activity is still open because no result was set.
		assertFalse(activity.isFinishing());
		// Only the purchase request reached the market; nothing followed the failed check.
		assertEquals("[REQUEST_PURCHASE]", market.requests.toString());
	}
}
