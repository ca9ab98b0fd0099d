package sms.purchasesdk.cartoon;

import android.content.Context;

import sms.purchasesdk.cartoon.util.SdkConfig;

/**
 * Stand-in for the SMS purchase SDK's init check (the SDK is not served by any registry): the app
 * must have a context and an app id and key.
 */
public class InitChecker {
	public static int check(Context context) {
		if (context == null || SdkConfig.getAppId().isEmpty() || SdkConfig.appKey.isEmpty()) {
			return PurchaseCode.INIT_NO_APP;
		}
		return PurchaseCode.INIT_OK;
	}
}
