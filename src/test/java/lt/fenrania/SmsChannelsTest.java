/*
 * Calls each SMS billing class, CMSMS, LTSMSDX, QQSMS and UCSMS, as the game would. A host
 * activity is set and the hero holds five of goods 36. Each test checks the state the class
 * reports, and the gem count, once the SDK call below it fails or cancels.
 */
package lt.fenrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garsario.framework.plugin.cz.LTCharge;
import com.uc.paymentsdk.payment.PaymentsActivity;

import game.CGame;
import game.item.Goods;
import game.item.ItemMgr;
import game.object.XHero;

import lt.fenrania.cm.CMSMS;
import lt.fenrania.dx.LTSMSDX;
import lt.fenrania.qq.QQSMS;
import lt.fenrania.uc.UCSMS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Chinese SMS channels, called as a caller does, all end unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SmsChannelsTest {
	private Activity host;
	/** The hero's gems (goods 36, an item), 5 of them. */
	private Goods gems;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The billing classes start their screens from this activity, so the UC test finds the
		// started intent on its shadow.
		LTCharge.hostActivity = host; // as the launcher does
		XHero hero = new XHero();
		hero.initGoodsList();
		hero.addGoods(ItemMgr.createGoods((short) 1, (short) 36, (byte) 0, false), (short) 5);
		CGame.curHero = hero;
		gems = hero.getAGood(36, (byte) 1);
	}

	@After
	public void forgetHero() {
		CGame.curHero = null; // static: a later test's game would start with this hero
	}

	@Test
	public void chinaMobileBillingFailsAndItsExitEndsTheGame() {
		// GameInterface.doBilling calls onBillingFail at once, so the send state is set before
		// sendSMS returns.
		CMSMS.sendSMS(false, true, "001");
		assertEquals(101, CMSMS.getSendState());
		assertEquals(4, gems.counter); // the code's own rule: a failed billing takes a gem away

		assertTrue(CMSMS.isMusic());
		CMSMS.moreGame();
		// Set first, so the false that follows comes from exitGame, whose exit callback confirms
		// at once.
		CGame.isRunning = true;
		CMSMS.exitGame();
		assertFalse(CGame.isRunning);
	}

	@Test
	public void chinaTelecomFeeCheckFails() {
		LTSMSDX.sendMessage("fee01", host.getPackageName(), "Game122", "1.0", null);
		// SMS.checkFee calls smsFail, so the success flag stays 0.
		assertEquals(0, LTSMSDX.getIsSUC());
	}

	@Test
	public void qqBillingPointIsNotAvailable() {
		QQSMS.initQQ(LTCharge.getInstance());
		QQSMS.sendMessage(1, "order1");
		assertEquals(0, QQSMS.getSMSstate());
		// Unlike the CMSMS path, this one leaves the gem count at five.
		assertEquals(5, gems.counter);
		QQSMS.QQDestory();
	}

	@Test
	public void ucPaymentScreenClosesCancelled() {
		UCSMS.initUC();
		UCSMS.sendMessage("Gems", "100 gems", "2.00", "order1", 1);
		// Payment goes through PaymentsActivity, started for a result from the host with the
		// payment info as a serializable extra.
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(PaymentsActivity.class.getName(), asked.intent.getComponent().getClassName());
		assertNotNull(asked.intent.getSerializableExtra("com.mappn.sdk.paymentinfo"));

		// Started with that intent, the payment screen finishes at once with a cancelled result.
		Activity pay = Robolectric.buildActivity(PaymentsActivity.class, asked.intent).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
		assertEquals(1, UCSMS.getSendState()); // the code's own: set before the payment, never reset
	}
}
