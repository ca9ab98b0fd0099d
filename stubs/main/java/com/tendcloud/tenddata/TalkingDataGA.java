package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TalkingData game analytics (the real SDK is not served by any registry). Nothing is
 * uploaded: each call is logged and kept, in order, as one line in events.
 */
public class TalkingDataGA {
	public static final List<String> events = new ArrayList<String>();

	static void track(String event) {
		Log.i("TalkingDataGA", event);
		events.add(event);
	}

	public static void init(Context context, String appId, String channelId) {
		track("init(" + appId + ", " + channelId + ")");
	}

	public static void onResume(Activity activity) {
		track("onResume(" + activity.getClass().getSimpleName() + ")");
	}

	public static void onPause(Activity activity) {
		track("onPause(" + activity.getClass().getSimpleName() + ")");
	}
}
