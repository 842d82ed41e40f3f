/*
 * Collects device, network and screen details once, in the constructor, into protected fields that
 * other code reads. AdBitmap, for example, sends JuziAd.deviceInfo's imei, imsi and networkName.
 * Each lookup is wrapped so a failure leaves its field null instead of aborting construction.
 */
package com.dradalio.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

class DeviceInfo{

	 private Context context;
	 protected String screenSize;//设备分辨率
	 protected String imei;//设备ID
	 protected String imsi;
	 protected String osVersion;
	 protected String brand;
	 protected String model;
	 protected String networkName;
	 protected String sdkVersion;
	 protected int    networkType;


	 DeviceInfo(){
	 }

	@SuppressLint("NewApi")
	protected DeviceInfo(Context context){
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		this.context = context;
		Date datef = new Date();
		datef.getTime();
		String l = String.valueOf(datef.getTime()).substring(0,10);
		osVersion = android.os.Build.VERSION.RELEASE;// 手机系统版本
		sdkVersion = android.os.Build.VERSION.SDK;
		brand = android.os.Build.BRAND;// 手机品牌
		model = android.os.Build.MODEL;// 手机型号
		String ipnumber = getLocalIpAddress();
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			imei = tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Falls back to Settings.Secure.ANDROID_ID when the telephony ID is null or its read
		// threw.
		if (imei== null) {
			try {
				imei =  Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			imsi = tm.getSubscriberId();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// With no active network, networkName stays null and networkType keeps its default 0, the
		// same value as wifi.
		if(isNetworkAvailable(context)){
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// getActiveNetworkInfo was just checked non-null by isNetworkAvailable. For mobile
			// networks the lowercased extra info is stored; a null extra lands in the catch and
			// yields "未知".
			if(networkInfo.getTypeName().equals("WIFI")){
				networkName = "wifi";
			}else{
				try {
					networkName = networkInfo.getExtraInfo().toLowerCase();
				} catch (Exception e) {
					e.printStackTrace();
					networkName = "未知";
				}
			}
			String name = networkName;
			if(name != null) {
				name = name.toLowerCase().trim();
				if(name.length() == 0) {
					networkType =  -1;
				} else {
					// Maps the name to a code: "wifi" gives 0, "cmwap" gives 2, "internet" gives
					// 9, and "未知" or any unlisted name gives -1.
					networkType = name.equals("wifi")?0:(name.equals("cmnet")?1:(name.equals("cmwap")?2:(name.equals("uninet")?3:(name.equals("uniwap")?4:(name.equals("3gnet")?5:(name.equals("3gwap")?6:(name.equals("ctnet")?7:(name.equals("ctwap")?8:(name.equals("internet")?9:-1)))))))));
				}
			} else {
				networkType = -1;
			}
		}

		Locale currentLocale = Locale.getDefault();
		currentLocale.getLanguage();
		DisplayMetrics dm = new DisplayMetrics();  
		// Works only when the context is an Activity; otherwise the cast throws and screenSize
		// stays null. A 1080 by 1920 display gives "1080*1920".
		try {
			((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			screenSize = screenWidth+"*"+screenHeight;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected static String getSdCardPath(){
	    File path = null;
	    boolean sdCardExist=false;  
	    try{  
	    	sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	    	if(sdCardExist){
	    		path = Environment.getExternalStorageDirectory();//获取跟目录   
	    	}
	    }catch(Exception e){
	    	e.printStackTrace();
	    }  
	    // Returns the string "null", not a null reference, when storage is not mounted or the
	    // check threw.
	    return path==null ? "null" : path.toString();
	}

	protected static boolean isNetworkAvailable(Context context) {
		 ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		 NetworkInfo info = manager.getActiveNetworkInfo();
		 // False both when there is no active network and when it is not available.
		 return (info!=null)&&info.isAvailable();
	}
	
	private static String getLocalIpAddress() {
		try {

			// Returns the first non-loopback address over all interfaces, which may be IPv6.
			// Returns null if there is none or enumeration fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr =intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("LOG_TAG", ex.toString());
		}
		return null;
	}


}
