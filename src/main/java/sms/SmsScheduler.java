package sms;

import android.content.Context;

import log.Logger;

/**
 * Hands the opt-in's MO SMS to the transport. A transport that gives no sent report (the dummy MO's,
 * sent over HTTP) is not waited on: the opt-in goes on to its next step.
 */
public final class SmsScheduler
{
    private Context context;
    private SmsTransport transport;

    public SmsScheduler(final Context context, final SmsTransport transport)
    {
        this.context = context;
        this.transport = transport;
    }

    public final void enqueue(final String destination, final String origin, final String text)
    {
        // enqueue gives destination then origin; SmsRequest wants origin then destination.
        final SmsRequest request = new SmsRequest(origin, destination, text);
        Logger.info("Boku SMS", "Send MO: " + request);
        // The receiver only tells whether a report will come. It is not kept, and the send goes
        // ahead either way.
        if (transport.createReceiver() == null) {
            Logger.info("Boku SMS", "No sent report to wait for");
        }
        transport.send(context, request);
    }
}
