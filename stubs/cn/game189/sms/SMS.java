/*
 * Stand-in for China Telecom's SMS billing SDK (cn.game189.sms), which can't be had here.
 * Only the members lt.fenrania.dx calls. No fee SMS is sent here: every check fails (unpaid).
 */
package cn.game189.sms;

import android.app.Activity;

public class SMS {
	public static void checkFee(String feeCode, Activity activity, SMSListener listener, String packName,
			String appName, String version) {
		listener.smsFail(feeCode, 1); // 1: the fee SMS was not sent
	}
}
