package sms.purchasesdk.cartoon.purchase;

import android.os.Message;

import sms.purchasesdk.cartoon.PurchaseCode;

/**
 * Stand-in for the SMS purchase SDK's order sender (the SDK is not served by any registry):
 * nothing is billed, every order is answered unpaid.
 */
public class OrderSender {
	public static void order(PurchaseInfo info, Message reply) {
		reply.arg1 = PurchaseCode.ORDER_UNPAID;
		reply.sendToTarget();
	}

	public static void telOrder(PurchaseInfo info, Message reply) {
		order(info, reply);
	}
}
