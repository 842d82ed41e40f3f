/*
 * Exercises three rules of the payment client without any screen. The first is how a request URL
 * is signed. The second is that a reply counts only when its signature header matches an MD5 of
 * the body plus the client's key. The third is how leaving the panel maps to result codes. The
 * reply test runs a JDK HttpServer on a free loopback port that serves one fixed body, and a
 * per-path table decides which signature header, if any, goes out.
 */
package com.garsafen.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.net.RequestSigner;
import boku.status.StatusResult;
import com.garsafen.mobile.android.FinishResponseResolver;
import com.garsafen.mobile.android.ui.FinishCondition;
import com.garsafen.mobile.api.BokuAvailability;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.HttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import xmlresponse.BaseStatusResult;

/** The rules the Boku jobs rest on: request signing, the reply-signature check, the result codes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXml.class)
public class BokuRulesTest {

    @Test
    public void requestSignatureCoversSortedNonEmptyParametersAndSecret() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // An empty value is still sent as a query parameter but is left out of the signed string
        // built below.
        params.put("e", "");
        Uri url = Uri.parse(RequestSigner.buildSignedUrl("http://h/p", params, "secret"));

        assertEquals("", url.getQueryParameter("e"));
        // Non-empty parameters in key order, each key followed by its value, including
        // client-type, client-version and timestamp added by buildSignedUrl, then the secret; a=1
        // and b=2 give "a1b2...". The timestamp is read back from the URL because it is set at
        // signing time.
        String signed = "a1b2client-typeandroidclient-version1.0timestamp" + url.getQueryParameter("timestamp") + "secret";
        assertEquals(RequestSigner.md5Hex(signed.getBytes()), url.getQueryParameter("sig"));
    }

    @Test
    public void replyCountsOnlyWhenSignedWithTheKey() throws Exception {
        String body = "<response><result-code>0</result-code><status>AVAILABLE</status></response>\n";
        Map<String, String> signatures = new HashMap<>();
        // /good is signed with the client's key and /wrong with another key; /unsigned has no
        // entry and so gets no header at all.
        signatures.put("/good", RequestSigner.md5Hex((body + "key").getBytes()));
        signatures.put("/wrong", RequestSigner.md5Hex((body + "other").getBytes()));
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String sig = signatures.get(exchange.getRequestURI().getPath());
            if (sig != null) {
                exchange.getResponseHeaders().add("X-PAYMO-RESPONSE-SIGNATURE", sig);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpClient http = new HttpClient("key");
            BaseStatusResult good = http.fetchAvailability(base + "/good");
            assertTrue(good instanceof StatusResult);
            assertEquals(BokuAvailability.AVAILABLE, ((StatusResult) good).getAvailability());
            for (String path : new String[] { "/wrong", "/unsigned" }) {
                BaseStatusResult bad = http.fetchAvailability(base + path);
                assertFalse(bad instanceof StatusResult);
                // A mismatched signature and a missing one both yield a plain result with code 28
                // instead of the parsed availability.
                assertEquals(28, bad.getCode());
            }
        } finally {
            // stop(0) closes at once, so the port is freed even when an assertion above fails.
            server.stop(0);
        }
    }

    @Test
    public void leavingThePanelGivesItsCodeAndAResultPassesThrough() {
        BaseStatusResult result = new BaseStatusResult();
        FinishResponseResolver resolver = new FinishResponseResolver(result);
        // Leaving before opt-in gives 302 and after opt-in 301; a transaction termination hands
        // back the stored result object itself.
        assertEquals(302, resolver.resolveFinishResponse(FinishCondition.USER_TERMINATION_PRE_OPTIN).getCode());
        assertEquals(301, resolver.resolveFinishResponse(FinishCondition.USER_TERMINATION_POST_OPTIN).getCode());
        assertSame(result, resolver.resolveFinishResponse(FinishCondition.TRANSACTION_TERMINATION));
    }
}
