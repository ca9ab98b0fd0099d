package sms.purchasesdk.cartoon;

/**
 * Stand-in for the SMS purchase SDK's request record (the SDK is not served by any registry). The
 * request threads only pass it along.
 */
public class PurchaseRequest {
}
