/*
 * Opens the SDK's web pages and wraps decoded asset images. Each show method serializes app and
 * device fields from JuziAd and AppConnect into a JSON object, passes its bytes through
 * Base64.encode and appends the result to a server base URL plus a path. It then starts
 * WebActivity with that URL in the "responseURL" extra. Only if startActivity returns without
 * throwing is AppConnect.mr, when set, told which page was shown. Any exception in that block is
 * printed and swallowed.
 */
package com.dradalio.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one Bitmap decoded from an app asset; the no-argument constructor leaves it null.
 */
class AdBitmap {
	   
	private Bitmap bitmap;

	AdBitmap(){
		
	}
	private AdBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	public static AdBitmap createFromResource(String resource){
		Log.d("createImage", "resource=" +resource);
		Bitmap bitmap;
		// Removes one leading slash so "/img/a.png" is opened as asset "img/a.png". A null
		// resource throws here.
		if(resource.startsWith("/")){
			resource = resource.substring(1, resource.length());
		}
		bitmap = BitmapFactory.decodeStream(AssetOpener.open(resource));
		// Returns null rather than an empty wrapper when the stream cannot be decoded.
		return bitmap == null ? null : new AdBitmap(bitmap);
    }
	
    protected static void showOffers(Context Context){
		String gURL = JuziAd.idServerUrl + "/adva/wallva/"+ Base64.encode(buildUserParams().toString().getBytes());
		Intent intent = new Intent();
		intent.setPackage(null);
		// Android requires FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, so any
		// Context works here.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			// Inside the try, so the listener is skipped whenever startActivity throws.
			if(AppConnect.mr != null){
	  			  AppConnect.mr.setShowOffers(Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
    
    
    protected static void showAlipay(Context Context,String gold){
		// Same flow as showOffers, but the JSON also carries the caller's gold string and the path
		// is /adva/alipay/.
		String gURL = JuziAd.idServerUrl + "/adva/alipay/"+ Base64.encode(buildUserParamsWithGold(gold).toString().getBytes());
		Intent intent = new Intent();
		intent.setPackage(null);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			if(AppConnect.mr != null){
	  			  AppConnect.mr.setShowOffers(Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Produces {"data":{...}}. If any put throws, the outer object comes back empty because "data"
	 * is attached last.
	 */
	private static JSONObject buildUserParams(){
		JSONObject jdata = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json2.put("imsi", JuziAd.deviceInfo.imsi);
			json2.put("nettype", JuziAd.deviceInfo.networkName);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("usrdata", AppConnect.usrdate);
			jdata.put("data",json2);
		} catch (JSONException e) {}
		return jdata;
	}
	
	private static JSONObject buildUserParamsWithGold(String gold){
		JSONObject jdata = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json2.put("imsi", JuziAd.deviceInfo.imsi);
			json2.put("nettype", JuziAd.deviceInfo.networkName);
			json2.put("gold",gold);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("usrdata", AppConnect.usrdate);
			jdata.put("data",json2);
		} catch (JSONException e) {}
		return jdata;
	}
	
	protected static void showMore(Context Context){
		String gURL = JuziAd.idServerUrl + "/adva/wallself/"+ Base64.encode(buildUserParams().toString().getBytes());
		Intent intent = new Intent();
		intent.setPackage(null);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			if(AppConnect.mr != null){
	  			  AppConnect.mr.setShowMore(Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected static void showFeedback(Context Context){
		// Uses imageServerUrl rather than idServerUrl. No NEW_TASK flag is set, so the context
		// must be an Activity or startActivity throws into the catch.
		String gURL = JuziAd.imageServerUrl + "/idva/Feedback/"+ Base64.encode(buildUserParams().toString().getBytes());
		Intent intent = new Intent();
		intent.setPackage(null);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			if(AppConnect.mr != null){
	  			  AppConnect.mr.setShowFeedback(Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected static void showLogin(Context Context){
		String gURL =  JuziAd.idServerUrl + "/idva/Login/"+ Base64.encode(buildUserParams().toString().getBytes());
		Intent intent = new Intent();
		intent.setPackage(null);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			if(AppConnect.mr != null){
	  			  // The cast fails for a non-Activity context; the resulting ClassCastException is
	  			  // caught below, after the page has already started.
	  			  AppConnect.mr.setLogin((Activity)Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
protected static void showFeatureAd(Context Context){
    	
    	// Built from imageServerUrl like the feedback page, but it adds NEW_TASK and reports
    	// through setShowAdFull.
    	String gURL = JuziAd.imageServerUrl + "/adva/featureva/"+Base64.encode(buildUserParams().toString().getBytes());
    	
    	Intent intent = new Intent();
		intent.setPackage(null);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(Context, com.dradalio.main.WebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("responseURL", gURL);
		intent.putExtras(bundle);
		try{
			Context.startActivity(intent);
			if(AppConnect.mr != null){
	  			  AppConnect.mr.setShowAdFull(Context);
	  		  }
			}catch(Exception e){
			e.printStackTrace();
		}
}
	
	public final Bitmap getBitmap(){
		return bitmap;
	}

}
