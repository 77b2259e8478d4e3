package com.lanmeno.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links that are followed inside the WebView instead of opening a browser.
 */
public class WebClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
