/*
 * Touch listener for one goods row. Press highlights the row, cancel or release restores its
 * background, and release also records the row's index before calling performAction(3). Every
 * event is consumed by returning true.
 */
package com.dradalio.main;

import android.view.MotionEvent;
import android.view.View;

final class GoodsTouchListener implements View.OnTouchListener {

	private TheAdVirtualGoods goods;
	private final View view;
	private final int index;
	
	GoodsTouchListener(TheAdVirtualGoods addAdVirtualGoods, View view, int index) {
		this.goods = addAdVirtualGoods;
		this.view = view;
		this.index = index;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.setBackgroundDrawable(DrawableFactory.createDrawable(
					Colors.colorYellow, 128, 16, 0.7F, Colors.colorWhite,
					true, goods.drawableScale));
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(DrawableFactory.createDrawable(
					Colors.colorBackground, 1, 128, 0.7F, Colors.colorWhite,
					false, goods.drawableScale));
			break;
		case MotionEvent.ACTION_UP:
			view.setBackgroundDrawable(DrawableFactory.createDrawable(
					Colors.colorBackground, 1, 128, 0.7F, Colors.colorWhite,
					false, goods.drawableScale));
			// The index is stored before performAction(3) runs, so that call already finds this
			// row in selectedIndex.
			goods.selectedIndex = index;
			goods.performAction(3);
			break;
		}
		return true;
	}

}
