/*
 * Robolectric tests that drive the ad SDK against AdServer, a local HTTP server that setUp starts
 * and writes into the app's metadata when the address there differs. Each test opens a session
 * with AppConnect.getInstance(host), or through a page or view that does, then waits for the
 * request it expects with AdServer.await and checks the payload's "data" object, or checks the
 * Activity, notification, toast or view the app produced. Work on the app's own threads is awaited
 * by helpers that idle the main looper every 20 ms for up to 5 s. Each test ends by finalizing the
 * session and waiting for that request.
 */
package com.dradalio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.IAlixPay;

import com.garsario.game122.en.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import servers.AdServer;

/** The ad SDK's session, pages, points and sample launcher against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

	/**
	 * Fresh host Activity for each test, used as the context of every SDK call.
	 */
	private Activity host;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has an SD card
		// Returns the server's base URL.
		String server = AdServer.start();
		// The app's manifest metadata; its two server entries are rewritten so the app's requests
		// reach this run's server.
		Bundle settings = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
		if (!server.equals(settings.getString("JUZI_ID_SERVER"))) { // another run holds the port: use ours
			settings.putString("JUZI_ID_SERVER", server);
			settings.putString("JUZI_IMAGE_SERVER", server);
		}
		// Empties the request log and sets the balance to 0, so nothing from an earlier test is
		// seen.
		AdServer.clear();
		AdServer.setBalance(0);
		setOnline(true); // the host's network: Wi-Fi (Robolectric's default one has no type name)
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void endSession() throws Exception {
		// Waits for the finalize request, so the next test's clear() cannot race with this
		// session's end.
		AppConnect.getInstance(host).finalize();
		AdServer.await("/idva/finalize/", 5000);
	}

	private static JSONObject data(AdServer.Request r) throws Exception {
		// await yields null when no request arrived in time, which fails here with a clear
		// message.
		assertNotNull("request not received", r);
		return new JSONObject(r.payload).getJSONObject("data");
	}

	/** The next Activity the app started (waiting for background threads), or null. */
	private static Intent nextStarted() throws InterruptedException {
		// 250 rounds of 20 ms, about 5 s; idling the looper each round runs starts posted by the
		// app's threads.
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private static void setOnline(boolean online) {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Offline means no active network at all, not a disconnected one.
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
	}

	@Test
	public void sessionIsReportedAtStartAndEndAndAPendingInstallActionIsResent() throws Exception {
		AppConnect.usrdate = "?????>>>>>"; // its Base64 holds '/' and '+', which stay in the URL path
		AppConnect.getInstance(host);
		// A new session reports a countTime of "0".
		JSONObject init = data(AdServer.await("/idva/init/", 5000));
		assertEquals("game122-en", init.getString("app_list_id"));
		assertEquals("juzi", init.getString("market_list_id"));
		assertEquals("?????>>>>>", init.getString("usrdata"));
		assertEquals("0", init.getString("countTime"));

		// An install whose report fails (offline) is kept for the next session.
		File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db");
		DownloadDatabase db = new DownloadDatabase(dbFile);
		// The row's last field, "55", is the id the later action report must carry.
		db.insertRecord("game", 100, "game.apk", AdServer.base() + "/game.apk", "已完成", "55");
		db.close();
		setOnline(false);
		// The install report fails while offline, so its pending entry stays in the database for
		// the next session.
		new InstallReceiver("game").onReceive(host, new Intent(Intent.ACTION_PACKAGE_ADDED));
		setOnline(true);

		// The session lasts at least these 5 ms, which the finalize payload's countTime must
		// reflect.
		Thread.sleep(5);
		AppConnect.getInstance(host).finalize();
		JSONObject end = data(AdServer.await("/idva/finalize/", 5000));
		assertTrue(Long.parseLong(end.getString("countTime")) >= 5);

		// Cleared so the await below sees only the second session's requests.
		AdServer.clear();
		AppConnect.getInstance(host);
		// The second session resends the kept install as an action of type "1" for id "55".
		JSONObject action = data(AdServer.await("/idva/action/", 5000));
		assertEquals("55", action.getString("app_list_id"));
		assertEquals("1", action.getString("type"));
		String pending = "55";
		// Polls for up to 5 s until the "act" entry is gone, which happens once the server has
		// answered the action.
		for (int i = 0; i < 250 && pending != null; i++) {
			Thread.sleep(20);
			db = new DownloadDatabase(dbFile);
			pending = db.getFileLength("act");
			db.close();
		}
		assertNull("acknowledged action is dropped", pending);
		AdServer.clear();
		// Reset because the field is static and later tests expect empty usrdata.
		AppConnect.usrdate = "";
	}

	// Where the app may not read the device id (Android 10 and later), the Android id stands for it.
	@Test
	public void sessionStartsWithTheAndroidIdWhereTheDeviceIdIsRefused() throws Exception {
		// With the phone-state permission refused, the init payload's imei field must carry the
		// ANDROID_ID set just below.
		shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
		AppConnect.getInstance(host);
		assertEquals("a1b2c3d4", data(AdServer.await("/idva/init/", 5000)).getString("imei"));
	}

	// Reply handling: a session-start reply that names a page opens it.
	@Test
	public void aPageNamedInTheSessionStartReplyIsOpened() throws Exception {
		// The server's init reply will name this URL; the finally block clears it so other tests'
		// sessions open no page.
		AdServer.setUpdateUrl(AdServer.base() + "/adva/wallself/update");
		try {
			AppConnect.getInstance(host);
			Intent page = nextStarted();
			assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(AdServer.base() + "/adva/wallself/update", page.getStringExtra("responseURL"));
		} finally {
			AdServer.setUpdateUrl("");
		}
	}

	@Test
	public void pagesOpenWithTheirAddressAndTheirLinksAndBridgeWork() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		// Each pair holds a page and its path prefix; the started URL is the base, the prefix,
		// then Base64 of the JSON payload, which the loop decodes.
		String[][] pages = { { "offers", "/adva/wallva/" }, { "more", "/adva/wallself/" }, { "alipay", "/adva/alipay/" },
				{ "feedback", "/idva/Feedback/" }, { "login", "/idva/Login/" }, { "feature", "/adva/featureva/" } };
		Intent intent = null;
		for (String[] page : pages) {
			switch (page[0]) {
			case "offers": sdk.showOffers(host); break;
			case "more": sdk.showMore(host); break;
			case "alipay": sdk.showAlipay(host, "30"); break;
			case "feedback": sdk.showFeedback(host); break;
			case "login": sdk.showLogin(host); break;
			default: sdk.showFeatureAd(host);
			}
			Intent started = nextStarted();
			assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
			String url = started.getStringExtra("responseURL");
			assertTrue(url, url.startsWith(AdServer.base() + page[1]));
			JSONObject payload = new JSONObject(new String(Base64.decode(url.substring((AdServer.base() + page[1]).length()))))
					.getJSONObject("data");
			assertEquals("game122-en", payload.getString("app_list_id"));
			// Only the top-up page carries gold "30"; on the others optString gives "".
			assertEquals(page[0].equals("alipay") ? "30" : "", payload.optString("gold"));
			// The first page started, the offer wall, is kept for the WebView checks below.
			if (intent == null) {
				intent = started;
			}
		}

		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
		WebActivity wall = controller.get();
		ShadowWebView web = shadowOf(wall.webView);
		assertEquals(intent.getStringExtra("responseURL"), web.getLastLoadedUrl());

		android.webkit.WebViewClient client = web.getWebViewClient();
		// A link on the ad server with a #juzi= fragment stays in the view; statusCode must hold
		// its last @-field, 77, and the cache must be cleared.
		String link = AdServer.base() + "/adva/wallself/x#juzi=a@com.example.game@77";
		client.shouldOverrideUrlLoading(wall.webView, link);
		assertEquals(link, web.getLastLoadedUrl());
		web.pushEntryToHistory(intent.getStringExtra("responseURL")); // what the WebView's own loads would do
		web.pushEntryToHistory(link);
		assertEquals("77", wall.statusCode);
		assertTrue("a wall link clears the cache", web.wasClearCacheCalled());
		// A link to another host is handed to the system as an ACTION_VIEW intent instead.
		client.shouldOverrideUrlLoading(wall.webView, "http://elsewhere.example/offer");
		assertEquals("a link off the ad server stays out of the view", link, web.getLastLoadedUrl());
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		// The /backwall.rar path makes the view go back one page; /closejzimg.rar finishes the
		// Activity.
		client.shouldOverrideUrlLoading(wall.webView, AdServer.base() + "/backwall.rar");
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(wall.isFinishing());
		client.shouldOverrideUrlLoading(wall.webView, AdServer.base() + "/closejzimg.rar");
		assertTrue(wall.isFinishing());

		// The page's script bridge is registered under "juziwall".
		JuZiUrl bridge = (JuZiUrl) web.getJavascriptInterface("juziwall");
		assertTrue(bridge.getPackagename(host.getPackageName()));
		assertFalse(bridge.getPackagename("com.example.absent"));
		PrefsStore.saveJson("123;456", host);
		assertEquals("123;456", bridge.getFlowNumber());
		bridge.cleanRms();
		// After cleanRms the flow number reads as the string "null".
		assertEquals("null", bridge.getFlowNumber());
		bridge.pageReload();
		assertEquals(1, web.getReloadInvocations());
	}

	// The wall embedded in the app's own layout; its close link goes to the host's callback.
	@Test
	public void embeddedWallLoadsTheWallAndItsCloseLinkReachesTheHost() throws Exception {
		final boolean[] closed = { false };
		// The static hook is cleared before the assert, so a failure cannot leave it set for later
		// tests.
		AppConnect.mr = new MethodRewrite() {
			@Override
			public void closeOffers() {
				closed[0] = true;
			}
		};
		// Constructing the layout loads the offer wall at once.
		WebLayout wall = new WebLayout(host);
		ShadowWebView web = shadowOf(wall.webView);
		assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(AdServer.base() + "/adva/wallva/"));
		web.getWebViewClient().shouldOverrideUrlLoading(wall.webView, AdServer.base() + "/closejzimg.rar");
		AppConnect.mr = null;
		assertTrue(closed[0]);
		String wallUrl = web.getLastLoadedUrl();
		web.getWebViewClient().shouldOverrideUrlLoading(wall.webView, "http://elsewhere.example/offer");
		assertEquals("a link off the ad server stays out of the view", wallUrl, web.getLastLoadedUrl());
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
	}

	@Test
	public void withNoBalanceSpendingGrantsNothingAndOpensTheOfferWall() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		assertEquals("0", sdk.getPoints());
		// Timeout 0: the usrinfo request must already be logged when getPoints returns.
		assertEquals("game122-en", data(AdServer.await("/adva/usrinfo/", 0)).getString("app_list_id"));

		// With balance 0 the charge is still sent, with money 10 and a flow number, but the
		// server's balance stays 0.
		assertEquals("Lackofbalance", sdk.spendPoints(host, 10));
		JSONObject charge = data(AdServer.await("/idva/chgmnyva/", 0));
		assertEquals(10, charge.getInt("money"));
		assertNotEquals("", charge.getString("flownumber"));
		assertEquals(0, AdServer.balance());

		// The failed spend then opens the offer wall and shows a toast.
		Intent wall = nextStarted();
		assertNotNull("offer wall opened", wall);
		assertTrue(wall.getStringExtra("responseURL").startsWith(AdServer.base() + "/adva/wallva/"));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
	}

	// Reply handling: a spend that gets no reply is no success, even after one that did.
	@Test
	public void aFailedSpendAfterASuccessGrantsNothing() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		// Balance 10 minus a spend of 10 leaves 0.
		AdServer.setBalance(10);
		assertEquals("Success", sdk.spendPoints(host, 10));
		assertEquals(0, AdServer.balance());

		// With no network the second spend must fail and show the failure toast, however the first
		// one ended.
		setOnline(false);
		assertNotEquals("Success", sdk.spendPoints(host, 10));
		ShadowLooper.idleMainLooper();
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	// A spend that fails at once (nothing listens on the port) still closes the dialog it showed.
	@Test
	public void aSpendThatFailsAtOnceClosesItsProgressDialog() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		AdServer.await("/idva/init/", 5000);
		// The test's expectation is that the charge goes to imageServerUrl, so port 1 on the
		// loopback refuses it at once; the finally block restores the address.
		String server = JuziAd.imageServerUrl;
		JuziAd.imageServerUrl = "http://127.0.0.1:1";
		try {
			assertNotEquals("Success", sdk.spendPoints(host, 10));
			ShadowLooper.idleMainLooper();
			assertNotNull("the charge dialog shown", ShadowDialog.getLatestDialog());
			assertFalse("the charge dialog closed", ShadowDialog.getLatestDialog().isShowing());
		} finally {
			JuziAd.imageServerUrl = server;
		}
	}

	@Test
	public void sdkLauncherShowsItsLayoutThenTheOfferWall() throws Exception {
		// The SDK's launcher Activity starts a session and then opens the offer wall.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		RelativeLayout layout = controller.get().findViewById(R.id.relativeLayout1);
		assertNotNull(layout.getBackground());
		assertEquals(R.drawable.arrow_right, shadowOf(layout.getBackground()).getCreatedFromResId());
		assertNotNull(AdServer.await("/idva/init/", 5000));

		Intent wall = nextStarted();
		assertEquals(WebActivity.class.getName(), wall.getComponent().getClassName());
		assertTrue(wall.getStringExtra("responseURL").startsWith(AdServer.base() + "/adva/wallva/"));

		// Destroying the launcher ends the session, which sends finalize.
		controller.destroy();
		assertNotNull(AdServer.await("/idva/finalize/", 5000));
	}

	/** Waits up to 5 s (idling the main looper) for a condition met by the app's threads. */
	private static void waitFor(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
		// Same polling as nextStarted, but fails the test with the given message after about 5 s.
		for (int i = 0; i < 250; i++) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail(what);
	}

	/** The notification the app posted last (id 0), or null. */
	private static Notification notification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(0);
	}

	private static String notificationText() {
		Notification n = notification();
		return n == null ? null : String.valueOf(shadowOf(n).getContentText());
	}

	private static void touch(View view, int... actions) {
		for (int action : actions) {
			// Each event sits at (1, 1) with time 0.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		}
	}

	private static byte[] bytes(int n) {
		byte[] b = new byte[n];
		// Seeded with n, so the same size always yields the same bytes.
		new java.util.Random(n).nextBytes(b);
		return b;
	}

	private static File downloaded(String name) {
		// Downloads land under the SD card in JuZiDownloads, in a folder named for the app id.
		return new File(DeviceInfo.getSdCardPath() + "/JuZiDownloads/game122-en/" + name);
	}

	@Test
	public void apkLinkOfAPageDownloadsWithProgressIsListedAndItsInstallIsReported() throws Exception {
		AppConnect.getInstance(host);
		byte[] apk = bytes(20000);
		AdServer.putFile("/upload/app/game.apk", apk);
		String wallUrl = AdServer.base() + "/adva/wallself/x";
		WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("responseURL", wallUrl)).setup().get();
		ShadowWebView web = shadowOf(page.webView);
		// Loading the wall link first ties the download to id 77, which the list's extras and the
		// install report carry later.
		web.getWebViewClient().shouldOverrideUrlLoading(page.webView, wallUrl + "#juzi=a@com.example.game@77");
		String url = AdServer.base() + "/upload/app/game.apk";
		// The SDK downloads the file itself and, when done, starts an ACTION_VIEW install intent
		// for it.
		web.getDownloadListener().onDownloadStart(url, "", "", "application/vnd.android.package-archive", apk.length);

		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(downloaded("game.apk").getPath(), install.getData().getPath());
		assertArrayEquals(apk, java.nio.file.Files.readAllBytes(downloaded("game.apk").toPath()));
		assertEquals("已完成", notificationText());

		// The notification's content intent opens the download list.
		Intent list = shadowOf(notification().contentIntent).getSavedIntent();
		DownLing downLing = Robolectric.buildActivity(DownLing.class, list).setup().get();
		assertEquals(1, downLing.itemCount);
		assertEquals("game.apk", downLing.fileNames[0]);
		assertEquals("已完成", downLing.statusTexts[0]);
		assertEquals("77", downLing.extras[0]);

		// A PACKAGE_ADDED broadcast for the package named in the link reports action_id 77.
		host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.game")));
		ShadowLooper.idleMainLooper();
		assertEquals("77", data(AdServer.await("/idva/usraction/", 5000)).getString("action_id"));
	}

	// Rules of the download list: a tap pauses the running download, the next resumes it from its
	// .temp file with a Range request; a long press deletes the file and its row.
	@Test
	public void downloadListPausesResumesFromTheTempFileWithRangeAndDeletes() throws Exception {
		AppConnect.getInstance(host);
		byte[] apk = bytes(60000);
		AdServer.putFile("/upload/app/slow.apk", apk);
		// Throttled so the 60000-byte file is still arriving when the pause tap comes.
		AdServer.setRate(20000);
		try {
			new DownloadTask().startDownload(host, AdServer.base() + "/upload/app/slow.apk", "slow.apk", apk.length, "5", false); // as a page link does
			final File temp = downloaded("slow.apk.temp");
			waitFor("download started", () -> temp.length() > 0);
			DownLing downLing = Robolectric.buildActivity(DownLing.class, shadowOf(notification().contentIntent).getSavedIntent()).setup().get();
			ListView list = (ListView) ((ViewGroup) downLing.findViewById(android.R.id.content)).getChildAt(0);
			touch(list.getChildAt(1), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
			waitFor("paused", () -> "暂停中".equals(notificationText()));
			// The resumed request must ask for the rest from this length, as "bytes=<partial>-".
			long partial = temp.length();
			assertTrue(partial > 0 && partial < apk.length);
			assertFalse(downloaded("slow.apk").exists());

			// Throttle removed and log cleared, so the await below finds the resumed request.
			AdServer.setRate(0);
			AdServer.clear();
			touch(list.getChildAt(1), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
			assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
			assertEquals("bytes=" + partial + "-", AdServer.await("/upload/app/slow.apk", 0).range);
			assertArrayEquals(apk, java.nio.file.Files.readAllBytes(downloaded("slow.apk").toPath()));

			// A press followed by 15 moves is read by the list as a long press, which asks for
			// confirmation before deleting.
			touch(list.getChildAt(1), MotionEvent.ACTION_DOWN);
			for (int i = 0; i < 15; i++) {
				touch(list.getChildAt(1), MotionEvent.ACTION_MOVE);
			}
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(downloaded("slow.apk").exists());
			assertEquals(0, downLing.itemCount);
		} finally {
			// Throttle reset even when an assert fails, so later tests download at full speed.
			AdServer.setRate(0);
		}
	}

	@Test
	@Config(shadows = ShadowOldServiceIntents.class)
	public void alipayLinkBindsThePayServiceButThePlaceholderKeySignsNoOrderAndWithoutAlipayThePluginIsLoaded() throws Exception {
		AppConnect.getInstance(host).showAlipay(host, "30");
		Intent top = nextStarted();
		WebActivity page = Robolectric.buildActivity(WebActivity.class, top).setup().get();
		// The top-up page's HTML is fetched directly; the first href containing /id/tt is its pay
		// link.
		java.util.Scanner html = new java.util.Scanner(new java.net.URL(top.getStringExtra("responseURL")).openStream(), "UTF-8");
		String link = html.findWithinHorizon("href=\"([^\"]*/id/tt[^\"]*)\"", 0) == null ? null : html.match().group(1);
		html.close();
		assertNotNull("pay link on the top-up page", link);
		// Installing a package with the pay app's name makes the page bind its service, served
		// here by an object that records orders.
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.alipay.android.app";
		shadowOf(host.getPackageManager()).installPackage(alipay);
		IAlixPay.Unpaid service = new IAlixPay.Unpaid();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IAlixPay.class.getName()), new ComponentName("com.alipay.android.app", "com.alipay.android.app.MspService"), service);
		final String[] result = { null };
		AppConnect.mr = new MethodRewrite() {
			@Override
			public void returnIAlixPay(String r) {
				result[0] = r;
			}
		};
		android.webkit.WebViewClient client = shadowOf(page.webView).getWebViewClient();
		// The link's handling is expected to throw before any order reaches the service, as the
		// comment below notes.
		try {
			client.shouldOverrideUrlLoading(page.webView, link);
			fail("the placeholder merchant key signs the order");
		} catch (NullPointerException e) {
			// SignedQueryBuilder: no key, no signature, URLEncoder.encode(null)
		} finally {
			AppConnect.mr = null;
		}
		ShadowLooper.idleMainLooper();
		// The service was bound, yet it received no order and the result callback never ran.
		assertSame("the pay service is bound", service, page.mIAlixPay);
		assertNull("nothing is paid", service.lastOrder);
		assertNull(result[0]);

		// With the pay app removed, the same link loads the plugin's URL in the view, and its
		// download is saved under the plugin's file name.
		shadowOf(host.getPackageManager()).removePackage("com.alipay.android.app");
		client.shouldOverrideUrlLoading(page.webView, link);
		String plugin = AdServer.base() + AdServer.ALIPAY_PLUGIN;
		assertEquals(plugin, shadowOf(page.webView).getLastLoadedUrl());
		shadowOf(page.webView).getDownloadListener().onDownloadStart(plugin, "", "", "application/vnd.android.package-archive", 4096);
		assertEquals(downloaded("alipay_plugin231_0901.apk").getPath(), nextStarted().getData().getPath());
	}

	@Test
	public void bannerShowsTheServersTextAndImageOpensItsPageAndIsDestroyedAndReloaded() throws Exception {
		// Creating the view starts the banner fetch; child 0 shows the image, child 1 the text.
		final AdView banner = new AdView(host);
		AdServer.await("/adva/banner/", 5000);
		final TextView text = (TextView) banner.getChildAt(1);
		waitFor("the first reply's banner shown", () -> "Stand-in banner".equals(text.getText().toString()));
		assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
		// One image request so far; the reload below must not add another.
		assertEquals(1, countRequests(AdServer.BANNER_IMAGE));

		banner.performClick();
		Intent page = nextStarted();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("responseURL").startsWith(AdServer.base() + "/adva/wallva/"));

		// destroy hides the banner; reloadAd fetches a banner again and shows it.
		AdManager.destroy();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());
		AdManager.reloadAd();
		waitFor("banner reloaded", () -> banner.getVisibility() == View.VISIBLE);
		assertEquals("the image comes from the cache", 1, countRequests(AdServer.BANNER_IMAGE));
		AdManager.destroy();
	}

	/**
	 * Counts logged requests whose prefix equals the given one.
	 */
	private static int countRequests(String prefix) {
		int n = 0;
		for (AdServer.Request r : AdServer.requests()) {
			n += r.prefix.equals(prefix) ? 1 : 0;
		}
		return n;
	}

	// Rule: a banner image cut short in the cache is resumed with a Range request.
	@Test
	public void aPartlyCachedBannerImageIsResumedWithRange() throws Exception {
		AppConnect.getInstance(host);
		// The whole image is fetched directly, then a cache row is written with only its first 40
		// bytes and a finish flag of 0.
		java.io.InputStream in = new java.net.URL(AdServer.base() + AdServer.BANNER_IMAGE).openStream();
		byte[] png = in.readAllBytes();
		in.close();
		GoodsDatabase cache = new GoodsDatabase(host, new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiAD.db"));
		cache.insertGoods("banner.png", 40, java.util.Arrays.copyOf(png, 40), 0);
		cache.close();

		assertNotNull(AdManager2.getInstance().getimageAd(AdServer.base() + AdServer.BANNER_IMAGE, host));
		String range = null;
		// The last ranged request for the image is the one kept.
		for (AdServer.Request r : AdServer.requests()) {
			range = r.prefix.equals(AdServer.BANNER_IMAGE) && r.range != null ? r.range : range;
		}
		// The image resume names its end, "bytes=40-<length>", unlike the open-ended download
		// range.
		assertEquals("bytes=40-" + png.length, range);
		cache = new GoodsDatabase(host, new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiAD.db"));
		assertArrayEquals(png, cache.getResponsePic("banner.png"));
		// The row is flagged finished once the whole image is stored.
		assertEquals(Integer.valueOf(1), cache.getIsFinish("banner.png"));
		cache.close();
	}

	@Test
	public void notificationAdIsFetchedPostedAndOpensItsPage() throws Exception {
		AppConnect.getInstance(host).showNotificationAd(host, android.R.drawable.ic_dialog_email, false);
		// Timeout 0: the notification request must already be logged when showNotificationAd
		// returns.
		assertEquals("game122-en", data(AdServer.await("/adva/notification/", 0)).getString("app_list_id"));
		Notification n = notification();
		assertEquals("Stand-in ad", shadowOf(n).getContentTitle().toString());
		assertEquals("Tap to see the offers", shadowOf(n).getContentText().toString());
		assertEquals("New offer", n.tickerText.toString());
		Intent page = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("responseURL").startsWith(AdServer.base() + "/adva/wallva/"));
	}

	// The goods picker and its icon cache: the first opening fetches the icons, the next one shows them from it.
	@Test
	public void goodsPickerSubmitsTheChoiceAndReturnsTheCounts() throws Exception {
		AppConnect.getInstance(host);
		java.io.InputStream in = host.getAssets().open("juzi/download.png");
		byte[] icon = in.readAllBytes();
		in.close();
		AdServer.putFile("/upload/virgood/icon/g1.png", icon);
		// Two goods: g1 has an icon URL, g2 none.
		Intent intent = new Intent(host, TheAdVirtualGoods.class).putExtra("goods_id", new String[] { "g1", "g2" })
				.putExtra("goods_name", new String[] { "Sword", "Shield" })
				.putExtra("goods_icon", new String[] { AdServer.base() + "/upload/virgood/icon/g1.png", null })
				.putExtra("goods_flag", new String[] { "0", "1" });
		// The first opening fetches g1's icon and caches it; the wait below confirms the cache row
		// is finished.
		Robolectric.buildActivity(TheAdVirtualGoods.class, intent).setup();
		assertNotNull(AdServer.await("/upload/virgood/icon/g1.png", 5000));
		final GoodsDatabase cache = new GoodsDatabase(host, new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiGoods.db"));
		waitFor("icon cached", () -> cache.getIsFinish("g1.png") == 1);
		cache.close();

		// The second opening must show the icon from that cache.
		final TheAdVirtualGoods picker = Robolectric.buildActivity(TheAdVirtualGoods.class, intent).setup().get();
		LinearLayout rows = (LinearLayout) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final ImageView shown = (ImageView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
		waitFor("icon from the cache", () -> shown.getDrawable() != null);
		// Two taps on the first row raise its count to "2".
		touch(rows.getChildAt(0), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		touch(rows.getChildAt(0), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
		ShadowLooper.idleMainLooper();
		assertEquals("2", picker.goodCounts[0]);
		// The test expects the third child to submit the choice and finish the picker.
		rows.getChildAt(2).performClick();
		waitFor("finished", picker::isFinishing);

		// The submission carries g1 with scnt "2"; the result, code 339, maps each goods id to its
		// count, with "0" for g2.
		JSONObject goods = data(AdServer.await("/idva/svgoodsdk/", 0)).getJSONArray("goods").getJSONObject(0);
		assertEquals("g1", goods.getString("vgood_id"));
		assertEquals("2", goods.getString("scnt"));
		assertEquals(339, shadowOf(picker).getResultCode());
		assertEquals("2", shadowOf(picker).getResultIntent().getStringExtra("g1"));
		assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("g2"));
	}
}
