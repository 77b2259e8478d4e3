package com.lanmeno.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanmeno.controller.Constant;
import com.lanmeno.controller.ImageController;
import com.lanmeno.controller.ImgCommand;

/**
 * 网络图片: loads an image URL through ImageController and puts it into its ImageView. Until the
 * image arrives, and when loading fails, the view keeps what it showed.
 */
public class ImageComponet {
	private ImageView imageView;
	private String url = null;

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			ImgCommand cmd = (ImgCommand) msg.obj;
			// Only the last requested URL may change the view.
			if (cmd._isSuccess == Constant.SUCCESS && cmd._bmp != null && cmd._url.equals(url)) {
				imageView.setImageBitmap(cmd._bmp);
			}
		}
	};

	public ImageComponet(Context context, ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * 广告图片
	 */
	public void setImageUrl(String url) {
		load(url);
	}

	/**
	 * 报告图片
	 */
	public void setReportUrl(String url) {
		load(url);
	}

	/**
	 * 商家图片
	 */
	public void setShopImageUrl(String url) {
		load(url);
	}

	private void load(String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		this.url = url;
		ImageController.getInstance().addCommand(new ImgCommand(url, handler));
	}
}
