package sms.purchasesdk.cartoon.sms;

import android.os.Message;

import sms.purchasesdk.cartoon.PurchaseCode;

/**
 * Stand-in for the SMS purchase SDK's SIM activation (the SDK is not served by any registry): there
 * is no SIM to activate here, so it is never active, and no SMS can be sent.
 */
public class SmsChecker {
	public int checkActive() {
		return PurchaseCode.NOT_ACTIVE;
	}

	public void sendMessage(String text, Message reply) {
		reply.arg1 = PurchaseCode.SMS_SEND_FAILED;
		reply.sendToTarget();
	}
}
