/*
 * Shows a full-screen WebView and loads the address passed in the starting intent's "url" extra.
 */
package com.spring.mangopdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class H5PayDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getExtras().getString("url"));
	}
}
