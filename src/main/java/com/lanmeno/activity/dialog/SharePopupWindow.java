/*
 * The text and the optional image path are read once in onCreate, and the window is stretched to
 * the display's width. Each button is then routed to a share path, and every click, cancel and
 * unknown ids included, finishes this window after the chosen screen has been started. Both weibo
 * buttons forward the same three extras to CSharActivity with a flag for the service. SMS forwards
 * only the text, under a different key. WeChat is called directly through its SDK.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.zalreren.R;
import com.lanmeno.activity.CSharActivity;
import com.lanmeno.controller.Constant;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * 分享: the share menu of the dashboard and the violations screen for a text ("share_content") and
 * an optional screenshot file ("IMAGE_DATA"): Sina or Tencent weibo through CSharActivity, SMS
 * through ShareMessagePopupWindow, or WeChat.
 */
public class SharePopupWindow extends Activity implements View.OnClickListener {
	private String shareContent;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_share);
		findViewById(R.id.dialog_btn_share_wb_id).setOnClickListener(this);
		findViewById(R.id.dialog_btn_share_id).setOnClickListener(this);
		findViewById(R.id.dialog_btn_share_dx_id).setOnClickListener(this);
		findViewById(R.id.dialog_btn_share_wx_id).setOnClickListener(this);
		findViewById(R.id.dialog_btn_share_cancel_id).setOnClickListener(this);
		shareContent = getIntent().getStringExtra("share_content");
		imagePath = getIntent().getStringExtra("IMAGE_DATA");

		// The window's attributes are edited and written back so that this dialog-style activity
		// spans the display's full width in pixels; the height is left as it was.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		Point point = new Point();
		getWindowManager().getDefaultDisplay().getSize(point);
		lp.width = point.x;
		getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The wb button sends true as from_sina; the other weibo button below sends false.
		case R.id.dialog_btn_share_wb_id:
			shareByWeibo(true);
			break;
		case R.id.dialog_btn_share_id:
			shareByWeibo(false);
			break;
		case R.id.dialog_btn_share_dx_id:
			Intent messageIntent = new Intent(this, ShareMessagePopupWindow.class);
			// This key is "shareContent", unlike the "share_content" key given to CSharActivity.
			messageIntent.putExtra("shareContent", shareContent);
			startActivity(messageIntent);
			break;
		case R.id.dialog_btn_share_wx_id:
			shareByWX();
			break;
		default:
			break;
		}
		// finish runs after the switch for every click, so cancel needs no case of its own.
		finish();
	}

	private void shareByWeibo(boolean sina) {
		Intent intent = new Intent(this, CSharActivity.class);
		intent.putExtra("from_sina", sina);
		intent.putExtra("share_content", shareContent);
		intent.putExtra("IMAGE_DATA", imagePath);
		startActivity(intent);
	}

	/** The screenshot when there is one, else the text, to WeChat's timeline. */
	private void shareByWX() {
		// A new API object is made for each share and registered with Constant.APP_ID before the
		// request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
		api.registerApp(Constant.APP_ID);
		WXMediaMessage msg;
		if (TextUtils.isEmpty(imagePath)) {
			WXTextObject textObj = new WXTextObject();
			textObj.text = shareContent;
			msg = new WXMediaMessage(textObj);
		} else {
			WXImageObject imgObj = new WXImageObject();
			imgObj.setImagePath(imagePath);
			msg = new WXMediaMessage(imgObj);
		}
		// The text becomes the description in both cases, so an image share still carries it.
		msg.description = shareContent;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds tags the request as its transaction.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = 1;
		api.sendReq(req);
	}
}
