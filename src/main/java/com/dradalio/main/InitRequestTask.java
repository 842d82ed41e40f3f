package com.dradalio.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Sends the init request and applies the flags the server returns. A non-empty "updateurl" opens
 * WebActivity on that URL.
 */
final class InitRequestTask implements Runnable {

	private JuziAd owner;

	InitRequestTask(final JuziAd owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		try {
			JuziAd.lastMessage = null;
			AdHelper.state = 0;
			JuziAd.ready = true;
			if (DeviceInfo.isNetworkAvailable(JuziAd.appContext)) {
				final JSONObject params = owner.buildAppParams(true);
				StringBuilder buf = null;
				byte[] strBytes = null;
				String encaodeStr = null;
				buf = new StringBuilder("/idva/init/");
				strBytes = params.toString().getBytes();
				encaodeStr = Base64.encode(strBytes);
				buf.append(encaodeStr);
				final String data = ServerApi.fetchUrl(JuziAd.imageServerUrl + buf.toString());
				byte[] getstr = null;
				JSONObject jsonObject = null;
				try {
					if (data != null) {
						// Non-empty replies are Base64-encoded JSON. An empty reply fails JSON
						// parsing and reaches the silent return below.
						if (!data.equals("")) {
							getstr = Base64.decode(data);
							jsonObject = new JSONObject(new String(getstr));
						} else {
							jsonObject = new JSONObject(data);
						}
						// getString throws if a key is missing, which ends the task and leaves the
						// remaining flags unchanged.
						final String url = jsonObject.getString("updateurl");
						JuziAd.notifyEnabled = jsonObject.getString("notifiy");
						JuziAd.fullAdEnabled = jsonObject.getString("adfull");
						if (url != null & !"".equals(url)) {

							final Context context = JuziAd.appContext;
							final Intent intent = new Intent();
							intent.setPackage(null);
							intent.setClass(context, WebActivity.class);
							final Bundle bundle = new Bundle();
							bundle.putString("responseURL", url);
							intent.putExtras(bundle);
							try {
								// A failure to start the activity is only logged.
								context.startActivity(intent);
							} catch (final Exception e) {
								e.printStackTrace();
							}

						}
					}

				} catch (final Exception e2) {
					return;
				}

			}
		} catch (final Exception e1) {
			e1.printStackTrace();
		}
	}

}
