/*
 * Wraps the SDK StatusesAPI to post a status, either as text alone or with an image. Both
 * sendWeibo overloads require a non-empty token and a non-empty message; otherwise they show a
 * toast and send nothing. They pass fixed "90.0" coordinates, and results reach the caller's
 * RequestListener. getInstance creates one shared instance on its first call.
 */
package com.lanmeno.weibo.sina;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

/**
 * 
 * @ClassName: SinaWeibo
 * @Description: 微博操作类
 * 
 */
public class SinaWeibo {

	private static SinaWeibo sinaWeibo;

	public static SinaWeibo getInstance() {
		if (sinaWeibo == null)
			sinaWeibo = new SinaWeibo();
		return sinaWeibo;
	}

	public void sendWeibo(Oauth2AccessToken accessToken, String message,
			Context context, RequestListener listener) {
		StatusesAPI statusesAPI = new StatusesAPI(accessToken);
		// accessToken itself must be non-null; only its token string is checked for emptiness.
		if (TextUtils.isEmpty(accessToken.getToken())) { // 没有accessToken
			Toast.makeText(context, "您还未登陆，请先登录", Toast.LENGTH_LONG).show();
		} else {// 有accessToken
			// 1.1没文字
			if (TextUtils.isEmpty(message)) {
				Toast.makeText(context, "请输入内容!", Toast.LENGTH_LONG).show();
			} else {
				// 随笔,纯文字
				statusesAPI.update(message, "90.0", "90.0", listener);
			}
		}
	}

	/**
	 * Applies the same checks as the text-only overload. A null or empty imagePath falls back to a
	 * plain text update, and only the image path shows a "request sent" toast.
	 */
	public void sendWeibo(Oauth2AccessToken accessToken, String message,
			Context context, RequestListener listener, String imagePath) {
		StatusesAPI statusesAPI = new StatusesAPI(accessToken);
		if (TextUtils.isEmpty(accessToken.getToken())) { // 没有accessToken
			Toast.makeText(context, "您还未登陆，请先登录", Toast.LENGTH_LONG).show();
		} else {// 有accessToken
			// 1.没文字
			if (TextUtils.isEmpty(message)) {
				Toast.makeText(context, "请输入内容!", Toast.LENGTH_LONG).show();
				return;
			} else {
				// 2.1有文字，有图片
				if (!TextUtils.isEmpty(imagePath)) {
					// Sends the message together with the image file found at imagePath.
					statusesAPI.upload(message, imagePath, "90.0", "90.0",
							listener);
					Toast.makeText(context, "api访问请求已执行，请等待结果",
							Toast.LENGTH_LONG).show();
					return;
				}
				// 2.2有文字，没有图片
				else {
					statusesAPI.update(message, "90.0", "90.0", listener);
					return;
				}
			}
		}
	}
}
