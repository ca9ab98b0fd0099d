package com.calralix.zgyzl.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.calralix.zgyzl.jni.JNICommonNotify;

/**
 * The game's full-screen view. Every size change is passed to native code together with the
 * display's full height and width in pixels.
 */
public class MainView extends View {

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getRealMetrics(dm);
		JNICommonNotify.notifySizeChanged(w, h, dm.heightPixels, dm.widthPixels);
	}
}
