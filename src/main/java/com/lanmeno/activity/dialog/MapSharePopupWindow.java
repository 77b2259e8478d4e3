/*
 * Activity shown as a full-width share sheet that reads a share text from the launching intent and
 * forwards it to one of four targets. Two tabs toggle selectedShareLocation, which refresh() draws
 * and every share branch reads to decide whether the text goes along. Three buttons start another
 * activity with or without the text; the fourth builds a WeChat text request through the SDK. Each
 * share branch finishes this activity right after handing off. share() and shareImg() build a
 * webpage request and an image request from a screenshot file under the SD card path.
 */
package com.lanmeno.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalreren.R;
import com.lanmeno.activity.CSharActivity;
import com.lanmeno.utils.Util;
import com.lanmeno.widget.CustomerToast;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class MapSharePopupWindow extends Activity implements OnClickListener{
	private LinearLayout btnShareWb,btnShareDx,btnShareWx,btnShareGx;
	private TextView tvShareLocation,tvShareMessage;
	/**
	 * Starts true, so the first tab is highlighted and the share text is attached unless the user
	 * taps the second tab.
	 */
	private boolean selectedShareLocation = true;
	private String shareContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_map_share);
		
		btnShareWb = (LinearLayout)findViewById(R.id.dialog_btn_share_wb_id);
		btnShareDx = (LinearLayout)findViewById(R.id.dialog_btn_share_dx_id);
		btnShareWx = (LinearLayout)findViewById(R.id.dialog_btn_share_wx_id);
		btnShareGx = (LinearLayout)findViewById(R.id.dialog_btn_share_id);
		tvShareLocation = (TextView)findViewById(R.id.dialog_map_share_location_id);
		tvShareMessage = (TextView)findViewById(R.id.dialog_map_share_message_id);
		
		btnShareWb.setOnClickListener(this);
		btnShareDx.setOnClickListener(this);
		btnShareWx.setOnClickListener(this);
		btnShareGx.setOnClickListener(this);
		tvShareLocation.setOnClickListener(this);
		tvShareMessage.setOnClickListener(this);
		
		// Null when the launcher sets no extra; the activity branches then pass null, and
		// shareByWX leaves the text unset.
		shareContent = getIntent().getStringExtra("share_content");
		// Must come after the text views are looked up, because refresh() sets their colors and
		// backgrounds.
		refresh();
		
		// Stretches the window to the display's full width; only the width attribute is changed,
		// and the height stays as the window had it.
		WindowManager windowManager = getWindowManager();      
		Display display = windowManager.getDefaultDisplay();       
		WindowManager.LayoutParams lp = getWindow().getAttributes();      
		Point point = new Point();
		display.getSize(point);
		lp.width = point.x;
		getWindow().setAttributes(lp);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two tab cases only change the flag and redraw; nothing is sent until a share button
		// is tapped.
		case R.id.dialog_map_share_location_id:
			selectedShareLocation = true;
			refresh();
			break;
		case R.id.dialog_map_share_message_id:
			selectedShareLocation = false;
			refresh();
			break;
		case R.id.dialog_btn_share_wb_id:
			CustomerToast.makeText(this, "微博", Toast.LENGTH_LONG);
			Intent sinaIntent = new Intent(this, CSharActivity.class);
			// This extra is the only difference from the last case, which starts the same
			// CSharActivity without it.
			sinaIntent.putExtra("from_sina", true);
			if(selectedShareLocation){
				sinaIntent.putExtra("share_content", shareContent);
			}
			startActivity(sinaIntent);
			finish();
			break;
		case R.id.dialog_btn_share_wx_id:
			shareByWX();
			finish();
			break;
		case R.id.dialog_btn_share_dx_id:
			Intent messageIntent = new Intent(this,ShareMessagePopupWindow.class);
			if(selectedShareLocation){
				// The key here is camel-cased, unlike the "share_content" key passed to
				// CSharActivity.
				messageIntent.putExtra("shareContent",shareContent);
			}
			startActivity(messageIntent);
			finish();
			break;
		case R.id.dialog_btn_share_id:
			Intent txIntent = new Intent(this, CSharActivity.class);
			if(selectedShareLocation){
				txIntent.putExtra("share_content", shareContent);
			}
			startActivity(txIntent);
			finish();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Swaps the styling between the tabs: the selected tab gets white text on a_map_tab1, the
	 * other gets black text on a_map_tab2.
	 */
	private void refresh() {
		if(selectedShareLocation){
			tvShareLocation.setTextColor(Color.WHITE);
			tvShareLocation.setBackgroundResource(R.drawable.a_map_tab1);
			tvShareMessage.setTextColor(Color.BLACK);
			tvShareMessage.setBackgroundResource(R.drawable.a_map_tab2);
		}else{
			tvShareLocation.setTextColor(Color.BLACK);
			tvShareLocation.setBackgroundResource(R.drawable.a_map_tab2);
			tvShareMessage.setTextColor(Color.WHITE);
			tvShareMessage.setBackgroundResource(R.drawable.a_map_tab1);
		}
	}
	
	private void share(){
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://www.baidu.com";
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "";
		msg.description = "下午好";

		String filepath = Util.getSDCardPath()+"/cmate/ScreenImages/Screen_1.jpg";
		Bitmap bmp = BitmapFactory.decodeFile(filepath);
		// Only the 150x150 thumbnail's bytes go into the message, so the full-size bitmap is
		// recycled as soon as it has been scaled.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图

		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// In the WeChat SDK, scene 0 targets a chat session; shareByWX uses 1, the timeline.
		req.scene = 0;
		api.sendReq(req);
	}
	
	
	
	//分享文本消息
	private void shareByWX(){
		String APP_ID = "YOUR_WX_APP_ID";
		IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
		
		WXTextObject textObj = new WXTextObject();
		// Text is set only when content exists and the first tab is selected; otherwise the text
		// object is sent with no text.
		if(!TextUtils.isEmpty(shareContent) && selectedShareLocation){
			textObj.text = shareContent;
		}
		
		WXMediaMessage msg = new WXMediaMessage(textObj);
		msg.description = "分享";
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The label is "webpage" followed by the current millisecond clock value, even though this
		// request carries text.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = 1;
		api.sendReq(req);
	}
	
	//分享图片消息
	private void shareImg(){
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.registerApp("YOUR_WX_APP_ID");
		
		String imagePath = Util.getSDCardPath()+"/cmate/ScreenImages/Screen_1.jpg";
		
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imagePath);
		
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		
		msg.description = "图片描述";
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  // 设置缩略图
		
		msg.title = "abc-title";
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Builds the same type-plus-milliseconds label inline instead of calling buildTransaction.
		req.transaction = "img"+String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = 0;
		
		api.sendReq(req);
	}
	/**
	 * Returns the type followed by the current epoch milliseconds, or only the milliseconds when
	 * type is null, so each request label differs from earlier ones as long as the clock has
	 * moved.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + String.valueOf(System.currentTimeMillis());
	}
	
}
