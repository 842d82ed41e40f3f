package com.dradalio.main;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK's public facade. The first getInstance starts the session (session report, resend of
 * pending install actions); finalize ends it. The server addresses come from the manifest
 * meta-data JUZI_ID_SERVER / JUZI_IMAGE_SERVER when the app sets them.
 */
public final class AppConnect {

	/** App and market id set by the host app; "false" means: read JUZI_APPID / MARKET_ID. */
	public static String appid_a = "false";
	public static String marketid_a = "juzi";
	/** Opaque user data sent with every request. */
	public static String usrdate = "";
	/** Optional callbacks of the host app. */
	public static MethodRewrite mr;
	static long appcountTime;
	static boolean findtime;

	private static AppConnect instance;
	private final JuziAd session;

	private AppConnect(Context context) {
		// The session start time, taken when the first instance is made.
		appcountTime = System.currentTimeMillis();
		findtime = true;
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Only a meta-data value that is present replaces the built-in address; both are read
			// before JuziAd starts the session.
			if (meta != null && meta.getString("JUZI_ID_SERVER") != null) {
				JuziAd.idServerUrl = meta.getString("JUZI_ID_SERVER");
			}
			if (meta != null && meta.getString("JUZI_IMAGE_SERVER") != null) {
				JuziAd.imageServerUrl = meta.getString("JUZI_IMAGE_SERVER");
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Without package info the built-in server addresses stay.
			e.printStackTrace();
		}
		session = new JuziAd(context);
	}

	/**
	 * Synchronized so two callers never create two sessions.
	 */
	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	/** Ends the session: the session-end report goes to the server. */
	@Override
	public void finalize() {
		synchronized (AppConnect.class) {
			// Only the current instance ends the session; a stale instance or a second finalize
			// does nothing.
			if (instance != this) {
				return;
			}
			// Cleared first, so the next getInstance starts a new session.
			instance = null;
		}
		session.finalizeSession();
	}

	/** The offer wall, to earn points. */
	public void showOffers(Context context) {
		AdBitmap.showOffers(context);
	}

	/** The "more apps" page. */
	public void showMore(Context context) {
		AdBitmap.showMore(context);
	}

	/** The top-up page for an amount of gold. */
	public void showAlipay(Context context, String gold) {
		AdBitmap.showAlipay(context, gold);
	}

	public void showFeedback(Context context) {
		AdBitmap.showFeedback(context);
	}

	/** The login page; the context must be an Activity. */
	public void showLogin(Context context) {
		AdBitmap.showLogin(context);
	}

	/** The full-screen feature ad. */
	public void showFeatureAd(Context context) {
		AdBitmap.showFeatureAd(context);
	}

	/**
	 * The notification ad: fetched from the server and posted; a tap opens its page. Network I/O on
	 * the calling thread.
	 */
	public void showNotificationAd(Context context, int iconId, boolean playSound) {
		new NotificationPoster().showNotification(context, iconId, playSound);
	}

	/**
	 * The user's points as the server reports them, or "Error:linkexceptional". Network I/O on
	 * the calling thread.
	 */
	public String getPoints() {
		return ServerApi.fetchUserInfo();
	}

	/**
	 * Spends points: "Success", "Lackofbalance" (which also opens the offer wall), another
	 * server message, or null/"linkexceptional" when it failed; only "Success" grants anything.
	 * Shows a progress dialog and a toast. Network I/O on the calling thread.
	 */
	public String spendPoints(Context context, int points) {
		return ServerApi.chargeWithDialog(context, points, usrdate);
	}
}
