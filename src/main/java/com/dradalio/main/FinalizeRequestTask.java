package com.dradalio.main;

import org.json.JSONObject;

/**
 * Sends the end-of-session request. buildAppParams(false) adds elapsed usage time, and the reply
 * is ignored.
 */
final class FinalizeRequestTask implements Runnable {

	private JuziAd owner;

	FinalizeRequestTask(final JuziAd owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		try {
			// These resets happen before the network check, so they apply even offline.
			JuziAd.lastMessage = null;
			AdHelper.state = 0;
			JuziAd.ready = true;
			if (DeviceInfo.isNetworkAvailable(JuziAd.appContext)) {
				final JSONObject params = owner.buildAppParams(false);
				StringBuilder buf = null;
				byte[] strBytes = null;
				String encaodeStr = null;
				buf = new StringBuilder("/idva/finalize/");
				strBytes = params.toString().getBytes();
				encaodeStr = Base64.encode(strBytes);
				buf.append(encaodeStr);
				ServerApi.fetchUrl(JuziAd.imageServerUrl + buf.toString());
			}
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
	}
}
