/*
 * Turns a Base64, URL-encoded order string into a signed query. It decodes the string, signs the
 * text with SHA1withRSA using the class's PKCS#8 key, and appends the Base64 signature,
 * URL-encoded, and the sign type as quoted parameters.
 */
package com.dradalio.main;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

final class SignedQueryBuilder {

	private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	
	private String encodedInfo;
	
	protected SignedQueryBuilder(String encodedInfo)
	{
		this.encodedInfo = encodedInfo;
	}
	
	/**
	 * Returns null on any failure, such as a key string that cannot be decoded or parsed.
	 */
	private static String signRsa(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					KeyCodec.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);
			java.security.Signature signet = java.security.Signature
					.getInstance("SHA1WithRSA");
			signet.initSign(priKey);
			signet.update(content.getBytes("utf-8"));
			byte[] signed = signet.sign();
			String strsign = Base64.encode(signed);
			return strsign;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private String decodeInfo()
	{
		String info = null;
		try {
			info = URLDecoder.decode(new String(Base64.decode(encodedInfo)));
			new StringBuilder().append("Info = ").append(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
	
	protected final String buildSignedQuery()
	{
		String info = decodeInfo();
		String sign = URLEncoder.encode(signRsa(info, RSA_PRIVATE));
		new StringBuilder().append("strsign === ").append(sign);
		// For info "a=1" and encoded signature "x", the result is a=1&sign="x"&sign_type="RSA".
		return info + "&sign=" + "\"" + sign + "\"" + "&" + "sign_type=\"RSA\"";
	}
	
}
