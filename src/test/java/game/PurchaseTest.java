package game;

import static game.GameTime.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dradalio.main.WebActivity;
import com.garsario.framework.core.JoyLibActivity;
import com.garsario.framework.plugin.cz.LTCharge;
import com.garsario.pay.chargelib.fortumo.FortumoChargeActivity;
import com.garsario.pay.ui.InGameAdActivity;

import game.item.Goods;
import game.object.XHero;
import game.ui.GameUI;
import game.ui.UIdata;

import java.util.ArrayList;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Purchases and offers from the game's own screens, on a game started from the
 * launcher as the start harness does; taps in the game's 400x240 coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one game (CMIDlet's) for the class: the title first
public class PurchaseTest {
  private ActivityController<JoyLibActivity> launcher;
  private JoyLibActivity activity;

  /** The host as the start harness gives it: the ad stand-in, an SD card and Wi-Fi. */
  @Before
  public void setUp() throws Exception {
    String ads = servers.AdServer.start();
    // Changed in place: the package manager's own info, so the app reads these values.
    Bundle settings = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
        .applicationInfo.metaData;
    settings.putString("JUZI_ID_SERVER", ads);
    settings.putString("JUZI_IMAGE_SERVER", ads);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
    // getTypeName() returns this field, which newInstance leaves unset.
    ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
  }

