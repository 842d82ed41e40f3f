package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import boku.sdk.Localization;

import com.garsafen.mobile.android.PresetActivityResponses;

import log.Logger;

/**
 * Hands the opt-in's MO SMS to the transport. An SMS counts as sent only on a sent report, which
 * comes through the transport's receiver: with none, it is not sent, and the panel gets the SMS
 * send error (message 306).
 */
public final class SmsScheduler
{
    private Context context;
    private SmsTransport transport;
    private Handler handler;
    private Localization localization;

    public SmsScheduler(final Context context, final SmsTransport transport, final Handler handler, final Localization localization)
    {
        this.context = context;
        this.transport = transport;
        this.handler = handler;
        this.localization = localization;
    }

    public final void enqueue(final String destination, final String origin, final String text)
    {
        final SmsRequest request = new SmsRequest(origin, destination, text);
        Logger.info("Boku SMS", "Send MO: " + request);
        final BroadcastReceiver sentReport = transport.createReceiver();
        transport.send(context, request);
        if (sentReport == null) {
            Logger.info("Boku SMS", "No sent report: not sent");
            handler.obtainMessage(306, PresetActivityResponses.smsSendError(localization)).sendToTarget();
        }
    }
}
