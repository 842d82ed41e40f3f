/*
 * Starts a fee check with a listener that sets sendState to 1 on success and 0 on failure or
 * cancel. The value -1 means no result yet and is set again at the start of each send.
 */
package lt.fenrania.dx;

import cn.game189.sms.SMS;

import com.garsario.framework.plugin.cz.LTCharge;

public class LTSMSDX {
	public static int sendState = -1;

	public static int getIsSUC() {
		return sendState;
	}

	public static void sendMessage(final String feeCode, String packName,
			String appName, String version, LTCharge ltCharge) {
		sendState = -1;
		if (ltCharge == null) {
			ltCharge = LTCharge.getInstance();
		}
		SMS.checkFee(feeCode, LTCharge.hostActivity,
				new LTSMSDXListener(),
				packName, appName, version);

	}

}
