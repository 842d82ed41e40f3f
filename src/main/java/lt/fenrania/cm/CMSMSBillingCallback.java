/*
 * Receives billing results, records a status for CMSMS to poll, and passes 1 for success, -1 for
 * failure or -2 for cancel to Gift.giveGift. Failure and cancel share status 101.
 */
package lt.fenrania.cm;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.garsario.framework.plugin.cz.Gift;

final class CMSMSBillingCallback implements GameInterface.BillingCallback {
	public void onBillingSuccess() {
		CMSMS.sendStatic=100;

		//返回消息 1为充值成功 -1为充值失败
		Gift.giveGift(1);
	}

	public void onBillingFail() {
		CMSMS.sendStatic=101;

		//返回消息 1为充值成功 -1为充值失败
		Gift.giveGift(-1);
	}

	public void onUserOperCancel() { 
		CMSMS.sendStatic=101;

		//返回消息 1为充值成功 -1为充值失败
		Gift.giveGift(-2);
	}
}
