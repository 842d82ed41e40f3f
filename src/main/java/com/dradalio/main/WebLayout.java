/*
 * Embeddable view form of WebActivity. It builds the same WebView, spinner and error-text stack
 * inside itself and loads an ad page whose URL ends in the Base64 of a JSON request with app,
 * device and network details. The four constructors differ only in the URL path: the wall
 * endpoint, "/adva/<tag>/", or "/<tag>/<url>/". Each constructor ends by calling buildView. Helper
 * clients receive this layout and its context, and the static helpers post download notifications
 * and check installed packages for them.
 */
package com.dradalio.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.app.IAlixPay;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLayout extends RelativeLayout{
	String statusCode = "0";
	WebView webView;
	/**
	 * Set by every constructor before buildView, which reads it for the background, the cache mode
	 * and the first load.
	 */
	private String adUrl;
	
	private LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

	private RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    protected IAlixPay mIAlixPay = null;
    protected ServiceConnection mIAlixPayConnection;
    Context context;
    Integer errorCount = 0;
    NotificationManager notificationManager;
	PendingIntent pendingIntent;
	Notification notification;
	String extraTag;
    
    /**
     * Each constructor assigns context and adUrl before buildView, because buildView reads adUrl
     * and passes context to the helpers. AppConnect.getInstance runs before buildAdRequest, which
     * reads AppConnect.usrdate.
     */
    public WebLayout(Context context)
    {
        super(context);
        new LinearLayout.LayoutParams(-2, -2);
        mIAlixPayConnection = new AlixPayServiceConnection(this);
        this.context = context;
        
        AppConnect.getInstance(context);
        adUrl = JuziAd.idServerUrl + "/adva/wallva/" + Base64.encode(buildAdRequest().toString().getBytes());

        buildView(this.context);
    }
    
    public WebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinearLayout.LayoutParams(-2, -2);
        mIAlixPayConnection = new AlixPayServiceConnection(this);
        this.context = context;

        String wallpos = attrs.getAttributeValue("http://schemas.android.com/apk/res/"+context.getPackageName(), "content");
        
        AppConnect.getInstance(context);
        adUrl = JuziAd.idServerUrl + "/adva/wallva/" + Base64.encode(buildAdRequest().toString().getBytes());

        buildView(this.context);
    }
    
    /**
     * With tag "featureva", the URL becomes <server>/adva/featureva/<Base64 request>, which gives
     * the WebView a transparent background.
     */
    public WebLayout(Context context, String tag)
    {
        super(context);
        new LinearLayout.LayoutParams(-2, -2);
        mIAlixPayConnection = new AlixPayServiceConnection(this);
        this.context = context;
        
        AppConnect.getInstance(context);
        adUrl = JuziAd.idServerUrl + "/adva/" + tag + "/" + Base64.encode(buildAdRequest().toString().getBytes());

        buildView(this.context);
    }
    
    /**
     * Builds <server>/<tag>/<url>/<Base64 request>. For example, tag "adva" and url "wallva" give
     * the same path as the first constructor, so cache-first loading is turned on.
     */
    public WebLayout(Context context, String url, String tag)
    {
        super(context);
        new LinearLayout.LayoutParams(-2, -2);
        mIAlixPayConnection = new AlixPayServiceConnection(this);
        this.context = context;
        
        AppConnect.getInstance(context);
        adUrl = JuziAd.idServerUrl + "/" + tag + "/" + url + "/" + Base64.encode(buildAdRequest().toString().getBytes());

        buildView(this.context);
    }
    
	/**
	 * Same request as NotificationPoster's plus the network name under "nettype". On a
	 * JSONException it returns what was built so far, possibly {}.
	 */
	private static JSONObject buildAdRequest()
	{
		JSONObject obj = new JSONObject();
		JSONObject res = new JSONObject();
		try {
			obj.put("app_list_id", JuziAd.appId);
			obj.put("imei", JuziAd.deviceInfo.imei);
			obj.put("imsi", JuziAd.deviceInfo.imsi);
			obj.put("market_list_id", JuziAd.marketId);
			obj.put("usrdata", AppConnect.usrdate);
			obj.put("nettype", JuziAd.deviceInfo.networkName);
			res.put("data", obj);
		} catch (JSONException e) {}
		return res;
	}
    
	/**
	 * Builds the same stack as WebActivity.onCreate but adds it to this layout instead of setting
	 * it as content. The host places this view in its own hierarchy.
	 */
	private void buildView(Context context)
	{
        final RelativeLayout layout = new RelativeLayout(context);//layout用来装webview
        layout.setLayoutParams(wrapParams);
        layout.setGravity(Gravity.CENTER);
 
        // 显示错误信息的布局
        final RelativeLayout layoutError = new RelativeLayout(context);
        layoutError.setLayoutParams(wrapParams);
        layoutError.setGravity(Gravity.CENTER);
        
        final TextView textError = new TextView(context);
        textError.setGravity(Gravity.CENTER);
        textError.setTextColor(Color.BLACK);
        textError.setVisibility(View.VISIBLE);
        layoutError.addView(textError);
 
        //加载缓冲
        final ProgressBar progressbar = new ProgressBar(context,null, android.R.attr.progressBarStyleLarge);
        final RelativeLayout.LayoutParams proPara = new RelativeLayout.LayoutParams(-2,-2);
        proPara.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressbar.setLayoutParams(proPara);
        progressbar.setVisibility(View.VISIBLE);
        
        webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) fillParams));
        // URLs containing "featureva" get a transparent background; any other URL gets light gray.
        if (adUrl != null) {
            if (adUrl.contains("featureva"))
                webView.setBackgroundColor(Color.TRANSPARENT);
            else
                webView.setBackgroundColor(Colors.colorLightGray);
        }
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // Wall pages load from cache when a copy exists and go to the network only otherwise.
        if (adUrl != null && adUrl.contains("wallva"))
        	webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Page scripts reach JuZiUrl as juziwall, bound to the view's context rather than an
        // activity.
        webView.addJavascriptInterface(new JuZiUrl(webView, context), "juziwall");
        webView.loadUrl(adUrl);
        webView.setVerticalScrollbarOverlay(true);//垂直滚动条是否覆盖在View之上
        webView.setWebViewClient(new WebLayoutClient(this, context, progressbar, textError));
        webView.setWebChromeClient(new WebLayoutChromeClient(this, textError));
        webView.setDownloadListener(new WebLayoutDownloadListener(this, context)); //添加事件
        
        // Children added later draw on top, so the error text sits above the spinner and the
        // spinner above the page.
        layout.addView(webView); //将webView添加到layout中
        layout.addView(progressbar);
        layout.addView(layoutError);
        this.addView(layout); // 将layout添加到当前布局中
	}
	
	/**
	 * Posts a notification that opens DownLing, using the layout's context. It reuses pending
	 * intent code 0 and notification id 0, so it replaces any earlier notification with that id
	 * from this app.
	 */
	static void showDownloadNotification(WebLayout layout, String tickerText, String title, String text) {
		Intent intent = new Intent();
		intent.setClass(layout.context, DownLing.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		layout.notificationManager = (NotificationManager) layout.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		layout.pendingIntent = PendingIntent.getActivity(layout.context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		layout.notification = new Notification();
		layout.notification.icon = android.R.drawable.ic_menu_upload_you_tube;
		layout.notification.tickerText = tickerText;
		layout.notification.setLatestEventInfo(layout.context, title, text, layout.pendingIntent);
		layout.notificationManager.notify(0, layout.notification);
	}
	
	/**
	 * Scans every installed package and matches names case-insensitively. It returns false when
	 * none matches.
	 */
	static boolean isPackageInstalled(WebLayout layout, String packageName) {
		for (PackageInfo info : layout.context.getPackageManager().getInstalledPackages(0)) {
			if (info.packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}
}
