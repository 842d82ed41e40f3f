/*
 * Drives a WebLayout's web view with the same progress, error-page and URL-routing behaviour as
 * the activity client, recording the loading URL in layout.extraTag. It differs in three ways.
 * closejzimg calls AppConnect.mr.closeOffers instead of finishing. Binding and intents use the
 * stored context. A #juzi= URL naming an installed package is not opened; its status code is
 * instead appended to the "act" record in the JuZiDown.db download database.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.IAlixPay;

import java.io.File;

final class WebLayoutClient extends WebViewClient {
	WebLayout layout;
	private final Context context;
	private final ProgressBar progressBar;
	private final TextView progressPercent;

	WebLayoutClient(final WebLayout layout, final Context context, final ProgressBar progressBar,
			final TextView progressPercent) {
		this.layout = layout;
		this.context = context;
		this.progressBar = progressBar;
		this.progressPercent = progressPercent;
	}

	@Override
	public final void onPageFinished(final WebView webView, final String url) {
		progressBar.setVisibility(View.GONE);
		progressPercent.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
		progressBar.setVisibility(View.VISIBLE);
		progressPercent.setVisibility(View.VISIBLE);
		progressBar.bringToFront();
		layout.extraTag = url;
	}

	@Override
	public final void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		// The page's click target is a closejzimg.rar URL, which leads to closeOffers below.
		final String String = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>网络链接失败，请检查网络</title> <style type=\"text/css\">  body { margin-left: 0px; margin-top: 0px;margin-right: 0px;margin-bottom: 0px; font-family:\\5fae\\8f6f\\96c5\\9ed1, \\5b8b\\4f53;} body,td,th {font-size: 12px;} </style></head><body onclick='document.location=\"http://i.adserver.example/closejzimg.rar\"'><div style=\" -moz-border-radius:15px; border-radius:15px; border:3px solid #A2A2A2; margin:10px; background:#4e4e4e;\"><div style=\"clear:both;\"></div><div style=\"font-size:20px; color:#FFF; font-weight:bold; text-align:center;\"><p>网络链接失败，请检查网络</p></div></body> </html>";
		layout.webView.loadDataWithBaseURL("", String, "text/html", "utf-8", "");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {

		// clearCache(true) also removes disk files before the cache mode is reset to LOAD_NORMAL.
		if (url.contains("wall")) {
			view.clearCache(true);
		}
		layout.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		if (url.contains("/backwall.rar")) {
			layout.webView.goBack();
		} else if (url.contains("/closejzimg.rar")) {
			// With AppConnect.mr unset, the close link does nothing.
			if (AppConnect.mr != null) {
				AppConnect.mr.closeOffers();
			}
		} else if (url.contains(JuziAd.idServerUrl + "/id/tt")) {

			if (WebLayout.isPackageInstalled(layout, "com.alipay.android.app")) {
				// Everything after the last "key=" is taken as the order text: "?key=abc" gives
				// "abc".
				final String[] orderInfo = url.split("key=");
				final String orderFormat = orderInfo[orderInfo.length - 1];
				// Binding completes asynchronously, so PayTask may start before mIAlixPay is set.
				if (layout.mIAlixPay == null) {
					context.bindService(new Intent(IAlixPay.class.getName()), layout.mIAlixPayConnection,
							Context.BIND_AUTO_CREATE);
				}
				final SignedQueryBuilder signedQueryBuilder = new SignedQueryBuilder(orderFormat);
				final String signedOrderInfo = signedQueryBuilder.buildSignedQuery();
				final PayTask payThread = new PayTask(this, signedOrderInfo, context);
				final Thread thread = new Thread(payThread);
				thread.start();
			} else {
				view.loadUrl(JuziAd.idServerUrl + "/upload/app/alipay_plugin231_0901.apk");
			}

		} else if (url.contains("#juzi=")) {
			final String[] statusUrl = url.split("#juzi=");
			final String status = statusUrl[statusUrl.length - 1];
			final String[] st = status.split("@");
			layout.statusCode = st[st.length - 1];
			final String packageName = st[st.length - 2];
			final boolean isInstall = WebLayout.isPackageInstalled(layout, packageName);
			if (isInstall) {
				Toast.makeText(context.getApplicationContext(), "该程序你已经安装", 1000).show();
				final File file = new File(DeviceInfo.getSdCardPath() + "/JuZiAD/JuZiDown.db");
				final DownloadDatabase downloadDB = new DownloadDatabase(file);
				// The "act" record is rewritten only when the status code has an app id recorded.
				final String acdAppId = downloadDB.getAppId(layout.statusCode);
				if (acdAppId != null) {
					// The previous action data is joined to the new code with "^": stored "11"
					// plus status "57" becomes "11^57".
					final String actiondate = downloadDB.getFileLength("act");
					String actdata;
					if (actiondate != null) {
						actdata = actiondate + "^" + layout.statusCode;
					} else {
						actdata = layout.statusCode;
					}
					// Deleting before inserting keeps a single "act" row that holds the whole
					// list.
					downloadDB.deleteRecord("act");
					downloadDB.insertRecord("act", 0, "0", "0", actdata, "0");
				}
				// The database is closed whether or not a record was written.
				downloadDB.close();
			} else if (JuziAd.isServerPage(url)) {
				view.loadUrl(url);
			} else {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}

		} else {
			if (url.contains("#juzi=")) {
				final String[] statusUrl = url.split("#juzi=");
				final String status = statusUrl[statusUrl.length - 1];
				final String[] st = status.split("@");
				layout.statusCode = st[st.length - 1];
			}
			if (JuziAd.isServerPage(url)) {
				view.loadUrl(url);
			} else {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
		// Returning true in every case keeps all navigation under this method's control.
		return true;
	}

}
