/*
 * Connects a WebActivity to the Alipay service: it stores the service interface in the activity
 * when connected and clears it on disconnect.
 */
package com.dradalio.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/**
 * AlixPayServiceConnection for WebActivity: sets the IAlixPay and wakes the waiting PayRunnable.
 */
final class WebActivityAlixPayConnection implements ServiceConnection {

	private WebActivity activity;

	WebActivityAlixPayConnection(final WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(final ComponentName className, final IBinder service) {
		// errorCount serves as the monitor a waiting thread blocks on, and notify inside the lock
		// wakes one such waiter once the interface is set.
		synchronized (activity.errorCount) {
			activity.mIAlixPay = IAlixPay.Stub.asInterface(service);
			activity.errorCount.notify();
		}
	}

	@Override
	public final void onServiceDisconnected(final ComponentName arg0) {
		activity.mIAlixPay = null;
	}
}
