package sms.purchasesdk.cartoon.util;

import android.util.Log;

/**
 * Stand-in for the SMS purchase SDK's logger (the SDK is not served by any registry).
 */
public class LogUtil {
	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
