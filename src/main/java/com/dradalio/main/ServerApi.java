/*
 * Builds requests to the ad and charge servers and returns their raw or decoded replies. Every
 * request wraps its fields in {"data":{...}}, Base64-encodes that JSON into the URL path and sends
 * it through fetchUrl, which returns the body or the sentinel "lose". The charge methods share two
 * static fields: requestCharge records a flow number, and chargeWithDialog reads it back to save
 * flow numbers of failed charges. fetchUrl blocks for up to 5 s to connect plus 60 s per read, so
 * callers run these methods off the UI thread.
 */
package com.dradalio.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerApi {
	/**
	 * Holds the "message" field of the latest charge reply; it is null when that reply could not
	 * be parsed as JSON.
	 */
	static String lastMessage = "lose";
	/**
	 * Uses the string "null" to mean no pending charge; requestCharge sets it, fetchUrl resets it
	 * when offline, and chargeWithDialog reads it after the request.
	 */
	private static String flowNumber = "null";

	/**
	 * Returns the server body as is, or "Error:linkexceptional" when fetchUrl gave back its "lose"
	 * sentinel.
	 */
	protected static String fetchUserInfo(){
		JSONObject json = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json.put("data", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		// The whole JSON object, not just the inner fields, is Base64-encoded and appended as the
		// last path segment.
		String sendURL = JuziAd.idServerUrl + "/adva/usrinfo/"+Base64.encode(json.toString().getBytes());
		String returnMessage = fetchUrl(sendURL);
		if(returnMessage != null && returnMessage.equals("lose")){
			returnMessage = "Error:linkexceptional";
		}
		return returnMessage;
	}

	/**
	 * The charge reply is Base64 text wrapping JSON; only its "message" string is returned.
	 */
	protected static String charge(int point,String appm){
		String fgdfdf = requestCharge(point, appm);
		byte[] str = Base64.decode(fgdfdf);
		String juzi = new String(str);
		// Cleared first so that a parse failure returns null instead of the message of an earlier
		// charge.
		lastMessage = null;
		try {
			JSONObject json = new JSONObject(juzi.toString());
			lastMessage = json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return lastMessage;
	}
	
	

	/**
	 * Same request as fetchUserInfo, with a progress dialog that is shown and then cancelled by
	 * tasks posted to one new HandlerThread.
	 */
	protected static String fetchUserInfoWithDialog(Context Context){
		final ProgressDialog myDialog = new ProgressDialog(Context);
		HandlerThread dialogThread = new HandlerThread("juziadend_thread");
		dialogThread.start();
		Handler ad2 = new Handler(dialogThread.getLooper());
		// Posted before the blocking request, so the dialog is shown while fetchUrl waits.
		ad2.post(new ConnectDialogTask(Context, myDialog));
		
		JSONObject json = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json.put("data", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String sendURL = JuziAd.idServerUrl + "/adva/usrinfo/"+Base64.encode(json.toString().getBytes());
		String returnMessage = fetchUrl(sendURL);
		ad2.post(new Runnable() { // after the show, which the same thread runs
			public void run() {
				myDialog.cancel();
			}
		});
		if(returnMessage != null && returnMessage.equals("lose")){
			returnMessage = "Error:linkexceptional";
		}
		return returnMessage;
	}
	
	protected static String chargeWithDialog(Context Context,int point,String appm){
		HandlerThread dialogThread = new HandlerThread("juziadend_thread");
		dialogThread.start();
		Handler ad1 = new Handler(Looper.getMainLooper()); // the dialog lives on the UI thread, where it is cancelled
		ProgressDialog myDialog = new ProgressDialog(Context);
		ad1.post(new ConnectingDialogTask(Context, myDialog));
		
		// Blocks this thread; the UI thread is free to show the dialog meanwhile.
		String retrunJuzi = requestCharge(point, appm);
		byte[] str = Base64.decode(retrunJuzi);
		String juzi = new String(str);
		lastMessage = null;
		try {
			JSONObject json = new JSONObject(juzi.toString());
			lastMessage = json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs on the UI thread after the connecting task, since both go through the same
		// main-looper handler in post order.
		ad1.post(new PurchaseResultTask(Context, myDialog));
		String result;
		// A reply whose message is "lose" counts as a failed charge and is reported as
		// "linkexceptional".
		if(lastMessage != null && lastMessage.equals("lose")){
			// Flow numbers of failed charges pile up in preferences as a ";"-separated list, e.g.
			// saved "123" and flow "456" become "123;456"; a saved "null" is replaced outright.
			if(!"null".equals(flowNumber)){
				String jj = PrefsStore.getSavedJson(JuziAd.appContext);
				if("null".equals(jj)){
					jj = flowNumber;
				}else{
					jj = jj + ";"+flowNumber;
				}
				PrefsStore.saveJson(jj, JuziAd.appContext);
			}
			result = "linkexceptional";
		}else{
			result = lastMessage;
		}
		return result;
	}
	
	/**
	 * Returns the raw body or "lose", with no mapping to an error string.
	 */
	protected static String requestAction(String actionid){
		JSONObject json = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json2.put("imsi", JuziAd.deviceInfo.imsi);
			json2.put("action_id", actionid);
			json2.put("usrdata", AppConnect.usrdate);
			json.put("data", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		String sendURL = JuziAd.imageServerUrl + "/idva/usraction/"+Base64.encode(json.toString().getBytes());
		return fetchUrl(sendURL);
	}
	
	
	protected static String submitGoods(JSONArray jsonArray){
		JSONObject json = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("usrdata", AppConnect.usrdate);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json2.put("goods", jsonArray);
			json.put("data", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		String sendURL = JuziAd.imageServerUrl + "/idva/svgoodsdk/"+Base64.encode(json.toString().getBytes());
		String returnMessage = fetchUrl(sendURL);
		if(returnMessage != null && returnMessage.equals("lose")){
			returnMessage = "Error:linkexceptional";
		}
		return returnMessage;
	}
	
	/**
	 * Returns the raw body or "lose" from fetchUrl unchanged.
	 */
	protected static String requestSms(){
		JSONObject json = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("app_list_id", JuziAd.appId);
			json2.put("market_list_id", JuziAd.marketId);
			json2.put("imei", JuziAd.deviceInfo.imei);
			json2.put("usrdata", AppConnect.usrdate);
			json.put("data", json2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String sendURL = JuziAd.imageServerUrl + "/idva/sms/"+Base64.encode(json.toString().getBytes());
		String juzi = fetchUrl(sendURL);
		return juzi;
	}

	/**
	 * Resets flowNumber first, so a rejected or offline charge leaves no number for
	 * chargeWithDialog to save.
	 */
	private static String requestCharge(int point, String appm) {
		
		String juzi = "null";
		flowNumber = "null";
		// A zero or negative amount returns "lose" at once, with no network call.
		if (point <= 0) {
			return "lose";
		} else {

			// A fresh flow number is sent in the payload as "flownumber" and kept in the static
			// field for use after the reply.
			flowNumber = "" + FlowNumberGenerator.generate();
			JSONObject josns = new JSONObject();
			JSONObject json2 = new JSONObject();
			try {
				json2.put("app_list_id", JuziAd.appId);
				json2.put("market_list_id", JuziAd.marketId);
				json2.put("imei", JuziAd.deviceInfo.imei);
				json2.put("money", point);
				json2.put("flownumber", flowNumber);
				json2.put("usrdata", appm);
				josns.put("data", json2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String sendURL = JuziAd.imageServerUrl + "/idva/chgmnyva/"
					+ Base64.encode(josns.toString().getBytes());
			juzi = fetchUrl(sendURL);
			return juzi;
		}
	}

	    protected static String fetchUrl(String url){
	    	String sPicTag = "lose";
	    	// Offline calls skip the request, clear any pending flow number and return "lose".
	    	if(!DeviceInfo.isNetworkAvailable(JuziAd.appContext)){
	    		flowNumber = "null";
	    		return sPicTag;
			}
	        HttpURLConnection con = null;
	        try {
	        	URL requestUrl = new URL(url);
	        	// WAP access points need their carrier gateway as proxy
	        	if(JuziAd.deviceInfo.networkType == 2){
	        		con = (HttpURLConnection)requestUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
	        	}else if(JuziAd.deviceInfo.networkType == 8){
	        		con = (HttpURLConnection)requestUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80)));
	        	}else{
	        		con = (HttpURLConnection)requestUrl.openConnection();
	        	}	            
	            con.setDoInput(true);

	            // Read timeout of 60 s and connect timeout of 5 s, so one call can block for over
	            // a minute.
	            con.setReadTimeout(60000);          
	            con.setConnectTimeout(5000);
	            con.connect();
	            InputStream is = con.getInputStream();
	            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	            String line = br.readLine();
	            StringBuffer buffer = new StringBuffer();
	            // Lines are joined with no separator, so newlines in the body are dropped.
	            while(line != null){
	            	buffer.append(line);
	            	line = br.readLine();
	            }
	            // Assigned only after the whole body is read; any exception before this leaves the
	            // result as "lose".
	            sPicTag = buffer.toString();
	            br.close();
	            is.close();
	        } catch(Exception e){   
	        }finally {
	            // Disconnects on success and on failure alike, since the finally block runs in
	            // both cases.
	            if (con != null) {
	                con.disconnect();
	            }
	        }
	        return sPicTag;

	    }
	    
}
