package sms.purchasesdk.cartoon.fingerprint;

import android.util.Base64;

/**
 * Stand-in for the SMS purchase SDK's app identity (the SDK is not served by any registry):
 * Base64 and the activation text, its fields joined with '#'.
 */
public class IdentifyApp {
	public static String base64encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String SMSContent(String timestamp, String appId, String channelId, String imei64,
			String imsi64, String programId, String appKey, String appSign, String imei, String imsi) {
		return String.join("#", timestamp, appId, channelId, imei64, imsi64, programId, appKey,
				appSign, imei, imsi);
	}
}
