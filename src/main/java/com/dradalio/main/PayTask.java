package com.dradalio.main;

import android.content.Context;

/**
 * WebLayout counterpart of PayRunnable. It unbinds through the passed Context, the same one
 * WebLayoutClient binds with.
 */
final class PayTask implements Runnable {
	private WebLayoutClient client;
	private final String payParams;
	private final Context context;

	PayTask(final WebLayoutClient client, final String payParams, final Context context) {
		this.client = client;
		this.payParams = payParams;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			// 等待支付宝服务绑定完成
			synchronized (client.layout.errorCount) {
				if (client.layout.mIAlixPay == null) {
					// Waits on the monitor AlixPayServiceConnection notifies. If it wakes with no
					// interface, Pay is skipped but unbind still runs.
					client.layout.errorCount.wait();
				}
			}
			if (client.layout.mIAlixPay != null) {
				final String strRet = client.layout.mIAlixPay.Pay(payParams);
				if (AppConnect.mr != null) {
					AppConnect.mr.returnIAlixPay(strRet);
				}
			}
			context.unbindService(client.layout.mIAlixPayConnection);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
