package com.dradalio.main;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file of the app's assets; null when there is none.
 */
final class AssetOpener {

	static InputStream open(String name) {
		try {
			// A missing asset is logged and gives null.
			return JuziAd.appContext.getAssets().open(name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
