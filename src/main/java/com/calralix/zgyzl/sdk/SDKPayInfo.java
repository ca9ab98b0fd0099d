/*
 * Holds one order id, set in the constructor and read-only afterwards.
 */
package com.calralix.zgyzl.sdk;

public class SDKPayInfo {
	private String orderId;
	
	public SDKPayInfo(String _orderId) {
		orderId = _orderId;
	}
	
	public String getOrderId() {
		return orderId;
	}
}
