/*
 * Runs the payment client's status calls against a local server started before each test for
 * merchant m1 with key key1, with the emulated SIM operator set first. Availability is checked
 * with the right credentials, a wrong key and an unknown merchant. A transaction is prepared
 * through the raw HTTP client and parser, and its id then drives the status query.
 */
package com.garsafen.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Xml;

import app.purchase.xml.PurchaseResponseParser;
import com.garsafen.mobile.android.PrepareRequestBuilder;
import com.garsafen.mobile.api.BokuAvailability;
import com.garsafen.mobile.api.BokuService;
import com.garsafen.mobile.api.Transaction;
import com.garsafen.mobile.api.TransactionStatus;
import net.HttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import servers.BokuServer;

/** Availability and transaction status from the stand-in Boku server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXml.class)
public class BokuServiceTest {

    private BokuServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = BokuServer.start("m1", "key1");
        context = RuntimeEnvironment.getApplication();
        // The operator code is set on the shadow TelephonyManager before any client call reads it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("310260");
    }

    @After
    public void tearDown() {
        // Stopping in @After frees the server even when an assertion fails.
        server.stop();
    }

    @Test
    public void availabilityIsTheServersForItsMerchantOnly() {
        assertEquals(BokuAvailability.AVAILABLE, BokuService.checkNetworkAvailability(context, "m1", "key1", "s1"));
        // a request signed with another key, and a merchant the server does not know
        assertEquals(BokuAvailability.ERROR, BokuService.checkNetworkAvailability(context, "m1", "key2", "s1"));
        assertEquals(BokuAvailability.ERROR, BokuService.checkNetworkAvailability(context, "m9", "key1", "s1"));
    }

    @Test
    public void preparedTransactionStaysUnconfirmed() throws Exception {
        Intent intent = new Intent().putExtra(Transaction.MERCHANT_ID, "m1").putExtra(Transaction.API_KEY, "key1")
                .putExtra(Transaction.SERVICE_ID, "s1");
        PurchaseResponseParser parser = new PurchaseResponseParser();
        // Prepares the transaction straight through the HTTP client, with no panel, so the server
        // only sees the prepare request; the XML reply goes through the shadowed Xml.parse.
        Xml.parse(new HttpClient("key1").execute(new PrepareRequestBuilder(intent).buildPrepareRequest()).getStream(),
                Xml.Encoding.UTF_8, parser);
        String trxId = parser.getResponse().getTrxId();

        TransactionStatus status = BokuService.checkTransactionStatus(context, "m1", "key1", trxId);
        assertEquals(trxId, status.getTransactionId());
        // A prepared but unconfirmed transaction echoes its id and reports NOT_CONFIRMED with the
        // server's message.
        assertEquals(String.valueOf(BokuServer.NOT_CONFIRMED), status.getResultCode());
        assertEquals("payment not confirmed (prepared)", status.getResultMessage());
        // An id the server never issued yields UNKNOWN_TRANSACTION as the result code.
        assertEquals(String.valueOf(BokuServer.UNKNOWN_TRANSACTION),
                BokuService.checkTransactionStatus(context, "m1", "key1", "T0").getResultCode());
    }
}
