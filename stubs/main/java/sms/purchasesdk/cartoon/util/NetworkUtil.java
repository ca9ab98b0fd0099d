package sms.purchasesdk.cartoon.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the SMS purchase SDK's carrier lookup (the SDK is not served by any registry): the
 * SIM operator of SdkConfig's context, as 100001 (China Mobile), 100002 (China Unicom), 100003
 * (China Telecom) or 0 (anything else).
 */
public class NetworkUtil {
	public static int getNetworkType() {
		Context context = SdkConfig.getContext();
		if (context == null) {
			return 0;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		if (operator == null) {
			return 0;
		}
		switch (operator) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return 100001;
			case "46001": case "46006": case "46009":
				return 100002;
			case "46003": case "46005": case "46011":
				return 100003;
			default:
				return 0;
		}
	}
}
