package com.garsario.pay.env;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Talks to the charge server.
 */
public final class CacheDatabase {
    /**
     * Posts the pairs as an HTML form (UTF-8) and returns the reply body.
     *
     * @throws Exception when the server cannot be reached
     */
    public static String post(String url, ArrayList<NameValuePair> params) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        // Both values are in milliseconds: 10 s to connect and 10 s of silence while reading.
        // Either timeout throws to the caller.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        try {
            HttpPost request = new HttpPost(url);
            request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = client.execute(request);
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            // Runs on success and on failure, so each call builds and shuts down its own client.
            client.getConnectionManager().shutdown();
        }
    }
}
