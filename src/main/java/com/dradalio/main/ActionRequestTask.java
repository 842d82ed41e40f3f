package com.dradalio.main;

import java.io.File;

import org.json.JSONObject;

/**
 * Background task that sends the pending "act" record to the action endpoint. It deletes the
 * record only when the server answers "000", and does nothing while offline.
 */
final class ActionRequestTask implements Runnable {

	private JuziAd owner;

	ActionRequestTask(final JuziAd owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		try {
			if (DeviceInfo.isNetworkAvailable(JuziAd.appContext)) {
				final File file = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db");
				owner.downloadDb = new DownloadDatabase(file);
				owner.actionData = owner.downloadDb.getFileLength("act");
				// A null or "0" record means nothing is pending, so no request is sent.
				if (owner.actionData != null && !owner.actionData.equals("0")) {
					final StringBuilder buf = new StringBuilder("/idva/action/");
					final JSONObject params = JuziAd.buildAppListParams(owner.actionData);

					final byte[] strBytes = params.toString().getBytes();
					final String encaodeStr = Base64.encode(strBytes);
					buf.append(encaodeStr);
					String url = JuziAd.imageServerUrl + buf.toString();
					String data = ServerApi.fetchUrl(url);
					// Any other reply leaves the record in place, so a later run sends it again.
					if (data.equals("000")) {
						owner.downloadDb.deleteRecord("act");
					}
				}
				owner.downloadDb.close();
			}
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
	}

}
