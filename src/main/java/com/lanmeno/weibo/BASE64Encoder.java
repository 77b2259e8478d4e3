package com.lanmeno.weibo;

import android.util.Base64;

/**
 * Base64 text of bytes, for the OAuth signatures.
 */
public class BASE64Encoder {

	public String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
