// Stand-in for the Sina Weibo SDK's WeiboAuthListener: the outcomes of Weibo.authorize.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
