package com.garsario.pay.chargelib.googleIAB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Google in-app purchase on a device without the Play store ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GoogleIABChargeActivityTest {

	@Test
	public void purchaseWithoutThePlayStoreEndsUnpaid() {
		Application app = RuntimeEnvironment.getApplication();
		// host: no Play store here, so its billing service does not bind
		shadowOf(app).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");

		Intent intent = new Intent(app, GoogleIABChargeActivity.class).putExtra("product_id", "gems_100");
		Activity activity = Robolectric.buildActivity(GoogleIABChargeActivity.class, intent).setup().get();

		// Without the bind the activity already finishes during setup, with result code 1 and
		// "5000", the unpaid result BillingServiceTest expects for a canceled purchase.
		assertTrue(activity.isFinishing());
		assertEquals(1, shadowOf(activity).getResultCode());
		assertEquals("5000", shadowOf(activity).getResultIntent().getStringExtra("ChargeResult"));
	}
}
