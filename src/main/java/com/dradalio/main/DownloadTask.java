/*
 * Starts or resumes one APK download, or opens the installer when the file is already complete.
 * startDownload stores its arguments and syncs the download's row in JuZiDown.db, either inserting
 * a fresh '0kb/..kb' row or rewriting an existing one by delete and insert. downloadOrInstall then
 * picks the save path. It either opens the APK with the package installer and listens for
 * PACKAGE_ADDED, or calls beginDownload, which posts a notification and starts a DownloadWorker
 * thread. The static running flag, connection and progressText are shared with the list UI and the
 * progress thread.
 */
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载服务类
 */
final class DownloadTask {

	/**
	 * A static flag shared across threads. beginDownload sets it. The install path, the delete
	 * handler and the pause handler clear it. ProgressUpdater polls it.
	 */
	protected static boolean running = false;// 下载状态

	/**
	 * Latest progress string, read by ProgressUpdater and TextViewUpdater. startDownload also
	 * loads the stored fileLength value into it.
	 */
	public static String progressText;// 进度

	/**
	 * split takes a regular expression, so its dot matches any character. "game.apk" yields
	 * "game". The result keys the database row and identifies the current list row.
	 */
	public static String apkBaseName;// apk 文件名
	protected static Context appContext;// 应用程序
	protected static InstallReceiver installReceiver = null;// 安装接收者
	protected static InstallReceiver installReceiverAlt = null;// 备用安装接收者

	protected static HttpURLConnection connection = null;// Http

	URL downloadUrl = null;// 下载目标链接
	DownloadDatabase database;// 下载数据库

	boolean useAltReceiver = false;
	int count;
	int bufferSize = 4096;
	/**
	 * new Handler() binds to the looper of the thread that constructs this task.
	 */
	Handler handler = new Handler();// 句柄
	long length;
	long totalLength;// 文件总长度

	String savePath;// 保存路径
	String apkFileName;// apk 文件名

	private Notification notification;// 下载进度提示通知
	private PendingIntent contentIntent;// 信息
	private NotificationManager notificationManager;// 通知管理者
	private Intent launchIntent; // 动作
	private DownloadDatabase downloadDb;
	private String appId;// 应用ID
	private String rootPath;// SD路径

