/*
 * Downloads one APK on its own thread and resumes from the partial .temp file when the server
 * honours a byte range. Other code watches and stops it through the static fields of DownloadTask
 * (running, connection, progressText, apkBaseName), and run sets running back to false as its last
 * step. A complete file opens the package installer and registers an InstallReceiver. An
 * incomplete one leaves a paused record.
 */
package com.dradalio.main;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * APK download thread of DownloadTask: writes savePath + ".temp", resuming from its size with a
 * Range request, shows the progress, keeps the row of JuZiDown.db up to date, and at the end
 * renames the file, opens the installer and waits for the install (InstallReceiver).
 * Clearing DownloadTask.running (or disconnecting DownloadTask.connection) pauses it.
 */
final class DownloadWorker implements Runnable {

	private final DownloadTask task;
	private final String savePath;
	private final String url;

	DownloadWorker(DownloadTask task, String savePath, String url) {
		this.task = task;
		this.savePath = savePath;
		this.url = url;
	}

	@Override
	public void run() {
		File temp = new File(savePath + ".temp");
		// Bytes already on disk; File.length gives 0 when the .temp file does not exist.
		long done = temp.length();
		HttpURLConnection con = null;
		try {
			task.downloadUrl = new URL(url);
			con = (HttpURLConnection) task.downloadUrl.openConnection();
			DownloadTask.connection = con;
			con.setConnectTimeout(5000);
			if (done > 0) {
				con.setRequestProperty("RANGE", "bytes=" + done + "-");
			}
			InputStream in = con.getInputStream();
			// Any code but 206 means the server sent the whole file, so the count restarts and the
			// stream below overwrites instead of appending.
			if (con.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				done = 0;
			}
			if (task.totalLength <= 0) {
				// The total is set only once: resuming with 300 KB on disk and a Content-Length of
				// 700 KB gives 1000 KB.
				task.totalLength = done + con.getContentLength();
			}
			FileOutputStream out = new FileOutputStream(temp, done > 0);
			byte[] buffer = new byte[task.bufferSize];
			long shown = 0;
			// running is checked before every read, so a pause takes effect within one buffer.
			while (DownloadTask.running && (task.count = in.read(buffer)) != -1) {
				out.write(buffer, 0, task.count);
				done += task.count;
				task.length = done;
				// Whole kilobytes by integer division: 1,536,000 of 3,072,000 bytes reads
				// "1500kb/3000kb".
				DownloadTask.progressText = (done / 1024L) + "kb/" + (task.totalLength / 1024L) + "kb";
				// The notification and the database row are updated at most about once a second,
				// not once per buffer.
				if (System.currentTimeMillis() - shown > 1000) {
					shown = System.currentTimeMillis();
					task.showNotification(task.apkFileName, task.apkFileName, DownloadTask.progressText);
					saveProgress();
				}
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
			DownloadTask.connection = null;
		}
		// It counts as finished only when a total is known, every byte arrived and the rename to
		// the final name succeeded; anything else is treated as paused.
		if (task.totalLength > 0 && done >= task.totalLength && temp.renameTo(new File(savePath))) {
			DownloadTask.progressText = "已完成";
			saveProgress();
			task.showNotification(task.apkFileName, task.apkFileName, "已完成");
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(savePath)), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				DownloadTask.appContext.startActivity(intent);
				// The flag picks which of the two static receiver slots holds the new receiver, so
				// that receiver can later find and clear its own slot.
				if (task.useAltReceiver) {
					DownloadTask.installReceiverAlt = new InstallReceiver(DownloadTask.apkBaseName);
					DownloadTask.registerInstallReceiver(DownloadTask.installReceiverAlt);
				} else {
					DownloadTask.installReceiver = new InstallReceiver(DownloadTask.apkBaseName);
					DownloadTask.registerInstallReceiver(DownloadTask.installReceiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			DownloadTask.progressText = (done / 1024L) + "kb/" + (task.totalLength / 1024L) + "kb";
			saveProgress();
			task.showNotification(task.apkFileName, task.apkFileName, "暂停中");
		}
		DownloadTask.running = false;
	}

	/** Rewrites the download's row with the current progress text. */
	private void saveProgress() {
		// Rewrites the record by delete then insert and keeps the stored action code, or "0" when
		// there is none.
		task.database = new DownloadDatabase(new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db"));
		String extra = task.database.getAppId(DownloadTask.apkBaseName);
		task.database.deleteRecord(DownloadTask.apkBaseName);
		task.database.insertRecord(DownloadTask.apkBaseName, task.totalLength, task.apkFileName, url,
				DownloadTask.progressText, extra == null ? "0" : extra);
		task.database.close();
	}
}
