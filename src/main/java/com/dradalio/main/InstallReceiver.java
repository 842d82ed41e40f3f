package com.dradalio.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * 安装完成接收者: once a downloaded APK is installed, reports the page's action code of its
 * download (/idva/usraction/). When that fails the code is kept in the "act" record, which the
 * next session resends.
 */
final class InstallReceiver extends BroadcastReceiver {

	private final String apkBaseName;

	InstallReceiver(String apkBaseName) {
		this.apkBaseName = apkBaseName;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadDatabase db = new DownloadDatabase(new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db"));
		String code = db.getAppId(apkBaseName);
		// A missing code or "0" means there is nothing to report; only a "lose" reply keeps the
		// code for resending.
		if (code != null && !"0".equals(code) && "lose".equals(ServerApi.requestAction(code))) {
			String pending = db.getFileLength("act");
			db.deleteRecord("act");
			// Codes are joined with "^": pending "a" plus "b" gives "a^b".
			db.insertRecord("act", 0, "0", "0", pending == null || "0".equals(pending) ? code : pending + "^" + code, "0");
		}
		db.close();
		try {
			// One-shot: unregisters after the first broadcast, whatever the report gave.
			DownloadTask.appContext.unregisterReceiver(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clears only the slot that holds this receiver.
		if (DownloadTask.installReceiver == this) {
			DownloadTask.installReceiver = null;
		}
		if (DownloadTask.installReceiverAlt == this) {
			DownloadTask.installReceiverAlt = null;
		}
	}
}
