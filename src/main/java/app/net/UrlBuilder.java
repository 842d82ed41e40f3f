/*
 * Accumulates a URL and tracks whether a query has started, so each appended pair is prefixed with
 * "?" the first time and "&" after that; keys and values are form-encoded as UTF-8.
 */
package app.net;

import log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder {
	
	private StringBuilder url;
	
	private boolean hasQuery;
	
	public UrlBuilder(String hostAndPath) {
		url = new StringBuilder(hostAndPath);
		// A base that already contains "?" makes the first appended pair start with "&".
		hasQuery = hostAndPath.contains("?");
	}
	
	public final void appendParam(String key, String value) {
		try {
			// Null values are skipped entirely, adding neither a separator nor a key.
			if (value == null) {
				return;
			}
			
			url.append(hasQuery ? "&" : "?");
			hasQuery = true;
			
			url.append(URLEncoder.encode(key, "UTF-8"))
				.append('=')
				.append(URLEncoder.encode(value, "UTF-8"));
			
		} catch (UnsupportedEncodingException e) {
			Logger.error("URL BUILDER", "unsupported encoding");
		}
	}
	
	@Override
	public final String toString() {
		return url.toString();
	}
	
}
