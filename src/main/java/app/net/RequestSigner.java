/*
 * Builds signed request URLs. buildSignedUrl adds fixed client parameters and a timestamp in
 * seconds to the caller's map, then appends every parameter to a UrlBuilder. It then joins the
 * non-blank parameters in key order with the secret and appends the lowercase hex MD5 of that
 * string as "sig". md5Hex is the digest helper it uses; the token and signature fields are a
 * separate holder that the static methods never touch.
 */
package app.net;

import boku.sdk.EnvConfig;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class RequestSigner {
	
	private String token;
	
	private String signature;
	
	public RequestSigner() {
		// Nothing to do
	}
	
	public RequestSigner(String token, String signature) {
		this.token = token;
		this.signature = signature;
	}
	
	public final String getToken() {
		return token;
	}
	
	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getSignature() {
		return this.signature;
	}
	
	/**
	 * Each byte is masked to 0–255 and left-padded to two hex digits, so 16 digest bytes give 32
	 * characters; for example 0x0A becomes "0a". Null input returns null, and an empty string is
	 * returned if MD5 is not available.
	 */
	public static String md5Hex(byte[] data) {
		if (data == null)
			return null;
		
		StringBuffer hexDigest = new StringBuffer();
		MessageDigest md;
		
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(data);
			
			byte[] digest = md.digest();
			
			for (int i=0; i<digest.length; i++) {
				String hexString = Integer.toHexString((0xFF & digest[i]));
				while (hexString.length() < 2)
					hexString = "0" + hexString;
				hexDigest.append(hexString);
			}
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		return hexDigest.toString();
	}
	
	/**
	 * Appends the client parameters to the URL and signs the non-empty ones,
	 * sorted by key, together with the secret.
	 */
	public static String buildSignedUrl(String queryString, Map<String, String> params, String secret){
		UrlBuilder url = new UrlBuilder(queryString);
		
		if (params == null) {
			params = new HashMap<String, String>();
		}
		
		// When a map is passed in, these puts change the caller's map and overwrite any caller
		// values under the same keys.
		params.put("client-type", "android");
		params.put("client-version", EnvConfig.getInstance().getSdkVersion());
		params.put("timestamp", (System.currentTimeMillis() / 1000L) + "");
		
		TreeMap<String, String> sortedParams = new TreeMap<String, String>();
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String value = entry.getValue();
			
			// An incoming "sig" is dropped from both the URL and the signed string, so only the
			// freshly computed one is appended.
			if (key.equals("sig")) {
				continue;
			}
			if (value == null) {
				value = "";
			}
			// Blank values still go into the URL (null becomes empty) but are left out of the
			// signature.
			if (!value.trim().equals("")) {
				sortedParams.put(key,  value);
			}
			url.appendParam(key, value);
		}
		
		StringBuilder paramStr = new StringBuilder();
		iter = sortedParams.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			String value = entry.getValue();
			// Keys and values are joined with no separator; for example {a=1, b=2} with secret s
			// signs "a1b2s".
			paramStr.append(key).append(value);
		}
		paramStr.append(secret);
		// getBytes uses the platform default charset, so the digest depends on it for non-ASCII
		// values.
		url.appendParam("sig", md5Hex(paramStr.toString().getBytes()));
		
		return url.toString();
	}
	
}
