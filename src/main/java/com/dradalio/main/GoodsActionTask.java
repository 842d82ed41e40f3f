/*
 * Runnable that, when run, passes its stored action string to the goods object's handleAction
 * method.
 */
package com.dradalio.main;

final class GoodsActionTask implements Runnable {

	private TheAdVirtualGoods goods;
	private final String action;
	
	GoodsActionTask(TheAdVirtualGoods addAdVirtualGoods, String action) {
		this.goods = addAdVirtualGoods;
		this.action = action;
	}

	public final void run() {
		goods.handleAction(action);
	}

}