	/**
	 * 注册安装接收者
	 */
	static void registerInstallReceiver(
			InstallReceiver installreceiver1) {
		// The package data scheme is needed because PACKAGE_ADDED broadcasts carry a package: URI.
		// This method uses the static appContext, so startDownload must have set it first. Errors
		// are printed and swallowed.
		try {
			IntentFilter intentFilter = new IntentFilter();
			// 将Receiver与Data类型联系起来
			intentFilter.addDataScheme("package");
			// 将Receiver与程序安装完成的Action联系起来
			intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
			// 调用上下文将Receiver注册
			appContext.registerReceiver(installreceiver1, intentFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行下载或安装
	 * 
	 * @param name1
	 */
	private void downloadOrInstall(String name1) {
		// 从后台到进入

		launchIntent = new Intent();
		// The intent reopens the DownLing screen when the notification is tapped.
		launchIntent.setClass(appContext, DownLing.class);
		launchIntent
				.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | 0x10000000 | 0x20000000);

		rootPath = Environment.getExternalStorageDirectory() + "/";

		// 如果不存在SD卡
		if (DeviceInfo.getSdCardPath() == "null") {
			String subPath = "/JuZiDownloads/" + JuziAd.appId + "/";
			ensureDirectory(subPath);
			// In this branch ensureDirectory still prefixes rootPath, while savePath and the file
			// checked below are the bare subPath + name.
			savePath = subPath + name1;

			try {
				// 文件已存在，安装文件
				if (isFileComplete(subPath + name1)) {

					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(subPath
								+ name1)),
								"application/vnd.android.package-archive");
						appContext.startActivity(intent);

						// 侦听安装完成状态
						if (useAltReceiver) {
							installReceiverAlt = new InstallReceiver(apkBaseName);
							registerInstallReceiver(installReceiverAlt);
						} else {
							installReceiver = new InstallReceiver(apkBaseName);
							registerInstallReceiver(installReceiver);
						}

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// running is cleared whether or not launching the installer succeeded.
						running = false;
					}
				} else {
					// 开始下载
					beginDownload(subPath + name1, appId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String subPath = "/JuZiDownloads/" + JuziAd.appId + "/";
			ensureDirectory(subPath);
			// With an SD card every path is rootPath + subPath + name, e.g.
			// <external>/JuZiDownloads/<appId>/game.apk.
			savePath = rootPath + subPath + name1;

			try {
				// 文件已存在，安装文件
				if (isFileComplete(rootPath + subPath + name1)) {

					try {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(new File(rootPath
								+ subPath + name1)),
								"application/vnd.android.package-archive");
						appContext.startActivity(intent);

						// 侦听安装完成状态
						if (useAltReceiver) {
							installReceiverAlt = new InstallReceiver(apkBaseName);
							registerInstallReceiver(installReceiverAlt);
						} else {
							installReceiver = new InstallReceiver(apkBaseName);
							registerInstallReceiver(installReceiver);
						}

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						running = false;
					}
				} else {
					// 开始下载
					beginDownload(rootPath + subPath + name1, appId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建下载通知
	 */
	final void showNotification(String msg, String title, String footer) {
		// A null footer becomes empty, so the equals and contains checks below cannot throw.
		footer = (footer == null ? "" : footer);
		if (notificationManager == null) {
			notificationManager = (NotificationManager) appContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// The pending intent is built once per task from launchIntent, so downloadOrInstall must
		// have set launchIntent before the first notification.
		if (contentIntent == null) {
			contentIntent = PendingIntent.getActivity(appContext, 0,
					launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		if (notification == null) {
			notification = new Notification();
		}

		// Finished or paused states show the done icon, and every other state shows the
		// in-progress download icon.
		if (footer.equals("已完成") || footer.contains("暂停中")) {
			notification.icon = android.R.drawable.stat_sys_download_done;
		} else {
			notification.icon = android.R.drawable.stat_sys_download;

		}
		notification.tickerText = msg;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(appContext, title, footer,
				contentIntent);
		// The id is always 0, so each call replaces the previous notification instead of adding
		// another.
		notificationManager.notify(0, notification);
	}

	/**
	 * 确保文件路径存在
	 * 
	 * @param pathName
	 * @return
	 */
	private File ensureDirectory(String pathName) {
		// Prefixes rootPath, so this must run after downloadOrInstall sets rootPath. A failed
		// mkdirs is not reported.
		File file = new File(rootPath + pathName);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	/**
	 * 检验文件是否下载完成
	 * 
	 * @param file
	 * @return
	 */
	private boolean isFileComplete(String file) {
		File filedown = new File(file);
		// A missing file has length 0. With totalLength 0 the check falls through to exists() and
		// returns false. Any other mismatch deletes the file and returns false.
		if (filedown.length() != totalLength) {
			filedown.delete();
			return false;
		}
		return filedown.exists();
	}

	/**
	 * 下载操作
	 * 
	 * @param context
	 * @param appid
	 * @param apkFilename
	 * @param adLength
	 * @param extra
	 * @param useAltReceiver
	 */
	public final void startDownload(Context context, String appid,
			String apkFilename, long adLength, String extra,
			boolean useAltReceiver) {
		// The static appContext and apkBaseName are overwritten by every call, so they always
		// describe the latest task.
		this.useAltReceiver = useAltReceiver;
		appContext = context;
		totalLength = adLength;
		appId = appid;
		apkFileName = apkFilename;
		apkBaseName = apkFilename.split(".apk")[0];

		// With no SD card reported, only a toast is shown, and control still reaches
		// downloadOrInstall at the end.
		if (DeviceInfo.getSdCardPath() == "null") {
			Toast.makeText(context.getApplicationContext(), "请插入SD卡", 1000)
					.show();

		} else {
			// 查询数据库
			String file = DeviceInfo.getSdCardPath() + "/JuZiAD/" + "JuZiDown"
					+ ".db";
			downloadDb = new DownloadDatabase(new File(file));

			// Because || short-circuits, progressText is assigned only when responsePic was found.
			// The row is treated as new when either value is null.
			if (downloadDb.getResponsePic(apkBaseName) == null
					|| (progressText = downloadDb.getFileLength(apkBaseName)) == null) {
				// 插入数据库 总长度
				downloadDb.insertRecord(apkBaseName, adLength, apkFilename,
						appid, "0kb/" + (adLength / 1024L) + "kb", extra);
				downloadDb.close();
			} else {
				if (progressText.equals("已完成")) {
					// getAppId reads the appid column, which holds the extra value. When that
					// value is "0", the finished row is rewritten with this call's arguments.
					if ("0".equals(downloadDb.getAppId(apkBaseName))) {
						downloadDb.deleteRecord(apkBaseName);
						downloadDb.insertRecord(apkBaseName, adLength,
								apkFilename, appid, "已完成", extra);

					}
					downloadDb.close();
					downloadOrInstall(apkFilename);
					return;
				} else {
					// An unfinished row is replaced by delete then insert. It keeps the stored
					// progress text and takes the other values from this call.
					downloadDb.deleteRecord(apkBaseName);
					downloadDb.insertRecord(apkBaseName, adLength, apkFilename,
							appid, progressText, extra);
					downloadDb.close();

					downloadOrInstall(apkFilename);
					return;

				}

			}
		}
		downloadOrInstall(apkFilename);
	}

	/**
	 * 开始下载任务
	 * 
	 * @param downloadFilePath
	 * @param appid
	 */
	protected final void beginDownload(String downloadFilePath, String appid) {
		showNotification("读取数据", "正在获取下载数据", "");
		// 已经在下载
		running = true;

		// Passes this task, the target path and the appid to a DownloadWorker on a new thread.
		new Thread(new DownloadWorker(this, downloadFilePath, appid)).start();
	}

}
