/*
 * Writes the outcome of a fee check into LTSMSDX.sendState: 1 for OK and 0 for fail or cancel. The
 * fee code and error code are not kept.
 */
package lt.fenrania.dx;

import cn.game189.sms.SMSListener;

final class LTSMSDXListener implements SMSListener {
	@Override
	public void smsCancel(String feeCode, int errorCode) {
		LTSMSDX.sendState = 0;
	}

	@Override
	public void smsFail(String feeCode, int errorCode) {
		LTSMSDX.sendState = 0;
	}

	@Override
	public void smsOK(String feeCode) {
		LTSMSDX.sendState = 1;
	}
	
}
