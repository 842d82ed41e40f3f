package com.dradalio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.RelativeLayout;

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

	private Activity host;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device has an SD card
		AdServer.start();
		AdServer.clear();
		AdServer.setBalance(0);
		setOnline(true); // the host's network: Wi-Fi (Robolectric's default one has no type name)
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void endSession() throws Exception {
		AppConnect.getInstance(host).finalize();
		AdServer.await("/idva/finalize/", 5000);
	}

	private static JSONObject data(AdServer.Request r) throws Exception {
		assertNotNull("request not received", r);
		return new JSONObject(r.payload).getJSONObject("data");
	}

	/** The next Activity the app started (waiting for background threads), or null. */
	private static Intent nextStarted() throws InterruptedException {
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
		shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
	}

	// Job 21
	@Test
	public void sessionIsReportedAtStartAndEndAndAPendingInstallActionIsResent() throws Exception {
		AppConnect.usrdate = "??>>~"; // its Base64 holds '/' and '+', which stay in the URL path
		AppConnect.getInstance(host);
		JSONObject init = data(AdServer.await("/idva/init/", 5000));
		assertEquals("game122-en", init.getString("app_list_id"));
		assertEquals("juzi", init.getString("market_list_id"));
		assertEquals("??>>~", init.getString("usrdata"));
		assertEquals("0", init.getString("countTime"));

		// An install whose report fails (offline) is kept for the next session.
		File dbFile = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db");
		DownloadDatabase db = new DownloadDatabase(dbFile);
		db.insertRecord("game", 100, "game.apk", AdServer.BASE + "/game.apk", "已完成", "55");
		db.close();
		setOnline(false);
		new InstallReceiver("game").onReceive(host, new Intent(Intent.ACTION_PACKAGE_ADDED));
		setOnline(true);

		Thread.sleep(5);
		AppConnect.getInstance(host).finalize();
		JSONObject end = data(AdServer.await("/idva/finalize/", 5000));
		assertTrue(Long.parseLong(end.getString("countTime")) >= 5);

		AdServer.clear();
		AppConnect.getInstance(host);
		JSONObject action = data(AdServer.await("/idva/action/", 5000));
		assertEquals("55", action.getString("app_list_id"));
		assertEquals("1", action.getString("type"));
		String pending = "55";
		for (int i = 0; i < 250 && pending != null; i++) {
			Thread.sleep(20);
			db = new DownloadDatabase(dbFile);
			pending = db.getFileLength("act");
			db.close();
		}
		assertNull("acknowledged action is dropped", pending);
		AdServer.clear();
		AppConnect.usrdate = "";
	}

	// Job 22
	@Test
	public void pagesOpenWithTheirAddressAndTheirLinksAndBridgeWork() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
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
			assertTrue(url, url.startsWith(AdServer.BASE + page[1]));
			JSONObject payload = new JSONObject(new String(Base64.decode(url.substring((AdServer.BASE + page[1]).length()))))
					.getJSONObject("data");
			assertEquals("game122-en", payload.getString("app_list_id"));
			assertEquals(page[0].equals("alipay") ? "30" : "", payload.optString("gold"));
			if (intent == null) {
				intent = started;
			}
		}

		ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
		WebActivity wall = controller.get();
		ShadowWebView web = shadowOf(wall.webView);
		assertEquals(intent.getStringExtra("responseURL"), web.getLastLoadedUrl());

		android.webkit.WebViewClient client = web.getWebViewClient();
		String link = AdServer.BASE + "/adva/wallself/x#juzi=a@com.example.game@77";
		client.shouldOverrideUrlLoading(wall.webView, link);
		assertEquals(link, web.getLastLoadedUrl());
		web.pushEntryToHistory(intent.getStringExtra("responseURL")); // what the WebView's own loads would do
		web.pushEntryToHistory(link);
		assertEquals("77", wall.statusCode);
		assertTrue("a wall link clears the cache", web.wasClearCacheCalled());
		client.shouldOverrideUrlLoading(wall.webView, AdServer.BASE + "/backwall.rar");
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(wall.isFinishing());
		client.shouldOverrideUrlLoading(wall.webView, AdServer.BASE + "/closejzimg.rar");
		assertTrue(wall.isFinishing());

		JuZiUrl bridge = (JuZiUrl) web.getJavascriptInterface("juziwall");
		assertTrue(bridge.getPackagename(host.getPackageName()));
		assertFalse(bridge.getPackagename("com.example.absent"));
		PrefsStore.saveJson("123;456", host);
		assertEquals("123;456", bridge.getFlowNumber());
		bridge.cleanRms();
		assertEquals("null", bridge.getFlowNumber());
		bridge.pageReload();
		assertEquals(1, web.getReloadInvocations());
	}

	// Job 25
	@Test
	public void withNoBalanceSpendingGrantsNothingAndOpensTheOfferWall() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		assertEquals("0", sdk.getPoints());
		assertEquals("game122-en", data(AdServer.await("/adva/usrinfo/", 0)).getString("app_list_id"));

		assertEquals("Lackofbalance", sdk.spendPoints(host, 10));
		JSONObject charge = data(AdServer.await("/idva/chgmnyva/", 0));
		assertEquals(10, charge.getInt("money"));
		assertNotEquals("", charge.getString("flownumber"));
		assertEquals(0, AdServer.balance());

		Intent wall = nextStarted();
		assertNotNull("offer wall opened", wall);
		assertTrue(wall.getStringExtra("responseURL").startsWith(AdServer.BASE + "/adva/wallva/"));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
	}

	// Reply handling: a spend that gets no reply is no success, even after one that did.
	@Test
	public void aFailedSpendAfterASuccessGrantsNothing() throws Exception {
		AppConnect sdk = AppConnect.getInstance(host);
		AdServer.setBalance(10);
		assertEquals("Success", sdk.spendPoints(host, 10));
		assertEquals(0, AdServer.balance());

		setOnline(false);
		assertNotEquals("Success", sdk.spendPoints(host, 10));
		ShadowLooper.idleMainLooper();
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	// Job 29
	@Test
	public void sdkLauncherShowsItsLayoutThenTheOfferWall() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		RelativeLayout layout = controller.get().findViewById(R.id.relativeLayout1);
		assertNotNull(layout.getBackground());
		assertEquals(R.drawable.arrow_right, shadowOf(layout.getBackground()).getCreatedFromResId());
		assertNotNull(AdServer.await("/idva/init/", 5000));

		Intent wall = nextStarted();
		assertEquals(WebActivity.class.getName(), wall.getComponent().getClassName());
		assertTrue(wall.getStringExtra("responseURL").startsWith(AdServer.BASE + "/adva/wallva/"));

		controller.destroy();
		assertNotNull(AdServer.await("/idva/finalize/", 5000));
	}
}
