/* Stand-in for China Telecom's SMS billing SDK (cn.game189.sms), which can't be had here. */
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeCode);

	void smsFail(String feeCode, int errorCode);

	void smsCancel(String feeCode, int errorCode);
}
