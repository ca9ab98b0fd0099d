/*
 * Callback base whose methods are all empty, covering payment success and failure, each in a plain
 * form and a form with an extra parameter.
 */
package com.calralix.zgyzl.sdk.pay;

import com.calralix.zgyzl.sdk.SDKPayInfo;

public abstract class PayListener {
	public void onPaySuccess(SDKPayInfo pInfo, Object param) {
	}

	public void onPaySuccess(SDKPayInfo pInfo) {
	}

	public void onPayFailed(String errMsg, Object param) {
	}

	public void onPayFailed(String errMsg) {
	}

}
