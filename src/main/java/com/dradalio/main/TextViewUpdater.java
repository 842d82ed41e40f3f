/*
 * Sets the text view to the current DownloadTask.progressText when run on the handler's thread.
 * The ProgressUpdater argument is not kept.
 */
package com.dradalio.main;

import android.widget.TextView;

final class TextViewUpdater implements Runnable {

	private final TextView textView;

	TextViewUpdater(ProgressUpdater progressUpdater, TextView view) {

		textView = view;

	}

	@Override
	public final void run() {
		textView.setText(DownloadTask.progressText);
	}

}
