// Stand-in for the WeChat SDK's SendMessageToWX: holds the share request sent through IWXAPI.sendReq.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
