/*
 * Callback contract for a payment: onPayFinish receives the order id and onPayFail a reason
 * string.
 */
package com.calralix.zgyzl.port;

public interface IPayListener {
	void onPayFinish(String cpOrderID); 
	void onPayFail(String reason);
}
