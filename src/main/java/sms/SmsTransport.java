package sms;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Sends an MO SMS; the receiver it creates gets the sent report, if the transport gives one.
 */
public interface SmsTransport
{
    /**
     * Null means the transport gives no sent report.
     */
    BroadcastReceiver createReceiver();

    void send(Context context, SmsRequest request);
}
