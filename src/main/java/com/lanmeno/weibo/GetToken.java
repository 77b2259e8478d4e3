package com.lanmeno.weibo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 新浪微博 OAuth 1.0: the app's key and secret, and the exchange of an authorised request token for
 * an access token.
 */
public class GetToken {
	public static String appKey = "YOUR_SINA_APP_KEY";
	public static String appSecret = "YOUR_SINA_APP_SECRET";

	private static final String ACCESS_TOKEN_URL = "http://api.t.sina.com.cn/oauth/access_token";

	/**
	 * The server's answer to the exchange, a query string such as
	 * "oauth_token=..&oauth_token_secret=..", or "" when the request fails.
	 */
	public static String getAcsessToken(String token, String tokenSecret, String verifier) {
		return post(ACCESS_TOKEN_URL, appKey, appSecret, token, tokenSecret, verifier);
	}

	/** A POST signed with HMAC-SHA1 as OAuth 1.0 asks; the answer's text, "" on failure. */
	static String post(String url, String consumerKey, String consumerSecret, String token,
			String tokenSecret, String verifier) {
		try {
			long timestamp = System.currentTimeMillis() / 1000;
			String nonce = String.valueOf(timestamp + new Random().nextInt());
			// the parameters in name order, as the signature's base string needs them
			String params = "oauth_consumer_key=" + encode(consumerKey) + "&oauth_nonce=" + nonce
					+ "&oauth_signature_method=HMAC-SHA1&oauth_timestamp=" + timestamp
					+ "&oauth_token=" + encode(token) + "&oauth_verifier=" + encode(verifier)
					+ "&oauth_version=1.0";
			String base = "POST&" + encode(url) + "&" + encode(params);
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(tokenSecret))
					.getBytes("UTF-8"), "HmacSHA1"));
			String signature = new BASE64Encoder().encode(mac.doFinal(base.getBytes("UTF-8")));

			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(20000);
			con.setReadTimeout(12000);
			con.setRequestMethod("POST");
			con.addRequestProperty("Authorization", "OAuth oauth_consumer_key=\"" + encode(consumerKey)
					+ "\",oauth_nonce=\"" + nonce + "\",oauth_signature_method=\"HMAC-SHA1\",oauth_timestamp=\""
					+ timestamp + "\",oauth_token=\"" + encode(token) + "\",oauth_verifier=\""
					+ encode(verifier) + "\",oauth_version=\"1.0\",oauth_signature=\"" + encode(signature) + "\"");
			if (con.getResponseCode() != 200) {
				return "";
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Percent-encoding as OAuth 1.0 writes it (RFC 3986); null as "". */
	static String encode(String value) throws UnsupportedEncodingException {
		return value == null ? "" : URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A")
				.replace("%7E", "~");
	}
}
