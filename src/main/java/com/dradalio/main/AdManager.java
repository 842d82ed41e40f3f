/*
 * Keeps the static ad configuration and owns the worker thread where ad work runs. The constructor
 * resolves appId and marketId and marks JuziAd ready. It then starts a HandlerThread and posts one
 * message so AdHandler creates the shared AdHelper there. gcAndRefresh reads instance.handler, so
 * a manager must be constructed first. destroy and release close the helper and clear
 * JuziAd.ready; reloadAd restarts refreshing on a fresh thread.
 */
package com.dradalio.main;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;

final class AdManager {
	private HandlerThread workerThread;
	private AdHandler handler;
	Context context;
	static AdHelper adHelper;
	private static AdManager instance;
	protected static String appId;
	protected static String marketId;

	static {
		// value is not used
		int backgroundColor = Colors.colorBackground;
	}

	protected static float textSize = 15.0F;
	protected static Drawable background = null;
	protected static int status = 0;
	protected static int minSize = 20;
	private static int defaultMinSize = 20;
	protected static boolean ready = true;
	protected static int textColor = 0xFF000000;
	protected static int bgColor1 = 0xFF000000;
	protected static float offsetX = 0.0F;
	protected static float offsetY = 0.0F;
	protected static float alpha = 0.0F;
	private static boolean running = false;
	
	/**
	 * Every caller reaches the ad implementation through getAdImpl, which is synchronized on the
	 * class.
	 */
	private static IMyAD adImpl = AdManager2.getInstance();

	protected static synchronized IMyAD getAdImpl() {
		return adImpl;
	}
	protected AdManager(Context context){
		appId = JuziAd.appId;
		marketId = JuziAd.marketId;
		try{
			
			// AppConnect's values win unless appid_a is a suffix of "false", such as "false"
			// itself. In that case the manifest meta-data is read. A null appid_a or a missing
			// JUZI_APPID throws into the outer catch, which keeps the JuziAd defaults.
			if(!"false".endsWith(AppConnect.appid_a))
			{
				appId = AppConnect.appid_a;
				marketId = AppConnect.marketid_a;
			}else{
		         //安卓传来的ApplicationInfo ，与应用程序相关的信息，
		         ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA); //取app相应的PackageManager对象，根据不同Flag取相关信息
		         
		         appId = appInfo.metaData.get("JUZI_APPID").toString();
		         try{
		             marketId = appInfo.metaData.get("MARKET_ID").toString();
		         }catch(Exception e2){
		        	 // Only a missing or unreadable MARKET_ID falls back to "juzi"; appId keeps
		        	 // the value already read.
		        	 marketId = "juzi";
		         }
		}
		}catch (Exception e){
		     e.printStackTrace();
		 }
		
		JuziAd.ready = true;
		instance = this;
		this.context = context;
		workerThread = new HandlerThread("JuZiAD_thread");
		workerThread.start();
		handler = new AdHandler(this, workerThread.getLooper());
		// This must come after the handler exists; it makes AdHandler build the AdHelper on the
		// worker thread.
		handler.obtainMessage().sendToTarget();
	}
	public static void setMinSize(int adminSize){
		// Clamps to at least 20: 5 becomes 20, 30 stays 30.
		if(adminSize <= defaultMinSize){
			adminSize = defaultMinSize;
		}
		minSize = adminSize;
	}

	protected static void gcAndRefresh() {
		System.gc();
		// Non-short-circuit &, so both flags are read. JuziAd.ready is checked again before
		// posting GcTask to the worker handler.
		if(ready&JuziAd.ready){
			try {
				Thread.sleep(0L);
			} catch (InterruptedException ins) {
				ins.printStackTrace();
			}
			if(JuziAd.ready){
				instance.handler.post(new GcTask());
			}
		}
	}
	
	
	protected static void destroy(){
		if(adHelper != null){
			adHelper.close();
		}
		AdManager.getAdImpl().Destroy();
		JuziAd.ready = false;
	}
	
	protected static void release(){
		if(adHelper != null){
			adHelper.close();
		}
		// Same steps as destroy.
		AdManager.getAdImpl().Destroy();
		JuziAd.ready = false;
	}
	
	protected static void reloadAd(){
		// Acts only after a release has cleared JuziAd.ready while an AdView exists. It sets ready
		// even when no helper is present to refresh.
		if(!JuziAd.ready & AdView.adview!= null){
			JuziAd.ready = true;
			if(adHelper != null & AdHelper.instance != null){
				HandlerThread reloadThread = new HandlerThread("juziadend_thread");
				reloadThread.start();
				Handler reloadHandler = new Handler(reloadThread.getLooper());
				reloadHandler.post(new ReloadTask());
			}
		}
	}
}
