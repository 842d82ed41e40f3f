/*
 * Performs blocking HTTP GETs and reads each response body fully into memory as UTF-8 text. It
 * then checks the body against the X-PAYMO-RESPONSE-SIGNATURE header. sendRequest wraps the
 * buffered body and the outcome of that check in a SignedResponse. The three fetch methods each
 * run the body through their own SAX handler. If the signature did not match, they return the
 * invalid-signature error instead of the parsed result. The remaining public methods are thin
 * aliases, plus a helper that splits query strings.
 */
package net;

import android.util.Log;
import android.util.Xml;

import boku.status.StatusXmlHandler;

import app.session.xml.SessionConfigParser;

import com.garsafen.mobile.android.PresetActivityResponses;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import log.Logger;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.helpers.DefaultHandler;

import response.SignedResponse;

import xmlresponse.BaseStatusResult;
import xmlresponse.BaseXmlHandler;

public final class HttpClient {

    /**
     * Appended to the body before hashing. When it is null, as after the no-argument constructor,
     * no response is ever marked as signed.
     */
    private String baseUrl;

    public HttpClient() {
        super();
    }

    public HttpClient(String baseUrl) {
        super();
        this.baseUrl = baseUrl;
    }

    /**
     * Any parse failure, including a NumberFormatException thrown by a handler, is logged and
     * swallowed. The caller just gets whatever the handler had built so far.
     */
    private static void parseXml(InputStream in, DefaultHandler handler) {
        try {
            Xml.parse(in, Xml.Encoding.UTF_8, handler);
        } catch (Exception err) {
            Log.e("Http Handler", "Internal error parsing XML response", err);
        }
    }

    /**
     * Returns null when the URL is null or the request or read fails. Otherwise it returns a
     * response even when the signature is missing or wrong, and callers must check
     * isSignatureValid.
     */
    public final SignedResponse sendRequest(String url) {

        SignedResponse data = null;

        if(url != null) {
            Logger.log("Http Handler", url);

            // A new client is created on every call, with 10-second connect and read timeouts.
            // Each request therefore opens its own connection.
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setStaleCheckingEnabled(httpParameters, false);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10000);
            HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
            // With redirects turned off, a 3xx reply comes back as is, and its body is what gets
            // read and hashed.
            HttpClientParams.setRedirecting(httpParameters, false);

            org.apache.http.client.HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpContext localContext = new BasicHttpContext();
            httpClient.getParams().setParameter("http.protocol.cookie-policy", "rfc2109");
            org.apache.http.client.methods.HttpGet getMethod = new org.apache.http.client.methods.HttpGet(url);

            HttpResponse response;

            try {
                response = httpClient.execute(getMethod, localContext);
            } catch (ClientProtocolException e) {
                Log.e("Http Handler", "HTTPHelp : ClientProtocolException : " + e);
                return data;
            } catch (IOException e) {
                Log.e("Http Handler", "HTTPHelp : IOException : " + e);
                // Frees the client's connections after an I/O failure before returning null.
                httpClient.getConnectionManager().shutdown();
                return data;
            }

            // Sanity check -- the content length is cast to an int, so a length
            // above the maximum integer size shows up as a negative value.  A
            // negative value is only logged here.

            if ((int) response.getEntity().getContentLength() < 0) {
                Log.e("Http Handler", "The HTTP response is too long.");
            }

            InputStream in = null;
            try {
                in = response.getEntity().getContent();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                return data;
            } catch (IOException e) {
                e.printStackTrace();
                return data;
            }

            StringBuilder httpData = new StringBuilder();
            String linein;
            try {
                // readLine drops line terminators and the loop adds "\n" after every line,
                // including the last. The hash below is computed over this rebuilt text.
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                while ((linein = reader.readLine()) != null) {
                    httpData.append(linein).append("\n");
                    Logger.log("Http Handler", linein);

                }
            } catch (UnsupportedEncodingException e1) {
                Log.e("Http Handler", "Unsupported Encoding", e1);
                return data;
            } catch (IOException e) {
                Log.e("Http Handler", "IO Exception", e);
                return data;
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Http Handler", "Error closing input stream", e);
                    return data;
                }
            }

