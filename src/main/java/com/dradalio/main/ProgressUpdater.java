/*
 * While a download runs, copies DownloadTask.progressText into the host's status array at
 * currentIndex every two seconds. It also posts a TextViewUpdater to the host handler to show the
 * text.
 */
package com.dradalio.main;

import android.widget.TextView;

final class ProgressUpdater implements Runnable {
	private DownLing host;
	private final TextView textView;

	ProgressUpdater(DownLing downLing, TextView view) {
		host = downLing;
		textView = view;
	}

	@Override
	public final void run() {
		while (DownloadTask.running) {
			try {
				host.statusTexts[host.currentIndex] = DownloadTask.progressText;
				host.handler.post(new TextViewUpdater(this, textView));
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
