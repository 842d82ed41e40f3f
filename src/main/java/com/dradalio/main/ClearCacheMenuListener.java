package com.dradalio.main;

import android.view.MenuItem;

final class ClearCacheMenuListener implements android.view.MenuItem.OnMenuItemClickListener {
	private WebActivity activity;

	ClearCacheMenuListener(final WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		// Passing true also clears cached disk files, so the reload fetches the page anew.
		activity.webView.clearCache(true);
		activity.webView.reload();
		return true;
	}
}
