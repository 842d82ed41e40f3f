/*
 * Builds a new PrepareRequestBuilder from each Intent passed in, with no caching.
 */
package com.garsafen.mobile.android;

import android.content.Intent;

public class IntentHandlerProviderImpl implements IntentHandlerFactory {

	@Override
	public PrepareRequestBuilder getHandler(Intent initIntent) {
		return new PrepareRequestBuilder(initIntent);
	}

	
}
