// Stand-in for the Tencent Weibo SDK's Authorize screen (web authorisation when the Tencent Weibo
// client is missing). With no network here, it authorises locally: it makes a token, keeps it with
// its expiry and open id under the SDK's keys, and closes with RESULT_OK.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.weibo.sdk.android.api.util.Util;

import java.util.UUID;

public class Authorize extends Activity {
	private static final long EXPIRES_IN = 7L * 24 * 3600;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String token = UUID.randomUUID().toString().replace("-", "");
		String openId = UUID.randomUUID().toString().replace("-", "");
		Util.saveSharePersistent(getApplicationContext(), "ACCESS_TOKEN", token);
		Util.saveSharePersistent(getApplicationContext(), "EXPIRES_IN", String.valueOf(EXPIRES_IN));
		Util.saveSharePersistent(getApplicationContext(), "OPEN_ID", openId);
		Util.saveSharePersistent(getApplicationContext(), "AUTHORIZETIME",
				String.valueOf(System.currentTimeMillis() / 1000L));
		setResult(RESULT_OK);
		finish();
	}
}