            // Make sure the original response hasn't been tampered with!
            boolean matching = false;
            Header[] sigheaders = response.getHeaders("X-PAYMO-RESPONSE-SIGNATURE");
            // Only the first signature header is checked. The signature matches when the hex MD5
            // of body + baseUrl equals the header value exactly. For example, body "<a/>\n" with
            // baseUrl "k" hashes the string "<a/>\nk".
            if (baseUrl != null && sigheaders.length > 0) {
                String sig = sigheaders[0].getValue();
                String plainTextXml = httpData.toString();
                String calcMd5 = baseUrl;
                calcMd5 = plainTextXml + calcMd5;
                if(app.net.RequestSigner.md5Hex(calcMd5.getBytes()).equals(sig)){
                    matching = true;
                }
            }

            // The body is re-wrapped as an in-memory stream, so it can be parsed after the network
            // stream has been closed.
            data = new SignedResponse();
            data.setStream(new ByteArrayInputStream(httpData.toString().getBytes()));
            data.setSignatureValid(matching);
            return data;
        }
        return data;
    }

    public final BaseStatusResult fetchServiceResponse(String location) {
        BaseStatusResult result = null;

        SignedResponse data = sendRequest(location);
        // A null return from sendRequest passes straight through as a null result.
        if (data != null) {
            InputStream in = data.getStream();
            BaseXmlHandler handler = new BaseXmlHandler();
            parseXml(in, handler);
            // The body is parsed even when the signature fails, but the parsed result is then
            // thrown away in favour of the error result.
            if (!data.isSignatureValid()) {
                result = PresetActivityResponses.invalidSignatureError(null);
            } else {
                result = handler.getResponse();
            }
        }
        return result;
    }

    public final BaseStatusResult fetchEntity(String location) {
        BaseStatusResult result = null;
        SignedResponse data = sendRequest(location);
        if (data != null) {
            InputStream in = data.getStream();
            SessionConfigParser handler = new SessionConfigParser();
            parseXml(in, handler);
            if (!data.isSignatureValid()) {
                result = PresetActivityResponses.invalidSignatureError(null);
            } else {
                result = handler.getConfig();
            }
        }
        return result;
    }

    public final BaseStatusResult fetchAccount(String location) {
        BaseStatusResult result = null;
        SignedResponse data = sendRequest(location);
        if (data != null) {
            InputStream in = data.getStream();
            StatusXmlHandler handler = new StatusXmlHandler();
            parseXml(in, handler);
            if (!data.isSignatureValid()) {
                result = PresetActivityResponses.invalidSignatureError(null);
            } else {
                result = handler.getResult();
            }
        }
        return result;
    }

    // The calls above under the names the other parts of the SDK use.
    public final SignedResponse execute(String url) {
        return sendRequest(url);
    }

    /**
     * The response is discarded, so this only fires the request.
     */
    public final void get(String url) {
        sendRequest(url);
    }

    // a GET, like every call here
    public final BaseStatusResult post(String location) {
        return fetchServiceResponse(location);
    }

    public final BaseStatusResult fetchAvailability(String location) {
        return fetchAccount(location);
    }

    public final BaseStatusResult fetchTransactionStatus(String location) {
        return fetchEntity(location);
    }

    /**
     * Splits on '&' and then on the first '=' only. For example, "a=1&b&c=x=y" gives {a:"1", b:"",
     * c:"x=y"}. Values are not URL-decoded, and for a repeated key the last one wins.
     */
    public final Map<String, String> parseQuery(String query) {
        String[] pairs = query.split("&");
        Map<String, String> queryString = new HashMap<String,String>();
        for(String pair : pairs){
            String[] kv = pair.split("=", 2);
            queryString.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return queryString;

    }
}
