package sms.purchasesdk.cartoon;

/**
 * Stand-in for the SMS purchase SDK's status codes (the SDK is not served by any registry): the
 * codes that the stand-ins answer with, and the current status code.
 */
public class PurchaseCode {
	public static final int INIT_OK = 1000;
	public static final int INIT_NO_APP = 1001;
	public static final int NOT_ACTIVE = 1104;
	public static final int SMS_SEND_FAILED = 1105;
	public static final int AUTH_REFUSED = 1201;
	public static final int ORDER_UNPAID = 1401;

	private static int statusCode = 0;

	public static int getStatusCode() {
		return statusCode;
	}

	public static void setStatusCode(int code) {
		statusCode = code;
	}
}
