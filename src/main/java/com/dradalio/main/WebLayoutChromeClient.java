package com.dradalio.main;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

final class WebLayoutChromeClient extends WebChromeClient {
	private final TextView progressPercent;

	WebLayoutChromeClient(final WebLayout layout, final TextView progressPercent) {
		this.progressPercent = progressPercent;
	}

	@Override
	public final void onProgressChanged(final WebView view, final int progress) {
		// Progress runs from 0 to 100, so the label reads e.g. "45%".
		progressPercent.setText(progress + "%");
		super.onProgressChanged(view, progress);
	}
}
