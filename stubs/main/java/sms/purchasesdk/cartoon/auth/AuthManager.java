package sms.purchasesdk.cartoon.auth;

import sms.purchasesdk.cartoon.PurchaseCode;
import sms.purchasesdk.cartoon.purchase.PurchaseInfo;

/**
 * Stand-in for the SMS purchase SDK's authorisation (the SDK is not served by any registry): it
 * refuses unless a test's own call to setAllowed allows it.
 */
public class AuthManager {
	private static boolean allowed = false;

	public static void setAllowed(boolean allow) {
		allowed = allow;
	}

	public static boolean checkAuth(PurchaseInfo info) {
		if (!allowed) {
			PurchaseCode.setStatusCode(PurchaseCode.AUTH_REFUSED);
		}
		return allowed;
	}
}
