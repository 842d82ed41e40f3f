package com.dradalio.main;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/**
 * Connection for the payment service bound by a WebLayout. errorCount is the monitor PayTask waits
 * on.
 */
final class AlixPayServiceConnection implements ServiceConnection {

	private WebLayout layout;
	AlixPayServiceConnection(final WebLayout layout) {

		this.layout = layout;
	}
	@Override
	public final void onServiceConnected(final ComponentName className, final IBinder service) {

		/**
		 * 获取支付宝服务的IAlixPay对象，并唤醒等待支付的线程
		 */
		synchronized (layout.errorCount) {
			// Set under the lock before notify, so the woken waiter sees a non-null interface.
			layout.mIAlixPay = IAlixPay.Stub.asInterface(service);
			layout.errorCount.notify();
		}

	}

	@Override
	public final void onServiceDisconnected(final ComponentName arg0) {

		/**
		 * 当服务断开时将mIAlixPay置空
		 */
		layout.mIAlixPay = null;
	}
}
