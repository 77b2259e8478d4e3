// Stand-in for the Tencent Weibo SDK's HttpCallback: answered with a ModelResult when a request completes.
package com.tencent.weibo.sdk.android.network;

public interface HttpCallback {
	void onResult(Object object);
}
