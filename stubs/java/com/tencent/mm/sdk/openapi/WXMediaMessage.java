// Stand-in for the WeChat SDK's WXMediaMessage: the message of a share request, holding one media
// object (text, web page or image).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public MediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(MediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface MediaObject {
	}
}
