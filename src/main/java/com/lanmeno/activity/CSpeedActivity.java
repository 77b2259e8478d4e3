/*
 * Static fields holding an OAuth object, a token secret read by CSharActivity, and three int
 * codes.
 */
package com.lanmeno.activity;

import com.tencent.weibo.beans.OAuth;

public class CSpeedActivity{
	public static OAuth oauth;
	public static String oauth_token_secret_01;
	public static int ERROR_TOKEN = 502;
	public static int SHARE_SUCCESS = 503;
	public static int SHARE_FAIL = 504;
	

}
