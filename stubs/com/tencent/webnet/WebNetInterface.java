/*
 * Stand-in for Tencent's WebNet SMS billing SDK (com.tencent.webnet), which can't be had here.
 * Only the members lt.fenrania.qq calls. No billing point is available here (unpaid).
 */
package com.tencent.webnet;

import android.app.Activity;

public class WebNetInterface {
	/** Result of a billing point check. */
	public static class BillingPoint {
		public boolean m_bSuccess;
	}

	private static WebNetEvent event;

	public static void Init(Activity activity, WebNetEvent webNetEvent) {
		event = webNetEvent;
	}

	public static void StartWeb(Activity activity) {
	}

	public static void SetCurActivity(Activity activity) {
	}

	public static void Destroy() {
		event = null;
	}

	/** No billing point is available here. */
	public static BillingPoint PreSMSBillingPoint(int index) {
		return new BillingPoint();
	}

	/** No billing SMS is sent here: the event reports the failure. */
	public static void SMSBillingPoint(int index, String code) {
		if (event != null) {
			event.SendSMSCB(1041, code); // 1041: the billing SMS was not sent
		}
	}
}
