/*
 * Drives WebActivity's web view: it shows the progress bar and percent label while a page loads,
 * records the loading URL in activity.lastUrl, and replaces failed loads with an inline error
 * page. shouldOverrideUrlLoading routes every navigation by marker substrings. backwall goes back,
 * closejzimg finishes the activity, and the id server's /id/tt path starts an Alipay payment.
 * Anything else loads in place for ad-server pages or is handed to an external viewer. Payments
 * use the activity's mIAlixPay binding and connect it first when it is unbound.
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

import com.alipay.android.app.IAlixPay;

final class WebActivityClient extends WebViewClient {
	WebActivity activity;
	private final ProgressBar progressBar;
	private final TextView progressPercent;

	WebActivityClient(final WebActivity activity, final ProgressBar progressBar, final TextView progressPercent) {
		this.activity = activity;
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
		activity.lastUrl = url;
	}

	@Override
	public final void onReceivedError(final WebView view, final int errorCode, final String description,
			final String failingUrl) {
		// Clicking anywhere on this page navigates to a closejzimg.rar URL, which
		// shouldOverrideUrlLoading turns into finishing the activity.
		final String String = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>网络链接失败，请检查网络</title> <style type=\"text/css\">  body { margin-left: 0px; margin-top: 0px;margin-right: 0px;margin-bottom: 0px; font-family:\\5fae\\8f6f\\96c5\\9ed1, \\5b8b\\4f53;} body,td,th {font-size: 12px;} </style></head><body onclick='document.location=\"http://i.adserver.example/closejzimg.rar\"'><div style=\" -moz-border-radius:15px; border-radius:15px; border:3px solid #A2A2A2; margin:10px; background:#4e4e4e;\"><div style=\"clear:both;\"></div><div style=\"font-size:20px; color:#FFF; font-weight:bold; text-align:center;\"><p>网络链接失败，请检查网络</p></div></body> </html>";
		activity.webView.loadDataWithBaseURL("", String, "text/html", "utf-8", "");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// clearCache(true) also removes disk files; the cache mode is then reset to LOAD_NORMAL
		// for later loads.
		if (url.contains("wall")) {
			view.clearCache(true);
		}
		activity.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		// The checks run in order, so a URL matching several markers takes only the first matching
		// branch.
		if (url.contains("/backwall.rar")) {
			view.goBack();
		} else if (url.contains("/closejzimg.rar")) {
			activity.finish();
		} else if (url.contains(JuziAd.idServerUrl + "/id/tt")) {
			if (WebActivity.isPackageInstalled(activity, "com.alipay.android.app")) {
				// The order text is everything after the last "key=": ".../id/tt?key=abc" gives
				// "abc". Without "key=", the whole URL is used.
				final String[] orderInfo = url.split("key=");
				final String orderFormat = orderInfo[orderInfo.length - 1];
				// bindService connects asynchronously, so the payment thread below may start
				// before mIAlixPay is set.
				if (activity.mIAlixPay == null) {
					activity.bindService(new Intent(IAlixPay.class.getName()), activity.mIAlixPayConnection,
							Context.BIND_AUTO_CREATE);
				}
				// The order is signed on the calling thread; only the payment itself runs on the
				// new thread.
				final SignedQueryBuilder signedQueryBuilder = new SignedQueryBuilder(orderFormat);
				final String signedOrderInfo = signedQueryBuilder.buildSignedQuery();
				final PayRunnable payRunnable = new PayRunnable(this, signedOrderInfo);
				final Thread thread = new Thread(payRunnable);
				thread.start();
			} else {
				// Without the Alipay app installed, the view loads the plugin APK from the id
				// server instead.
				view.loadUrl(JuziAd.idServerUrl + "/upload/app/alipay_plugin231_0901.apk");
			}

		} else {
			if (url.contains("#juzi=")) {
				final String[] statusUrl = url.split("#juzi=");
				final String status = statusUrl[statusUrl.length - 1];
				final String[] st = status.split("@");
				activity.statusCode = st[st.length - 1];
			}
			if (JuziAd.isServerPage(url)) {
				view.loadUrl(url);
			} else {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}

		// Returning true in every case means the WebView never loads a URL on its own; each
		// navigation goes through the branches above.
		return true;
	}

}
