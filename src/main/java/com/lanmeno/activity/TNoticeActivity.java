/*
 * Shows a title and the bundled ai.html page in a WebView with JavaScript enabled, and lets the
 * back key walk the page history before the screen is left.
 */
package com.lanmeno.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zalreren.R;
import com.lanmeno.utils.ActivityStackManage;
import com.lanmeno.widget.WebClient;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * Suppresses the lint warning for the setJavaScriptEnabled call in init.
 */
@SuppressLint("SetJavaScriptEnabled")
public class TNoticeActivity extends Activity {
	String TAG = "TNoticeActivity";

	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Registers this activity with ActivityStackManage before the layout is set.
		ActivityStackManage.getInstance().push(this);
		setContentView(R.layout.t_notice);

		init();
	}

	private void init() {
		TextView titleTxt = (TextView) findViewById(R.id.layout_top_title_id);
		titleTxt.setText(R.string.title_private);
		Button backBtn = (Button) findViewById(R.id.back_id);
		backBtn.setOnClickListener(new ScreenBackOnClickListener(this));

		// 获取WebView组件
		webView = (WebView) findViewById(R.id.webview);
		// 获取WebView设置
		WebSettings webSettings = webView.getSettings();
		// 设置文字大小
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// 支持缩放
		webSettings.setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.setWebViewClient(new WebClient());
		// The page is loaded from the app's assets folder, so the first page needs no network.
		webView.loadUrl("file:///android_asset/ai.html");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back key event is handled here; if there is history, the WebView goes
		// back and the event is consumed, otherwise the default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
