/*
 * Calls the charging entry points of the LTCharge singleton directly, with a launcher activity as
 * host whose started activities and returned results are inspected through its shadow. Purchases
 * go out as a request for a result, and the result is handed back to the launcher by hand. The
 * status test puts a hero holding gems into the static current-hero slot and delivers the
 * broadcast to the receiver the manifest resolves. Ranking and score calls are checked only as the
 * explicit intents they start.
 */
package com.garsario.framework.plugin.cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.garsario.framework.core.JoyLibActivity;
import com.garsario.pay.chargelib.googleIAB.GoogleIABChargeActivity;

import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The charging calls no screen of the game makes, with the launcher as host. */
@RunWith(RobolectricTestRunner.class)
public class LTChargeTest {
  private JoyLibActivity launcher;
  /**
   * One instance from getInstance, so running and success states persist between calls, which the
   * second purchase check relies on.
   */
  private final LTCharge charge = LTCharge.getInstance();

  @Before
  public void setUp() {
    // host: no Play store here, so Google's billing service does not bind
    shadowOf(RuntimeEnvironment.getApplication())
        .declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
    // Only create() runs; the launcher serves as the host that starts activities and receives
    // results.
    launcher = Robolectric.buildActivity(JoyLibActivity.class).create().get();
  }

  @After
  public void forgetHero() {
    CGame.curHero = null; // static: a later test's game would start with this hero
  }

  private ShadowActivity.IntentForResult buyGoods() {
    charge.startBuyGoods("gems_100");
    // startBuyGoods starts an activity for result from the launcher, and the shadow hands that
    // request back.
    return shadowOf(launcher).getNextStartedActivityForResult();
  }

  @Test
  public void googlePurchaseEndsUnpaidBackInLTCharge() {
    ShadowActivity.IntentForResult asked = buyGoods();
    // The request uses code 3, and the charge stays running until a result comes back.
    assertEquals(3, asked.requestCode);
    assertTrue(charge.isRunning());

    // The billing activity runs with no bindable market and sets its own result, which is then
    // passed to the launcher as its activity result.
    Activity iab = Robolectric.buildActivity(GoogleIABChargeActivity.class, asked.intent).setup().get();
    shadowOf(launcher).receiveResult(asked.intent, shadowOf(iab).getResultCode(),
        shadowOf(iab).getResultIntent());
    assertFalse(charge.isRunning());
    assertFalse(charge.chargeSuccess());
  }

  @Test
  public void onlyAChargeResultReachesLTChargeAndEachPurchaseStartsUnpaid() {
    ShadowActivity.IntentForResult asked = buyGoods();
    // a result without "ChargeResult" (the gift ad's) is not a charge result
    shadowOf(launcher).receiveResult(asked.intent, 1, new Intent());
    assertTrue(charge.isRunning());
    // the test's own paid answer
    shadowOf(launcher).receiveResult(asked.intent, 1, new Intent().putExtra("ChargeResult", "5001"));
    assertTrue(charge.chargeSuccess());

    buyGoods();
    // A new purchase clears the earlier success.
    assertFalse(charge.chargeSuccess());
  }

  @Test
  public void fortumoStatusGrantsGemsOnlyWhenPaid() throws Exception {
    XHero hero = new XHero();
    hero.initGoodsList();
    // The hero starts with 5 of goods 36; getAGood returns that same stack, whose counter the
    // broadcasts change.
    hero.addGoods(ItemMgr.createGoods((short) 1, (short) 36, (byte) 0, false), (short) 5);
    CGame.curHero = hero;
    Goods gems = hero.getAGood(36, (byte) 1);

    // 3: not billed, as Fortumo reports a failed or canceled payment
    status(3, "10");
    assertEquals(5, gems.counter);
    // 2: billed, sent only by this test
    status(2, "10");
    // Only status 2 adds the 10 credits: the counter goes from 5 to 15, after status 3 left it at
    // 5.
    assertEquals(15, gems.counter);
  }

  /** The host delivers Fortumo's status broadcast to the receiver the manifest names for it. */
  private void status(int billingStatus, String credits) throws Exception {
    Intent status = new Intent("com.fortumo.android.PAYMENT_STATUS_CHANGED")
        .putExtra("billing_status", billingStatus).putExtra("credit_amount", credits);
    // Resolving through the package manager checks the manifest: exactly one receiver matches,
    // guarded by that permission.
    List<ResolveInfo> receivers = launcher.getPackageManager().queryBroadcastReceivers(status, 0);
    assertEquals(1, receivers.size());
    assertEquals("com.your.domain.PAYMENT_BROADCAST_PERMISSION", receivers.get(0).activityInfo.permission);
    // The resolved class is instantiated by name, and its onReceive is called directly with the
    // launcher as context.
    BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name)
        .getDeclaredConstructor().newInstance();
    receiver.onReceive(launcher, status);
  }

  @Test
  public void rankWallAndScoreGoToTheHost() {
    LTCharge.showRankWall();
    Intent rank = shadowOf(launcher).getNextStartedActivity();
    // Both calls start explicit activities in another package; only the intents are checked, and
    // nothing there runs.
    assertEquals("com.garsario/com.garsario.launchui.RankWallActivity",
        rank.getComponent().flattenToString());

    LTCharge.submitScore(1200);
    Intent score = shadowOf(launcher).getNextStartedActivity();
    assertEquals("com.garsario/com.garsario.launchui.SubmitScoreActivity",
        score.getComponent().flattenToString());
    assertEquals("1200", score.getStringExtra("score"));
    assertEquals("0", score.getStringExtra("gameId")); // cha.pro
    // packname carries the host's own package name.
    assertEquals(launcher.getPackageName(), score.getStringExtra("packname"));
  }
}
