package sms.purchasesdk.cartoon.sms;

import android.os.Message;

/**
 * Stand-in for the SMS purchase SDK's reply receiver (the SDK is not served by any registry): it
 * keeps the message that an SMS reply would answer.
 */
public class SMSReceiver {
	private static Message replyMessage;

	public static void setReplyMessage(Message msg) {
		replyMessage = msg;
	}
}
