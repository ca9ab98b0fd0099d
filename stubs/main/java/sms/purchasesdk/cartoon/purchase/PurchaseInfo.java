package sms.purchasesdk.cartoon.purchase;

/**
 * Stand-in for the SMS purchase SDK's purchase record (the SDK is not served by any registry). The
 * request threads only pass it along.
 */
public class PurchaseInfo {
}
