package com.garsario.pay.chargelib.fortumo;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.garsario.pay.env.EnvInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import servers.ChargeStatusServer;

/** The charge status report of a charge activity reaches the charge server. */
@RunWith(RobolectricTestRunner.class)
public class ChargeStatusReportTest {

	@Test
	public void leavingTheFortumoChargeIsReportedToTheChargeServer() throws Exception {
		ChargeStatusServer server = ChargeStatusServer.start();
		try {
			FortumoChargeActivity activity = Robolectric.buildActivity(FortumoChargeActivity.class).setup().get();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

			// payStatus 3: left before any result; payType 1: Fortumo (an earlier test's late report is passed over)
			String report;
			// Reports of other pay types are skipped. A null (nothing within the 10000 wait) ends
			// the loop and fails the assert with null.
			do {
				report = server.next(10000);
			} while (report != null && !report.contains("payType=1"));
			assertEquals("POST /androidplus/?c=coin&a=consume2 payStatus=3&IMEI=" + EnvInfo.getImei(activity)
					+ "&payType=1&isTesting=true", report);
		} finally {
			// Stops the server even when the assert fails, so a later test can start its own.
			server.stop();
		}
	}
}