  private void key(int code) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    run(60);
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    run(300);
  }

  /** Logo, title, New Game, the first save slot, level 0. */
  private void newGame() {
    start();
    // Up to four OK presses 700 ms apart, stopping once the game runs. Then at most 150 × 100 ms =
    // 15 s of waiting.
    for (int i = 0; i < 4 && CGame.gameState != CGame.GST_GAME_RUN; i++) {
      key(KeyEvent.KEYCODE_DPAD_CENTER);
      run(700);
    }
    for (int i = 0; i < 150 && CGame.gameState != CGame.GST_GAME_RUN; i++) {
      run(100);
    }
    assertEquals(CGame.GST_GAME_RUN, CGame.gameState);
    run(500);
  }

  private void tap(int x, int y) {
    long t = SystemClock.uptimeMillis();
    // Touches go straight to the focused view, not through the activity.
    activity.getWindow().getDecorView().findFocus().dispatchTouchEvent(
        MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * 2, y * 2, 0));
    run(60);
    activity.getWindow().getDecorView().findFocus().dispatchTouchEvent(
        MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x * 2, y * 2, 0));
    run(300);
  }

  private void start() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    launcher = Robolectric.buildActivity(JoyLibActivity.class).setup();
    activity = launcher.get();
    // Enough real time for the start and the logo.
    run(4000);
    if (CGame.bGamePause) {
      tap(200, 120); // an earlier test's game, paused when its launcher went
    }
  }

  @After
  public void tearDown() {
    // Pause and stop only: the one game of the class stays for the next test, which finds it
    // paused.
    launcher.pause().stop();
  }

  /** Buy Gold from the left menu ("More"); the SMS gets no sent report, then reports. */
  @Test
  public void smsPurchaseNotSentGrantsNothingAndCancelReturns() throws Exception {
    newGame();
    XHero hero = CGame.curHero;
    key(KeyEvent.KEYCODE_MENU); // the left menu once (its task list), back to the game
    key(KeyEvent.KEYCODE_SOFT_RIGHT);
    key(KeyEvent.KEYCODE_SOFT_RIGHT); // the in-game menu
    tap(40, 145); // More
    tap(125, 90); // Buy Gold
    tap(125, 90);
    assertEquals(14, CGame.gameState);
    assertEquals("purchase 2?", MessageQQ.curShowString); // l1.bin's text for type 2
    int money = hero.money;
    int gems = gemCount(hero);
    // Taken before the confirm, so a failed send must leave the fee store byte for byte the same.
    byte[] store = feeStore();

    tap(125, 177); // confirm
    // At most 150 × 100 ms = 15 s for the failure to show.
    for (int i = 0; i < 150 && MessageQQ.curState != MessageQQ.STATE_SEND_FAIL; i++) {
      run(100);
    }
    assertEquals(MessageQQ.STATE_SEND_FAIL, MessageQQ.curState);
    assertTrue(MessageQQ.curShowString.contains("\u4ed8\u8d39\u5931\u8d25")); // payment failed
    // The message did go out as "02". Only its sent report never came.
    assertEquals("02", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    // No purchase type at all is marked bought.
    for (boolean bought : MessageQQ.isBuyLevel) {
      assertFalse(bought);
    }
    assertEquals(money, hero.money);
    assertEquals(gems, gemCount(hero));
    assertArrayEquals(store, feeStore());

    tap(275, 177); // back
    assertNotEquals(14, CGame.gameState);

    // a message reported sent (after 300 ms: a send under 150 ms counts as failed) buys the gold;
    // the report is the test's
    tap(125, 90);
    tap(125, 90);
    assertEquals(14, CGame.gameState);
    // 300 ms is above the 150 ms under which a send counts as failed.
    confirmAndReport(Activity.RESULT_OK, 300);
    assertEquals(MessageQQ.STATE_SEND_SUC, MessageQQ.curState);
    assertTrue(MessageQQ.isBuyLevel[MessageQQ.TYPE_MONEY]);
    tap(275, 177); // back: the gold is handed over
    // The gold is added only when the screen is left, not when the report arrives.
    assertEquals(money + 50000, hero.money);
  }

  /** Confirms the SMS screen and, ms of real time after the message went out, reports its result. */
  private void confirmAndReport(int result, long ms) throws Exception {
    ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
    ShadowSmsManager.TextSmsParams before = sms.getLastSentTextMessageParams();
    View view = activity.getWindow().getDecorView().findFocus();
    long t = SystemClock.uptimeMillis();
    // (250, 354) is the confirm button at (125, 177) in view pixels.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 354, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 250, 354, 0));
    // Compared by reference: a new send replaces the last params object. At most 5000 sleeps of at
    // least 1 ms.
    for (int i = 0; i < 5000 && sms.getLastSentTextMessageParams() == before; i++) {
      Thread.sleep(1);
    }
    Thread.sleep(ms);
    // The code given to send is the result code the sent-report receiver reads, as a device would
    // report it.
    sms.getLastSentTextMessageParams().getSentIntent().send(result);
    // At most 100 × 50 ms = 5 s for the game to leave the sending state.
    for (int i = 0; i < 100 && MessageQQ.curState == MessageQQ.STATE_SENDING; i++) {
      run(50);
    }
  }

  /** The user presses the button of that text on an activity's screen. */
  private static void click(Activity a, String text) {
    ArrayList<View> found = new ArrayList<>();
    a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    // Clicks the first match. With no match, get(0) throws and the test fails.
    found.get(0).performClick();
  }

  private static int gemCount(XHero hero) {
    // The test counts item 36 of kind 1 as gems. Null means none held, which is counted as 0.
    Goods gems = hero.getAGood(36, (byte) 1);
    return gems == null ? 0 : gems.counter;
  }

  private static byte[] feeStore() throws Exception {
    RecordStore rs = RecordStore.openRecordStore("ARP_FEE", true);
    try {
      // In a MIDP record store the first record's id is 1. An empty store gives an empty array, so
      // the compare still works.
      return rs.getNumRecords() == 0 ? new byte[0] : rs.getRecord(1);
    } finally {
      // Each open must be matched by a close, or the store stays open into later tests.
      rs.closeRecordStore();
    }
  }

  /** The title's "Get gems" tip: Free opens the offer wall, Buy the Fortumo charge. */
  @Test
  public void freeGemsOpensTheOfferWallAndBuyGemsEndsUnpaidFromTheTitle() {
    start();
    run(2000);
    key(KeyEvent.KEYCODE_DPAD_CENTER); // the title
    run(2000);
    tap(80, 12); // Get gems
    run(500);
    tap(130, 168); // Free
    Intent wall = null;
    // Free starts the wall from the application, so the application's started activities are
    // polled: at most 100 × 50 ms = 5 s.
    for (int i = 0; i < 100 && wall == null; i++) {
      run(50);
      wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    assertEquals(WebActivity.class.getName(), wall.getComponent().getClassName());
    assertTrue(wall.getStringExtra("responseURL").contains("/adva/wallva/"));

    tap(80, 12);
    run(500);
    tap(200, 168); // Buy
    // Buy, unlike Free, starts the charge for a result from the game's activity.
    ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(FortumoChargeActivity.class.getName(), asked.intent.getComponent().getClassName());
    assertTrue(MessageQQ.ltChg.isRunning());
    // Stopped before the charge activity is built, as a device hides the game behind it.
    launcher.pause().stop(); // the host shows the charge screen
    Activity fortumo = Robolectric.buildActivity(FortumoChargeActivity.class, asked.intent)
        .setup().get();
    click(fortumo, "Pay"); // the stand-in's payment fails
    // The charge result is handed back by hand, with the code and data the charge activity set.
    shadowOf(activity).receiveResult(asked.intent, shadowOf(fortumo).getResultCode(),
        shadowOf(fortumo).getResultIntent());
    // The game's activity comes back to the front after its result, as on a device.
    launcher.restart().start().resume();
    assertFalse(MessageQQ.ltChg.isRunning());
    assertFalse(MessageQQ.ltChg.chargeSuccess());
  }

  /** The gem shop sells for the hero's gems (a first play starts with one) only when enough. */
  @Test
  public void gemShopSellsOnlyForEnoughGems() {
    newGame();
    XHero hero = CGame.curHero;
    assertEquals(1, gemCount(hero));
    tap(376, 17); // the gem shop
    int x = UIdata.getBlockCenterX(39, 2);
    int y = UIdata.getBlockCenterY(39, 2);
    tap(x, y); // the first experience offer (6 gems)
    tap(x, y); // buy it
    assertTrue(GameUI.isShowTips_2); // the "get gems" tip instead
    assertEquals(1, gemCount(hero));
    // The experience multiplier stays at 1.0, so nothing was bought.
    assertEquals(1.0, GameUI.EXP_multiple, 0);
    tap(UIdata.getBlockCenterX(48, 4), UIdata.getBlockCenterY(48, 4)); // the tip's back
    tap(UIdata.getBlockCenterX(38, 2), UIdata.getBlockCenterY(38, 2)); // out of the shop
  }

  /** The HUD's gift button opens InGameAdActivity; only a taken gift adds its gold. */
  @Test
  public void giftButtonOpensTheAdAndATakenGiftAddsGold() {
    newGame();
    XHero hero = CGame.curHero;
    int money = hero.money;
    tap(378, 57);
    ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(LTCharge.REVIEW_REQUEST_CODE, asked.requestCode);
    assertEquals(InGameAdActivity.class.getName(), asked.intent.getComponent().getClassName());
    // The 1000 offered here is the gold a taken gift adds below.
    assertEquals(1000, asked.intent.getIntExtra("giftCount", 0));

    // A closed ad returns RESULT_CANCELED with no data.
    shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null); // closed
    assertEquals(money, hero.money);

    tap(378, 57);
    asked = shadowOf(activity).getNextStartedActivityForResult();
    launcher.pause().stop();
    Activity ad = Robolectric.buildActivity(InGameAdActivity.class, asked.intent).setup().get();
    click(ad, "Get");
    shadowOf(activity).receiveResult(asked.intent, shadowOf(ad).getResultCode(),
        shadowOf(ad).getResultIntent());
    launcher.restart().start().resume();
    assertEquals(money + 1000, hero.money);
    assertTrue(CGame.gift_shifou); // the gift's tip shows until a touch
    tap(200, 120);
    assertFalse(CGame.gift_shifou);
  }
}
