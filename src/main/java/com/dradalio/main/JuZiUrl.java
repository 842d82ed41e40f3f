/*
 * Binds a WebView and Context to methods that clear or read PrefsStore data, clear the WebView
 * cache, reload the page, and check whether a package is installed.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import java.util.List;

public class JuZiUrl {
	private WebView webView;
	private Context context;

	public JuZiUrl(WebView webView, Context context) {
		this.webView = webView;
		this.context = context;
	}

	public void cleanRms() {
		PrefsStore.clearSaved(context);
	}

	public String getFlowNumber() {
		return PrefsStore.getSavedJson(context);
	}

	public void cleanWebCache() {
		webView.clearCache(true);
	}

	public void pageReload() {
		webView.reload();
	}

	/**
	 * Case-insensitive match against every installed package; false when context is null.
	 */
	public boolean getPackagename(String name) {
		if (context != null) {
			List<PackageInfo> list = context.getPackageManager()
					.getInstalledPackages(0);
			for (PackageInfo info : list) {
				if (info.packageName.equalsIgnoreCase(name)) {
					return true;
				}
			}
		}
		return false;
	}
}
