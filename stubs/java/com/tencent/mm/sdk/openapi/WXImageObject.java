// Stand-in for the WeChat SDK's WXImageObject: an image to share, given by its file path.
package com.tencent.mm.sdk.openapi;

public class WXImageObject implements WXMediaMessage.MediaObject {
	private String imagePath;

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
