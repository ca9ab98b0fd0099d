package sms.purchasesdk.cartoon;

import android.os.Message;

/**
 * Stand-in for the SMS purchase SDK's China Unicom billing (the SDK is not served by any
 * registry): nothing is billed, every order is answered unpaid.
 */
public class UniOrderHelper {
	public void prepare() {
	}

	public void order(PurchaseRequest request, Message reply) {
		reply.arg1 = PurchaseCode.ORDER_UNPAID;
		reply.sendToTarget();
	}
}
