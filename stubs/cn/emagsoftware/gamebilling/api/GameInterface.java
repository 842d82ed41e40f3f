/*
 * Stand-in for China Mobile's game billing SDK (cn.emagsoftware.gamebilling), which can't be had here.
 * Only the members lt.fenrania.cm calls. There is no carrier billing here: every billing fails (unpaid).
 */
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;

public class GameInterface {
	public interface BillingCallback {
		void onBillingSuccess();

		void onBillingFail();

		void onUserOperCancel();
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** No carrier billing here: the billing fails. */
	public static void doBilling(boolean showExitDialog, boolean showMsgDialog, String billingIndex,
			BillingCallback callback) {
		callback.onBillingFail();
	}

	/** The carrier's music setting: on. */
	public static boolean isMusicEnabled() {
		return true;
	}

	/** The carrier's game portal is not here: nothing to show. */
	public static void viewMoreGames(Activity activity) {
	}

	/** No carrier exit dialog here: the exit is confirmed at once. */
	public static void exit(GameExitCallback callback) {
		callback.onConfirmExit();
	}
}
