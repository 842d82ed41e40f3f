package com.dradalio.main;

/**
 * Waits for the payment service bound by WebActivityClient, pays with the signed order, hands the
 * result to AppConnect.mr, then unbinds.
 */
final class PayRunnable implements Runnable
{
	private WebActivityClient client;
	private final String payParams;

	PayRunnable(final WebActivityClient client, final String payParams) {
		this.client = client;
		this.payParams = payParams;
	}

	@Override
	public final void run() {
		try {
			// 等待支付宝服务绑定完成
			synchronized (client.activity.errorCount)
			{
				if (client.activity.mIAlixPay == null)
				{
					// This is a single wait. If it wakes while the interface is still null, Pay is
					// skipped but unbind still runs.
					client.activity.errorCount.wait();
				}
			}
			if (client.activity.mIAlixPay != null) {
				final String strRet = client.activity.mIAlixPay.Pay(payParams);
				if (AppConnect.mr != null) {
					AppConnect.mr.returnIAlixPay(strRet);
				}
			}
			client.activity.unbindService(client.activity.mIAlixPayConnection);
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}
}
