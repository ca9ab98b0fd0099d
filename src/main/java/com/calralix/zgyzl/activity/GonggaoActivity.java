package com.calralix.zgyzl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the notice page given under "url". Back closes it with RESULT_CANCELED and no data.
 */
public class GonggaoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getExtras().getString("url"));
	}
}
