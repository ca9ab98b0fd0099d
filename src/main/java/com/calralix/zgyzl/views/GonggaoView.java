/*
 * A popup window built on the given context through the PopupWindow constructor, with show and
 * loadUrl entry points that take a place and size and a web address.
 */
package com.calralix.zgyzl.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

public class GonggaoView extends PopupWindow{

	private Activity context;
	private WebView webView;
	public GonggaoView(Context context) {
		super(context);
	}
	
	public void show(View parentView, int x, int y, int width, int height)
	{
		
	}
	
	public void loadUrl(String url)
	{
		
	}
}
