// Stand-in for the Sina Weibo SDK's StatusesAPI: posts a status, or a status with a picture file,
// with the given token. There is no network here: the post completes locally and the listener is
// answered on the main thread with the posted status as JSON text, with onError when the token is
// not valid, or with onIOException when the picture file cannot be read.
package com.weibo.sdk.android.api;

import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class StatusesAPI {
	private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

	private Oauth2AccessToken accessToken;

	public StatusesAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		post(content, null, lat, lon, listener);
	}

	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		post(content, file, lat, lon, listener);
	}

	private void post(final String content, final String file, final String lat, final String lon,
			final RequestListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (accessToken == null || !accessToken.isSessionValid()) {
					listener.onError(new WeiboException("access token is missing or expired"));
					return;
				}
				long pictureSize = -1;
				if (file != null) {
					try {
						pictureSize = readSize(new File(file));
					} catch (IOException e) {
						listener.onIOException(e);
						return;
					}
				}
				try {
					JSONObject status = new JSONObject();
					status.put("id", lastId.incrementAndGet());
					status.put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy",
							Locale.US).format(new Date()));
					status.put("text", content);
					JSONObject geo = new JSONObject();
					geo.put("lat", lat);
					geo.put("long", lon);
					status.put("geo", geo);
					if (file != null) {
						status.put("pic", new File(file).getName());
						status.put("pic_size", pictureSize);
					}
					listener.onComplete(status.toString());
				} catch (JSONException e) {
					listener.onError(new WeiboException(e.getMessage()));
				}
			}
		});
	}

	private static long readSize(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			long size = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				size += n;
			}
			return size;
		} finally {
			in.close();
		}
	}
}
