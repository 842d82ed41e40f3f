/*
 * Handles the exit dialog result: confirming destroys Gift, and cancelling does nothing.
 */
package lt.fenrania.cm;

import cn.emagsoftware.gamebilling.api.GameInterface;

import com.garsario.framework.plugin.cz.Gift;

final class CMSMSExitCallback implements GameInterface.GameExitCallback {
	public void onConfirmExit() {
		Gift.destroy();
	}

	public void onCancelExit() {
	}
}
