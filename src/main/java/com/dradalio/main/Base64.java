package com.dradalio.main;

/**
 * Base64 of the request payloads and replies: standard alphabet, no line breaks (the text goes
 * into URL paths). Text that is not Base64 decodes to no bytes.
 */
final class Base64 {

	static String encode(byte[] data) {
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	static byte[] decode(String text) {
		try {
			// The MIME decoder skips line breaks and other characters outside the alphabet.
			return java.util.Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}
}
