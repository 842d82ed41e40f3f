package com.dradalio.main;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * Banner controller, made on the "JuZiAD_thread" by AdHandler. refresh() asks the server for the
 * next banner (idServerUrl /adva/banner/ + Base64 JSON; reply Base64 of
 * {"data":{"ad_text","ad_image","ad_targeturl"}}), loads its image through the cache and shows
 * it in AdView.
 */
final class AdHelper {

	static AdHelper instance;
	/** 1 while the last banner has an image, 0 otherwise. */
	static int status;
	/** 1 while a banner is shown, 0 once closed or a new session starts. */
	static int state;

	private final Context context;
	private final String appId;

	AdHelper(Context context, String appId) {
		this.context = context;
		this.appId = appId;
		instance = this;
		refresh();
	}

	void refresh() {
		try {
			JSONObject params = new JSONObject();
			params.put("app_list_id", appId);
			params.put("imei", JuziAd.deviceInfo.imei);
			params.put("market_list_id", AdManager.marketId);
			params.put("usrdata", AppConnect.usrdate);
			JSONObject request = new JSONObject();
			request.put("data", params);
			String reply = AdManager.getAdImpl().sendRequest(
					JuziAd.idServerUrl + "/adva/banner/" + Base64.encode(request.toString().getBytes()));
			if (reply == null || AdView.adview == null) {
				return;
			}
			JSONObject ad = new JSONObject(new String(Base64.decode(reply))).getJSONObject("data");
			String image = ad.optString("ad_image");
			Bitmap bitmap = image.length() == 0 ? null : AdManager.getAdImpl().getimageAd(image, context);
			status = bitmap == null ? 0 : 1;
			state = 1;
			AdView.adview.show(ad.optString("ad_text"), bitmap, ad.optString("ad_targeturl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void close() {
		state = 0;
		if (AdView.adview != null) {
			AdView.adview.show(null, null, null);
		}
	}
}
