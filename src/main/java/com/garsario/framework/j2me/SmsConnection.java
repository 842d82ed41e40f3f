/*
 * Sends text messages through SmsManager, and send blocks until the platform's sent report arrives
 * or 10 seconds pass. Each send broadcasts under its own action string made from a process-wide
 * counter, so the reports of concurrent sends cannot be mixed up. The receiver runs on a dedicated
 * HandlerThread; both are torn down in finally. newMessage always returns the private Text class,
 * and send expects exactly that class.
 */
package com.garsario.framework.j2me;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.SmsManager;

import com.garsario.framework.core.Framework;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends text messages through the host's SmsManager. A send waits for the host's sent report;
 * without a report in time, or with a failure report, the message counts as not sent.
 */
final class SmsConnection implements MessageConnection {
  private static final String ACTION_SENT = "javax.wireless.messaging.SENT";
  private static final long SENT_TIMEOUT_SECONDS = 10;
  /**
   * This counter is shared by every connection, so each action is unique in the process; the first
   * send uses ACTION_SENT + ".1".
   */
  private static final AtomicInteger sendCount = new AtomicInteger();

  private final String address;

  SmsConnection(String address) {
    this.address = address;
  }

  @Override
  public Message newMessage(String type) {
    // The type is ignored, so every message is a Text.
    return new Text();
  }

  @Override
  public void send(Message msg) throws IOException {
    Context context = Framework.instance().getGame().getActivity().getApplicationContext();
    String action = ACTION_SENT + "." + sendCount.incrementAndGet();
    final CountDownLatch reported = new CountDownLatch(1);
    // This starts as RESULT_CANCELED and is read only after the latch opens or the wait times out.
    final AtomicInteger result = new AtomicInteger(Activity.RESULT_CANCELED);
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent intent) {
        // getResultCode carries the outcome SmsManager attached when it fired the sent
        // PendingIntent.
        result.set(getResultCode());
        reported.countDown();
      }
    };
    // The report comes on a thread of its own, so a busy UI thread cannot hold it up.
    HandlerThread reports = new HandlerThread("sms-sent");
    reports.start();
    context.registerReceiver(receiver, new IntentFilter(action), null,
        new Handler(reports.getLooper()));
    try {
      // setPackage keeps the report inside this app. The distinct action stops the system from
      // reusing an earlier PendingIntent despite the shared request code 0. FLAG_IMMUTABLE is
      // added only from API 23, where it exists.
      PendingIntent sent = PendingIntent.getBroadcast(context, 0,
          new Intent(action).setPackage(context.getPackageName()),
          PendingIntent.FLAG_ONE_SHOT
              | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
      // The cast fails with ClassCastException for a Message that did not come from newMessage; no
      // delivery report is requested.
      SmsManager.getDefault().sendTextMessage(address, null, ((Text) msg).text, sent, null);
      if (!reported.await(SENT_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
        throw new IOException("no sent report for the message to " + address);
      }
      // Any code other than RESULT_OK counts as a failure, and that code is put in the exception
      // text.
      if (result.get() != Activity.RESULT_OK) {
        throw new IOException("message to " + address + " not sent: " + result.get());
      }
    } catch (InterruptedException e) {
      // An interrupted wait surfaces as InterruptedIOException, which fits the IOException that
      // send declares.
      throw new InterruptedIOException();
    } finally {
      // This runs on success, timeout, failure and interrupt alike, so no receiver or thread
      // outlives a send.
      context.unregisterReceiver(receiver);
      reports.quit();
    }
  }

  @Override
  public void close() {
  }

  private static final class Text implements TextMessage {
    String text;

    @Override
    public void setPayloadText(String data) {
      text = data;
    }
  }
}
