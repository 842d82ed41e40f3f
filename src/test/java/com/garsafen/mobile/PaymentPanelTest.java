/*
 * Drives the payment panel activity end to end against a local payment server and records the
 * events the app reports through a local callback service. The panel does its network work on its
 * own threads. The tests therefore alternate real sleeps with idling the Robolectric main looper,
 * and read the server's recorded MO messages and per-transaction states to see how far a flow got.
 * Each flow ends in a dialog whose positive button closes the panel with a canceled result, and
 * the result code tells why.
 */
package com.garsafen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.garsafen.mobile.android.PaymentPanelActivity;
import com.garsafen.mobile.api.BokuLocalCallbackService;
import com.garsafen.mobile.api.Common;
import com.garsafen.mobile.api.Transaction;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import servers.BokuServer;

/** The payment panel against the stand-in Boku server runs the opt-in steps and ends unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXml.class)
public class PaymentPanelTest {

    private BokuServer server;
    private Application app;
    /**
     * JUnit builds a new test instance per test, so entries from an earlier test never carry over.
     */
    private final List<String> callbacks = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BokuServer.start("m1", "key1");
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("310260");
        // The anonymous subclass is registered with setUp(app) and turns each requested or
        // finished event into one string in the list.
        new BokuLocalCallbackService() {
            @Override
            public void onTransactionRequested(String trxId) {
                callbacks.add("requested " + trxId);
            }

            @Override
            public void onTransactionFinished(String code, String message, String trxId) {
                callbacks.add("finished " + code + " " + trxId);
            }
        }.setUp(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent purchase() {
        return new Intent(app, PaymentPanelActivity.class).putExtra(Transaction.MERCHANT_ID, "m1")
                .putExtra(Transaction.API_KEY, "key1").putExtra(Transaction.SERVICE_ID, "s1")
                .putExtra(Transaction.PRODUCT_DESCRIPTION, "100 gems");
    }

    /** Runs the main looper (real time passes for the panel's threads) until the condition holds. */
    private void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 turns of 50 ms, about 10 s of real time; it returns quietly on time-out, so
        // callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for a dialog and presses its button. */
    private void pressDialogButton() throws InterruptedException {
        // The latest dialog stays null until the panel shows one.
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The click's handler sets the activity result; the idle that follows runs whatever the
        // click posted to the main looper.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseSendsItsMoWaitsForTheMtAndEndsUnpaidAtTheTimeOut() throws Exception {
        PaymentPanelActivity panel = Robolectric.buildActivity(PaymentPanelActivity.class, purchase()).setup().get();
        runUntil(() -> !server.moMessages.isEmpty());
        // The first callback carries the new transaction id after the fixed prefix.
        String trxId = callbacks.get(0).substring("requested ".length());
        assertEquals(List.of("PAY " + trxId), server.moMessages);
        // A real 1.5 s wait plus an idle lets the panel's thread reach its waiting step before the
        // server state is read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("waits at WAIT_FOR_MT", "opt-in", server.transactions.get(trxId));

        // the MT, as the host delivers it: a GSM SMS-DELIVER from 12345 saying "Y"
        byte[] pdu = HexFormat.of().parseHex("000405812143f5000062213150530000" + "0159");
        // Delivered as the platform's SMS_RECEIVED broadcast, with a PDU array and the 3gpp format
        // extra, so the app's receiver gets it as on a device.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] { pdu }).putExtra("format", "3gpp"));
        runUntil(() -> "mt-received".equals(server.transactions.get(trxId)));
        assertEquals("mt-received", server.transactions.get(trxId));
        // No dialog yet: receiving the MT does not end the flow by itself.
        assertNull(ShadowDialog.getLatestDialog());

        // the server never confirms: verify-info's 1 s x 60 and the timer's 30 s end it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // After 90 s of looper time the closing dialog is up, and pressing it sets result 303.
        pressDialogButton();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
        assertEquals("303", shadowOf(panel).getResultIntent().getStringExtra(Common.RESULT_CODE));
        assertEquals(trxId, shadowOf(panel).getResultIntent().getStringExtra(Common.BOKU_TRANSACTION_ID));
        // Exactly two callbacks arrive, requested and then finished, both with the same id.
        assertEquals(List.of("requested " + trxId, "finished 303 " + trxId), callbacks);
    }

    @Test
    public void wrongApiKeyEndsAtOnceWithTheServersAnswer() throws Exception {
        PaymentPanelActivity panel = Robolectric.buildActivity(PaymentPanelActivity.class,
                purchase().putExtra(Transaction.API_KEY, "key2")).setup().get();
        pressDialogButton();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
        // With the wrong key the panel stops after the server's first answer and passes on its
        // code and message, and no MO is ever sent.
        assertEquals("1", shadowOf(panel).getResultIntent().getStringExtra(Common.RESULT_CODE));
        assertEquals("invalid signature", shadowOf(panel).getResultIntent().getStringExtra(Common.RESULT_MESSAGE));
        assertEquals(List.of(), server.moMessages);
    }

    @Test
    public void offlineDemoSuccessDialogGrantsNothing() throws Exception {
        PaymentPanelActivity panel = Robolectric.buildActivity(PaymentPanelActivity.class,
                purchase().putExtra(Transaction.OFFLINE_DEMO_MODE, true)).setup().get();
        // 13 s of looper time lets the demo mode's delays run out before its dialog is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        pressDialogButton();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
        assertEquals("302", shadowOf(panel).getResultIntent().getStringExtra(Common.RESULT_CODE));
        // Demo mode reports only a finished event, with code 302 and a null transaction id, and no
        // requested event.
        assertEquals(List.of("finished 302 null"), callbacks);
    }
}
