/*
 * Sends a pay status report through CacheDatabase.post to the URL from the paystatus resource
 * bundle and returns the response text. The report carries the IMEI, the pay type and an isTesting
 * flag that is always true.
 */
package com.garsario.pay.chargelib.status;

import android.util.Log;

import com.garsario.pay.env.CacheDatabase;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.apache.http.message.BasicNameValuePair;

public final class PayStatusNet {
	public static String requestPayStatus(int payStatus, String imei, int payType){
		
		ArrayList nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("payStatus", String.valueOf(payStatus)));
		nameValuePairs.add(new BasicNameValuePair("IMEI", imei));
		nameValuePairs.add(new BasicNameValuePair("payType", String.valueOf(payType)));
		nameValuePairs.add(new BasicNameValuePair("isTesting", String.valueOf(true)));
		
		String consumeURL = ResourceBundle.getBundle("paystatus").getString("pay.status.url");
		String respStr = null;

		// Any exception from the post is printed and swallowed, so callers get null on failure.
		try {
			respStr = CacheDatabase
					.post(consumeURL, nameValuePairs);
			Log.d("PayStatusNet", "respStr:" + respStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return respStr;

	}
}
