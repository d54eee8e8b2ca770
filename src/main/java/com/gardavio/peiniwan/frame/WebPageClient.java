/*
 * Web view client bound to a WebActivity that keeps every URL loading inside the same WebView and
 * does nothing when a page starts or finishes.
 */
package com.gardavio.peiniwan.frame;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {

	final WebActivity activity;

	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the URL itself rather than handing it to another
		// app.
		return false;
	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}


}
