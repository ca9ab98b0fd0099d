/*
 * Callback base whose methods are all empty, covering login success, failure and logout, each in a
 * plain form and a form with an extra parameter, so callers override only what they need.
 */
package com.calralix.zgyzl.sdk.login;

import com.calralix.zgyzl.sdk.SDKUser;

public abstract class LoginListener {
	public void onLoginSuccess(SDKUser userInfo, Object param) {
	}

	public void onLoginSuccess(SDKUser userInfo) {
	}

	public void onLoginFailed(String errMsg, Object param) {
	}

	public void onLoginFailed(String errMsg) {
	}

	public void onLogout(Object param) {
	}

	public void onLogout() {
	}
}
