/*
 * Static wrappers around a game billing interface. sendSMS resets the shared status to 0 and
 * starts billing; the callback later writes 100 on success or 101 on failure or cancel, and
 * getSendState polls that value. The other methods forward to the same interface using the host
 * activity.
 */
package lt.fenrania.cm;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.garsario.framework.plugin.cz.LTCharge;

public class CMSMS {
	static int sendStatic = 0;

	public static void sendSMS(boolean showExitDialog, boolean showMsgDialog,
			String billingIndex) {
		// Reset before the call so a poll reads 0 until a callback arrives.
		sendStatic = 0;
		GameInterface.doBilling(showExitDialog, showMsgDialog, billingIndex,
				new CMSMSBillingCallback());
	}

	// 得到设备支付结果是否发送成功
	public static int getSendState() {
		return sendStatic;
	}

	public static void StartGameLogo() {
	}

	public static boolean isMusic() {
		return GameInterface.isMusicEnabled();
	}

	public static void moreGame() {
		GameInterface.viewMoreGames(LTCharge.hostActivity);
	}

	public static void exitGame() {
		GameInterface.exit(new CMSMSExitCallback());
	}
}
