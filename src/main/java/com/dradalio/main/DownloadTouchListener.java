/*
 * Handles touches on one download row. A press highlights the row. A release starts that row's
 * download when none is running, or pauses it if it is the current row. Enough movement opens a
 * delete dialog. Pausing disconnects the shared connection and rewrites the row's database record
 * with its current status text.
 */
package com.dradalio.main;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class DownloadTouchListener implements android.view.View.OnTouchListener {

	// 下载主界面
	DownLing host;

	private final int position;
	private final View view;

	DownloadTouchListener(DownLing downling, int index, View view1) {
		host = downling;
		position = index;
		view = view1;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The counter lives on the host, so all rows share one count of MOVE events since the
			// last press.
			host.longPressCount = 0;

			view.setBackgroundDrawable(DrawableFactory.createGradientDrawable(
					Colors.colorYellow, 128, 16, 0.7F, Colors.colorWhite, true,
					host.density));
			host.adapter.notifyDataSetChanged();
			break;

		case MotionEvent.ACTION_UP:
			// A release after 15 or more moves is not treated as a tap.
			if (host.longPressCount < 15) {
				// The non-short-circuit & evaluates both sides every time.
				if ((!DownloadTask.running) & (host.fileNames[position] != null)) {
					// 调用下载对象
					DownloadTask downloadTask = new DownloadTask();
					host.currentIndex = position;
					downloadTask.startDownload(
							host.context,
							host.appIds[position],
							host.fileNames[position],
							host.lengths[position],
							host.extras[position], false);

					host.adapter.notifyDataSetChanged();
				} else {

					// A running download can be paused only from its own row. Other rows show a
					// toast instead.
					if (host.currentIndex == position) {
						if (DownloadTask.connection != null) {
							DownloadTask.connection.disconnect();
						}
						DownloadTask.running = false;

						String file = DeviceInfo.getSdCardPath() + "/JuZiAD/"
								+ "JuZiDown" + ".db";
						host.downloadDatabase = new DownloadDatabase(new File(
								file));

						host.downloadDatabase
								.deleteRecord(DownloadTask.apkBaseName);
						host.downloadDatabase.insertRecord(
								DownloadTask.apkBaseName,
								host.lengths[position],
								host.fileNames[position],
								host.appIds[position],
								host.statusTexts[position],
								host.extras[position]);
						host.downloadDatabase.close();

						host.adapter.notifyDataSetChanged();

					} else {
						Toast.makeText(host.getApplicationContext(),
								"请先暂停当前下载文件", 1000).show();
					}

				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			view.setBackgroundDrawable(DrawableFactory.createGradientDrawable(
					Colors.colorBackground, 1, 128, 0.7F, Colors.colorWhite,
					false, host.density));
			host.adapter.notifyDataSetChanged();
			break;
		case MotionEvent.ACTION_MOVE:
			DownLing downling = host;
			downling.longPressCount = downling.longPressCount + 1;
			// The dialog opens once per gesture, on the 15th move, because later moves push the
			// count above 15.
			if ((host.longPressCount == 15) & (host.fileNames[position] != null)) {
				new AlertDialog.Builder(host.context)
				.setMessage("是否删除该文件")
						.setPositiveButton("确定",
								new DeleteConfirmListener(this, position))
						.setNegativeButton("取消", new CancelDialogListener(this))
						.show();
			}
		}
		// Returns true for every event so the row keeps receiving the rest of the gesture.
		return true;
	}
}
