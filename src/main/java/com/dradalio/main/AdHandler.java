/*
 * Handles the one message AdManager's constructor posts, on that manager's worker looper.
 */
package com.dradalio.main;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class AdHandler extends Handler {
	private AdManager manager;
	public AdHandler(AdManager manager,Looper looper){
		super(looper);
		this.manager = manager;
	}
	/**
	 * Ignores the message contents and builds the shared AdHelper off the main thread, then calls
	 * Destroy on the ad implementation.
	 */
	public final void handleMessage(Message msg) {
		AdManager.adHelper = new AdHelper(manager.context, AdManager.appId);
		AdManager.getAdImpl().Destroy();
	}
}
