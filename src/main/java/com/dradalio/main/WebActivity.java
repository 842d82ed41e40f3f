/*
 * Full-screen activity that shows the URL passed in the "responseURL" extra in a
 * JavaScript-enabled WebView, with a centred spinner and an error-text layer stacked over it. Page
 * events, progress and downloads go to the WebActivityClient, WebActivityChromeClient and
 * WebActivityDownloadListener helpers. These receive this activity and the spinner or error view,
 * and use the static helpers for download notifications and installed-package checks. Back walks
 * the page history unless lastUrl contains "featureva" or "wallva" or the network is gone. The URL
 * is loaded again on every resume.
 */
package com.dradalio.main;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.IAlixPay;

public class WebActivity extends Activity{
	
	/**
	 * Target URL from the launching intent. It picks the background colour and cache mode, and it
	 * is reloaded in onResume.
	 */
	private String responseUrl;
	/**
	 * Read by onKeyDown; while it is null, back closes the activity.
	 */
	String lastUrl;
	String statusCode;
	WebView webView;
	WebActivity activity;
	NotificationManager notificationManager;
	PendingIntent pendingIntent;
	Notification notification;
	public IAlixPay mIAlixPay;
	Integer errorCount;
	protected ServiceConnection mIAlixPayConnection;
	
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	private RelativeLayout.LayoutParams wrapParams;
	
	/**
	 * Sets up the fields that need no Context before onCreate runs, and hands this activity to the
	 * Alipay connection helper.
	 */
	public WebActivity() {
		new LinearLayout.LayoutParams(-2, -2);
		wrapParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		statusCode = "0";
		mIAlixPay = null;
		errorCount = 0;
		mIAlixPayConnection = new WebActivityAlixPayConnection(this);
	}
	
	/**
	 * Posts a notification that opens DownLing. Request code 0 with FLAG_UPDATE_CURRENT reuses one
	 * pending intent, and id 0 replaces any earlier notification with that id from this app.
	 */
	static void showDownloadNotification(WebActivity activity, String tickerText, String title, String text) {
		Intent intent = new Intent();
		intent.setClass(activity, DownLing.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		activity.pendingIntent = PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		activity.notification = new Notification();
		activity.notification.icon = android.R.drawable.ic_menu_upload_you_tube;
		activity.notification.tickerText = tickerText;
		activity.notification.setLatestEventInfo(activity, title, text, activity.pendingIntent);
		activity.notificationManager.notify(0, activity.notification);
	}
	
	/**
	 * Scans every installed package and matches names case-insensitively. It returns false when
	 * none matches.
	 */
	static boolean isPackageInstalled(WebActivity activity, String packageName) {
		for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The launching intent must carry extras. A missing "responseURL" leaves responseUrl null,
		// which skips the colour and cache settings.
		Bundle bundle = getIntent().getExtras();
		responseUrl = bundle.getString("responseURL");
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, which runs at
		// the end of this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); //定义这个activity的窗口属性为无标题。
		this.activity = this;
		
		final RelativeLayout layout = new RelativeLayout(this);//layout用来装webview
        layout.setLayoutParams(wrapParams);
        layout.setGravity(Gravity.CENTER);
 
        // 显示错误信息的布局
        final RelativeLayout layoutError = new RelativeLayout(this);
        layoutError.setLayoutParams(wrapParams);
        layoutError.setGravity(Gravity.CENTER);
        
        final TextView textError = new TextView(this);
        textError.setGravity(Gravity.CENTER);
        textError.setTextColor(Color.BLACK);
        textError.setVisibility(View.VISIBLE);
        layoutError.addView(textError);
 
        //加载缓冲
        final ProgressBar progressbar = new ProgressBar(this,null, android.R.attr.progressBarStyleLarge);
        final RelativeLayout.LayoutParams proPara = new RelativeLayout.LayoutParams(-2,-2);
        proPara.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressbar.setLayoutParams(proPara);
        progressbar.setVisibility(View.VISIBLE);
        
        webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) fillParams));
        // URLs containing "featureva" get a transparent background; any other URL gets light gray.
        if (responseUrl != null) {
            if (responseUrl.contains("featureva"))
                webView.setBackgroundColor(Color.TRANSPARENT);
            else
                webView.setBackgroundColor(Colors.colorLightGray);
        }
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wall pages load from cache when a copy exists and go to the network only otherwise.
        if (responseUrl != null && responseUrl.contains("wallva"))
        	webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page scripts reach the JuZiUrl object through the global name juziwall.
        webView.addJavascriptInterface(new JuZiUrl(webView, this), "juziwall"); //js调用接口
        webView.loadUrl(responseUrl);
        webView.setVerticalScrollbarOverlay(true);//垂直滚动条是否覆盖在View之上
        webView.setWebViewClient(new WebActivityClient(this, progressbar, textError));
        webView.setWebChromeClient(new WebActivityChromeClient(this, textError));
        webView.setDownloadListener(new WebActivityDownloadListener(this));
        
        // RelativeLayout draws children in the order they are added. The error layer therefore
        // sits above the spinner, and the spinner above the page.
        layout.addView(webView); //将webView添加到layout中
        layout.addView(progressbar);
        layout.addView(layoutError);
        this.setContentView(layout); // 这个activity的布局为layout。
	}
	
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		//添加
		menu.add(0, 2, 5, "刷新").setIcon(android.R.drawable.ic_input_get)
				.setOnMenuItemClickListener(new ClearCacheMenuListener(this));
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before onCreate built the view. destroy
		// frees the WebView's resources.
		if(webView!=null){
			webView.destroy();
		}
	}
	
	/**
	  * 捕捉按退按钮，使webview可返回上一页面
	  */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is handled here only when the WebView has history; otherwise the default handling
	    // runs.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	if(lastUrl!=null){
	    		// Back goes one page back only when lastUrl is outside feature and wall pages and
	    		// a network is present. In every other case the activity finishes; for example, a
	    		// lastUrl containing "/wallva/" closes the activity even when there is history.
	    		if(!(lastUrl.contains("featureva")||lastUrl.contains("wallva"))& DeviceInfo.isNetworkAvailable(this)){
	    			webView.goBack(); 
		    	}else{
		    		finish();
		    	}
	    	}else{
	    		finish();
	    	}
	    } else {
	        return super.onKeyDown(keyCode, event);
	    }
	    // True marks the key as consumed on both the goBack and the finish paths.
	    return true;
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so on first launch this repeats the load that onCreate
        // just started.
        if (responseUrl != null && webView != null)
        	webView.loadUrl(responseUrl);
        // A pending install receiver kept on DownloadTask is unregistered here. A failed
        // unregister is only logged, and the field is cleared either way so the next resume does
        // not retry.
        if (DownloadTask.installReceiverAlt != null) {
            try {
                unregisterReceiver(DownloadTask.installReceiverAlt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DownloadTask.installReceiverAlt = null;
        }
    }
}
