/*
 * Logs in through OperateCenter using the shared SDKImpl.mOpeCenter. The finished callback builds
 * an SDKUser on success, or a failure message on failure, and passes it to the given listener.
 */
package com.calralix.zgyzl.sdk.login.impl;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKUser;
import com.calralix.zgyzl.sdk.login.LoginImplBase;
import com.calralix.zgyzl.sdk.login.LoginListener;

public class LoginImpl extends LoginImplBase {
	@Override
	public void login(Activity context, final LoginListener loginLsn) {
		OperateCenter.OnLoginFinishedListener logInFinishedListener = new OperateCenter.OnLoginFinishedListener() {
			@Override
			public void onLoginFinished(boolean isSuccess, int resultCode,
					User userInfo) {
				if (isSuccess) {
					// The SDK user's state is used as the token and its uid as the user id; the
					// channel id comes from the SDK object set through init.
					String token = userInfo.getState();
					String userId = userInfo.getUid();
					String userName = userInfo.getName();
					// Constructor slots two and five are filled with empty strings.
					SDKUser user = new SDKUser(getSDKImpl().getChannelId(), "",
							userName, token, "", userId);
					loginLsn.onLoginSuccess(user);
				} else {
					// The failure text is a fixed prefix followed by the SDK's message for
					// resultCode.
					String resultMessage = OperateCenter.getResultMsg(resultCode);
					loginLsn.onLoginFailed("登录失败：" + resultMessage);
				}
			}
		};
		SDKImpl.mOpeCenter.login(context, logInFinishedListener);
	}

	@Override
	public void logout(Activity context, LoginListener loginLsn) {
		
	}

}
