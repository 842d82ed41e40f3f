/*
 * Reads the app and market ids plus device details when constructed, then starts background
 * request tasks and builds JSON request bodies from that data. The constructor fills static fields
 * (appContext, deviceInfo, appId, marketId, versionName) that buildAppParams and the static
 * buildAppListParams read later. Those builders therefore expect a JuziAd to have been constructed
 * first; until then deviceInfo is null. The constructor also prepares a JuZiAD folder and database
 * file on external storage and starts ActionRequestTask and InitRequestTask threads with this
 * instance. finalizeSession starts a FinalizeRequestTask thread, and isServerPage tells the web
 * clients which URLs belong to the ad servers.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class JuziAd {
	protected static DeviceInfo deviceInfo;
	protected static String lastMessage;
	protected static Context appContext;
	protected static Boolean ready = true;
	protected static int counter = 0;
	public static int versionCode = 339;
	public static String idServerUrl = "http://id.adserver.example";
	public static String imageServerUrl = "http://iu.adserver.example";
	private static String versionName = "null";
	protected static String notifyEnabled = "true";
	protected static String fullAdEnabled = "true";
	DownloadDatabase downloadDb;
	String actionData;

	protected static boolean initPending;
	protected static String appId;
	protected static String marketId;
	private long usageTime;

	public JuziAd(final Context context) {
		JuziAd.appContext = context;
		JuziAd.deviceInfo = new DeviceInfo(context);
		try {
			// When AppConnect.appid_a is a suffix of the text "false" (for example "false"
			// itself), the ids come from the manifest meta-data; otherwise the values already set
			// in AppConnect are used. A missing JUZI_APPID throws, and the outer catch then also
			// skips the versionName lookup, so versionName stays "null".
			if ("false".endsWith(AppConnect.appid_a)) {
				final ApplicationInfo app = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				final Bundle bundle = app.metaData;
				appId = bundle.get("JUZI_APPID").toString();
				try {
					// A missing MARKET_ID falls back to "juzi" without affecting appId.
					marketId = bundle.get("MARKET_ID").toString();
				} catch (final Exception e) {
					marketId = "juzi";
				}
			} else {
				appId = AppConnect.appid_a;
				marketId = AppConnect.marketid_a;
			}
			final PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		Log.e("version ", "version =================2.1.3=====================");

		if (DeviceInfo.getSdCardPath() != "null") {
			// The folder is created before the empty JuZiAD.db file because createNewFile throws
			// IOException when the parent folder is missing; that failure is only printed.
			final File file = new File(DeviceInfo.getSdCardPath() + "/JuZiAD");
			final File file1 = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiAD.db");
			if (!file.exists()) {
				file.mkdirs();
			}
			if (!file1.exists()) {
				try {
					file1.createNewFile();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Both request tasks receive this instance and run on separate threads, so their order
		// relative to each other is not fixed.
		new Thread(new ActionRequestTask(this)).start();

		if (JuziAd.initPending) {
			JuziAd.initPending = false;
		}

		new Thread(new InitRequestTask(this)).start();
	}

	/**
	 * Returns at once; the FinalizeRequestTask does its work on its own thread.
	 */
	public final void finalizeSession() {
		final FinalizeRequestTask finalizeRequestTask = new FinalizeRequestTask(this);
		final Thread trackEventThread = new Thread(finalizeRequestTask);
		trackEventThread.start();
	}

	/**
	 * Wraps the ids and device fields as {"data": {...}}. When isFirstTime is false, usageTime
	 * becomes the milliseconds since AppConnect.appcountTime and AppConnect.findtime is cleared.
	 * For example, appcountTime 10000 ms before the call gives countTime "10000". On the first
	 * call usageTime keeps its previous value, which is 0 for a new instance.
	 */
	JSONObject buildAppParams(final boolean isFirstTime) {
		final JSONObject params = new JSONObject();
		final JSONObject appparams = new JSONObject();
		if (!isFirstTime) {
			usageTime = System.currentTimeMillis() - AppConnect.appcountTime;
			AppConnect.findtime = false;
		}
		try {
			params.put("app_list_id", appId);
			params.put("market_list_id", marketId);
			params.put("countTime", usageTime + "");
			params.put("imei", JuziAd.deviceInfo.imei);
			params.put("imsi", JuziAd.deviceInfo.imsi);
			params.put("usrdata", AppConnect.usrdate);
			params.put("sdk", JuziAd.deviceInfo.sdkVersion);
			params.put("release", JuziAd.deviceInfo.osVersion);
			params.put("brand", JuziAd.deviceInfo.brand);
			params.put("model", JuziAd.deviceInfo.model);
			params.put("stropt", JuziAd.deviceInfo.screenSize);
			params.put("nettype", JuziAd.deviceInfo.networkType);
			params.put("version", JuziAd.versionName);
			appparams.put("data", params);
		} catch (final JSONException e1) {
			return appparams;
		}
		return appparams;
	}

	/**
	 * Sends the caller's appdata as app_list_id and adds type "1", but omits countTime and
	 * version.
	 */
	static JSONObject buildAppListParams(final String appdata) {
		final JSONObject params = new JSONObject();
		final JSONObject appparams = new JSONObject();
		try {
			params.put("app_list_id", appdata);
			params.put("market_list_id", marketId);
			params.put("imei", JuziAd.deviceInfo.imei);
			params.put("imsi", JuziAd.deviceInfo.imsi);
			params.put("usrdata", AppConnect.usrdate);
			params.put("sdk", JuziAd.deviceInfo.sdkVersion);
			params.put("release", JuziAd.deviceInfo.osVersion);
			params.put("brand", JuziAd.deviceInfo.brand);
			params.put("model", JuziAd.deviceInfo.model);
			params.put("stropt", JuziAd.deviceInfo.screenSize);
			params.put("nettype", JuziAd.deviceInfo.networkType);
			params.put("type", "1");
			appparams.put("data", params);
		} catch (final JSONException e1) {
			return appparams;
		}
		return appparams;
	}

	/** Only the ad servers' pages load in the SDK's web views, which hold its script bridge; other links open outside. */
	static boolean isServerPage(final String url) {
		final String host = Uri.parse(url).getAuthority();
		return host != null && (host.equals(Uri.parse(idServerUrl).getAuthority())
				|| host.equals(Uri.parse(imageServerUrl).getAuthority()));
	}
}
