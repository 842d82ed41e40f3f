/*
 * Runnable that, when run, shows its stored message as a toast through the goods screen's
 * application context.
 */
package com.dradalio.main;

import android.widget.Toast;

final class ToastTask implements Runnable {

	private TheAdVirtualGoods goods;
	private final String toMsg;
	
	ToastTask(TheAdVirtualGoods addAdVirtualGoods, String toMsg) {
		this.goods = addAdVirtualGoods;
		this.toMsg = toMsg;
	}

	public final void run() {
		Toast.makeText(goods.getApplicationContext(), toMsg, 1000)
				.show();
	}

}
