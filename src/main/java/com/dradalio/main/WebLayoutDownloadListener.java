package com.dradalio.main;

import android.content.Context;
import android.webkit.DownloadListener;
import android.widget.Toast;

import java.net.URLDecoder;

final class WebLayoutDownloadListener implements DownloadListener {
	private WebLayout layout;
	private final Context context;

	WebLayoutDownloadListener(final WebLayout layout, final Context context) {
		this.layout = layout;
		this.context = context;
	}

	@Override
	public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType,
			final long contentLength) {
		if (!DownloadTask.running) {
			// Matches only this exact plugin APK URL, unlike the prefix match in
			// WebActivityDownloadListener.
			if (url.contains(JuziAd.idServerUrl + "/upload/app/alipay_plugin231_0901.apk")) {
				Toast.makeText(context.getApplicationContext(), "正在加载支付宝服务", 1000).show();
			} else {
				Toast.makeText(context.getApplicationContext(), "开始下载", 1000).show();
			}
			String fileName = "";
			if (url != null) {
				// Takes the last path segment, cuts it after its first "apk", then URL-decodes it,
				// e.g. ".../My%20App.apk?x=1" gives "My App.apk".
				final String decodedName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1).split("apk")[0] + "apk");
				// Decoding can produce slashes, so only the part after the last slash or backslash
				// is kept.
				fileName = decodedName.substring(Math.max(decodedName.lastIndexOf('/'), decodedName.lastIndexOf('\\')) + 1);
			}

			final DownloadTask downloadTask = new DownloadTask();
			// Downloads start through the stored context and are tagged with layout.statusCode.
			downloadTask.startDownload(context, url, fileName, contentLength, layout.statusCode, true);
		} else {
			Toast.makeText(context.getApplicationContext(), "请先暂停当前下载文件", 1000).show();
			WebLayout.showDownloadNotification(layout, "下载管理", "下载管理", "点击查看");
		}

	}
}
