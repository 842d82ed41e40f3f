/*
 * Fetches one ad from the server and posts it as a status-bar notification that opens WebActivity
 * on the ad's target URL. showNotification Base64-encodes a JSON request of app and device
 * identifiers into the request path and reads the reply through fetchContent. It then
 * Base64-decodes the reply and takes the ad name, tag, description and target URL from its "data"
 * object. A failed fetch or a reply that does not parse ends the call without a notification. The
 * fields keep the last call's values and are overwritten on each call.
 */
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class NotificationPoster {

	private Context context;
	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	private Notification notification;
	private String adName;
	private String adDesc;
	private String adTag;
	private String targetUrl;
	private String requestUrl;
	private int iconResId = android.R.drawable.ic_dialog_email;
	private boolean playSound = false;

	/**
	 * Reads the whole body as UTF-8 with line breaks dropped. With no network, or on any failure
	 * before the body is fully read, the result stays "lose". For two network types the connection
	 * goes through a fixed HTTP proxy; otherwise it connects directly.
	 */
	private static String fetchContent(String url)
	{
		String content = "lose";
		if (!DeviceInfo.isNetworkAvailable(JuziAd.appContext))
			return content;
		HttpURLConnection httpUrl = null;
		try {
			URL u = new URL(url);
			if (JuziAd.deviceInfo.networkType==2)
				httpUrl = (HttpURLConnection)u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172",80)));
			else if (JuziAd.deviceInfo.networkType==8)
				httpUrl = (HttpURLConnection)u.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200",80)));
			else
				httpUrl = (HttpURLConnection)u.openConnection();
			httpUrl.setDoInput(true);
			httpUrl.setConnectTimeout(5000);
			httpUrl.connect();
			InputStream is = httpUrl.getInputStream();
			BufferedReader ins = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			String line = ins.readLine();
			StringBuffer sb = new StringBuffer();
			while (line != null) {
				sb.append(line);
				line = ins.readLine();
			}
			content = sb.toString();
			ins.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpUrl != null)
				httpUrl.disconnect();
		}
		if (content == null) {
			content = "lose";
		}
		return content;
	}
	
	/**
	 * Wraps app id, IMEI, IMSI, market id and user data as {"data": {...}}. On a JSONException it
	 * returns whatever was built so far, possibly {}.
	 */
	private static JSONObject buildAdRequest()
	{
		JSONObject obj = new JSONObject();
		JSONObject res = new JSONObject();
		try {
			obj.put("app_list_id", JuziAd.appId);
			obj.put("imei", JuziAd.deviceInfo.imei);
			obj.put("imsi", JuziAd.deviceInfo.imsi);
			obj.put("market_list_id", JuziAd.marketId);
			obj.put("usrdata", AppConnect.usrdate);
			res.put("data", obj);
		} catch (JSONException e) {}
		return res;
	}
	
	public final void showNotification(Context context, int iconId, boolean playSound)
	{
		this.context = context;
		iconResId = iconId;
		this.playSound = playSound;
		
		// The request JSON, Base64-encoded, becomes the last path segment of the notification
		// endpoint.
		requestUrl = JuziAd.idServerUrl + "/adva/notification/" + Base64.encode(buildAdRequest().toString().getBytes());
		
		String response = fetchContent(requestUrl);
		// The "lose" sentinel stops here before decoding. A server reply that is literally "lose"
		// is treated the same way.
		if (response.equals("lose"))
			return;
		response = new String(Base64.decode(response));
		try {
			JSONObject obj = new JSONObject(response);
			// getJSONObject or getString throws if "data" or any of the four keys is missing, so
			// the method returns without posting.
			obj = obj.getJSONObject("data");
			adName = obj.getString("ad_name");
			adTag = obj.getString("ad_tag");
			adDesc = obj.getString("ad_desc");
			targetUrl = obj.getString("ad_targeturl");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		
		CharSequence tickerText = adTag;

		// The PendingIntent to launch our activity if the user selects this
		// notification
		Intent intent = new Intent();
		Bundle extras = new Bundle();
		extras.putString("responseURL", targetUrl);
		intent.putExtras(extras);
		intent.setClass(this.context, WebActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap
		// always carries this call's target URL.
		pendingIntent = PendingIntent.getActivity(this.context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// Set the info for the views that show in the notification panel.
		notification = new Notification();
		notification.icon = iconResId;
		notification.tickerText = tickerText;
		if (playSound)
			notification.defaults = Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(this.context, adName,
				adDesc, pendingIntent);

		// With id 0, a later notify with that id from this app replaces this notification instead
		// of adding a second one. The download notifications in WebActivity and WebLayout use the
		// same id.
		notificationManager.notify(0, notification);
	}
}
