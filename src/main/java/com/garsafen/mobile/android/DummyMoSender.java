/*
 * Sends an SMS request as an HTTP GET to a test MO endpoint from the environment config instead of
 * over the network. The request's origin, destination and message, plus the network string given
 * at construction, become query parameters.
 */
package com.garsafen.mobile.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import net.HttpClient;
import boku.sdk.EnvConfig;
import sms.SmsRequest;
import sms.SmsTransport;

public final class DummyMoSender implements SmsTransport
{
    private String network;

    public DummyMoSender()
    {
    }

    public DummyMoSender(final String network)
    {
        this.network = network;
    }


    @Override
    public BroadcastReceiver createReceiver()
    {
        // Returns null: this transport creates no broadcast receiver.
        return null;
    }

    @Override
    public void send(final Context context, final SmsRequest request)
    {
        // Only the message text is percent-encoded, so a space in it becomes %20 in the query.
        final String encodedMessage = Uri.encode(request.getMessage());

        Log.i("Dummy", "Send Dummy MO: " + request);
        final HttpClient httpClient = new HttpClient();
        String url = EnvConfig.getInstance().getDummyMoUrl() + "/mo/test?";
        url += "submit=true";
        url += "&oa=" + request.getOrigin();
        url += "&da=" + request.getDestination();
        // sessionId, command and tariff are always sent as empty parameters.
        url += "&sessionId=";
        url += "&command=";
        url += "&tariff=";
        url += "&network=" + network;
        url += "&msg=" + encodedMessage;

        httpClient.get(url);
    }

    /**
     * Returns true for null, empty or all-whitespace input such as " \t", and false at the first
     * non-whitespace character.
     */
    public static boolean isBlank(String str)
    {
        if (str == null || str.length() == 0) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }
}
