package sms.purchasesdk.cartoon.util;

import android.content.Context;

/**
 * Stand-in for the SMS purchase SDK's settings holder (the SDK is not served by any registry).
 * The SDK's front that fills it is not in this project, so it takes setters; values start empty.
 */
public class SdkConfig {
	public static String appKey = "";
	public static String appSign = "";
	private static Context context;
	private static String appId = "";
	private static String channelId = "";
	private static String programId = "";
	private static String imei = "";
	private static String imsi = "";
	private static String timestamp = "";
	private static int resultCode = -1;
	private static Boolean orderFlag = Boolean.FALSE;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String id) {
		appId = id;
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getProgramId() {
		return programId;
	}

	public static String getImei() {
		return imei;
	}

	public static String getImsi() {
		return imsi;
	}

	public static String getTimestamp() {
		return timestamp;
	}

	public static void setResultCode(int code) {
		resultCode = code;
	}

	public static void setOrderFlag(Boolean flag) {
		orderFlag = flag;
	}
}
