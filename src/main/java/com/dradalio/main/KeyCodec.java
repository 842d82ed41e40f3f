package com.dradalio.main;

/**
 * Turns the Base64 text of a PKCS#8 key into its bytes.
 */
final class KeyCodec {

	static byte[] decode(String keyText) {
		// Text that is not Base64 gives an empty array, not an exception.
		return Base64.decode(keyText);
	}
}
