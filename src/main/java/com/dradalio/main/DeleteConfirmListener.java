/*
 * When the delete dialog is confirmed, stops any running download by disconnecting the shared
 * connection and clearing the running flag. It then deletes the row's file from the per-app
 * download folder under its .temp and final names, and has the host release resources and refresh
 * the list.
 */
package com.dradalio.main;

import android.content.DialogInterface;

import java.io.File;

final class DeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {

	private DownloadTouchListener touchListener;
	private final int position;

	DeleteConfirmListener(DownloadTouchListener touchListener1, int index) {
		touchListener = touchListener1;
		position = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (DownloadTask.running) {
			if (DownloadTask.connection != null) {
				DownloadTask.connection.disconnect();
			}
			DownloadTask.running = false;
		}
		try {
			// A completed row ('已完成') resolves to the plain file name and any other row to name +
			// .temp. The second delete below always targets the plain name.
			String filePath = DeviceInfo.getSdCardPath()
					+ "/JuZiDownloads/"
					+ JuziAd.appId
					+ "/"
					+ touchListener.host.fileNames[position]
					+ (touchListener.host.statusTexts[position].equals("已完成") ? ""
							: ".temp");

			File tempFile = new File(filePath);
			tempFile.deleteOnExit();
			tempFile.delete();

			filePath = DeviceInfo.getSdCardPath() + "/JuZiDownloads/"
					+ JuziAd.appId + "/"
					+ touchListener.host.fileNames[position];
			tempFile = new File(filePath);
			tempFile.deleteOnExit();
			tempFile.delete();

			touchListener.host.releaseResources();

			touchListener.host.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
