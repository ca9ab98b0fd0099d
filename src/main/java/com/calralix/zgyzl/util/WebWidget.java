/*
 * Shows one web view, held in static fields, laid over the activity's existing content. Each
 * public method posts its work to the activity's evHandler, so the view is created and changed
 * only on that handler's thread, in the order the calls were made. init must have been posted
 * before show, setUrl or setFrame, because those use webView without checking it; goBackward and
 * goForward check it and do nothing while it is null. setUrl and the inner client share
 * clearHistoryOnLoad, so the history is reset once the new address has loaded.
 */
package com.calralix.zgyzl.util;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.calralix.zgyzl.activity.PuppyActivity;

public class WebWidget {
	private static WebView webView;
	/**
	 * Set by setUrl and read and reset by InsideWebViewClient.onPageFinished, so each setUrl
	 * clears the history once.
	 */
	private static boolean clearHistoryOnLoad;
	
	public static void init() {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				webView = new WebView(PuppyActivity.instance);
				webView.setVisibility(View.VISIBLE);
				webView.setWebChromeClient(new WebChromeClient());
				webView.setWebViewClient(new InsideWebViewClient());
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDomStorageEnabled(true);
				RelativeLayout l = new RelativeLayout(PuppyActivity.instance);
				// The view starts at a fixed 500 by 700 pixels at the top left corner; setFrame
				// later replaces both the size and the position.
				l.addView(webView, new LayoutParams(500, 700));
				// addContentView adds this layout on top of the activity's current content instead
				// of replacing it.
				PuppyActivity.instance.addContentView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		});
	}
	
	public static void show(final boolean b) {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				webView.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}
	
	public static void setUrl(final String url) {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				webView.loadUrl(url);
				// The load is asynchronous, so history is cleared once the new page has finished
				// loading, and back and forward navigation begins from the new address.
				clearHistoryOnLoad = true;
			}
			
		});
	}
	
	/**
	 * Takes two opposite corners and turns them into margins and a size. For example, (10, 20,
	 * 510, 720) gives margins of 10 and 20 and a size of 500 by 700. A difference of -1 or -2
	 * would be read as MATCH_PARENT or WRAP_CONTENT.
	 */
	public static void setFrame(final int x1, final int y1, final int x2, final int y2) {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				// The cast holds because init added the view to a RelativeLayout with
				// RelativeLayout.LayoutParams.
				LayoutParams p = (LayoutParams)webView.getLayoutParams();
				p.leftMargin = x1;
				p.topMargin = y1;
				p.width = x2 - x1;
				p.height = y2 - y1;
				webView.setLayoutParams(p);
			}
			
		});
	}
	
	public static void goBackward() {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(webView!=null&&webView.canGoBack())
					webView.goBack();
			}
		});
	}
	
	public static void goForward() {
		PuppyActivity.instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(webView!=null&&webView.canGoForward())
					webView.goForward();
			}
		});
	}
	
	/**
	 * Keeps link navigation inside this view and clears the history after a page requested by
	 * setUrl has loaded.
	 */
	private static class InsideWebViewClient extends WebViewClient {  
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {  
			// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边  
			view.loadUrl(url);
			// Returning true tells the WebView that the app handled the address itself, so no
			// outside browser is opened.
			return true;  
        }  

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only the first page finished after setUrl clears the history, so back and forward
			// work again on later pages.
			if (clearHistoryOnLoad) {
				clearHistoryOnLoad = false;
				view.clearHistory();
			}
		}
	} 
}
