/*
 * Base class for one channel's login. It keeps the SDK object passed to init and an opaque login
 * parameter, and subclasses supply login and logout against a concrete SDK. Both relogin helpers
 * post to the main looper of PuppyActivity.instance and report through JNILoginNotify.
 * requestRelogin sends no data; requestAutoRelogin sends the channel id, the current user's fields
 * and a device string.
 */
package com.calralix.zgyzl.sdk.login;

import android.app.Activity;
import android.os.Handler;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.jni.JNILoginNotify;
import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKUser;
import com.calralix.zgyzl.util.Util;

public abstract class LoginImplBase {
	private SDKImpl sdkImpl = null;
	private Object loginParam;

	public void requestRelogin() {
		new Handler(PuppyActivity.instance.getMainLooper())
				.post(new Runnable() {
					@Override
					public void run() {
						JNILoginNotify.notifyNeedRelogin();
					}
				});
	}

	public void requestAutoRelogin(final SDKUser curUser) {
		new Handler(PuppyActivity.instance.getMainLooper())
				.post(new Runnable() {
					@Override
					public void run() {
						// sdkImpl and the user's fields are read when the Runnable runs, not when
						// it is posted, so init must have run by then.
						String channelId = sdkImpl.getChannelId();
						String userId = curUser.getUserID();
						String userName = curUser.getUserName();
						String token = curUser.getToken();
						String productCode = curUser.getProductCode();
						String channelUserId = curUser.getChannelUserId();
						// The device string is model, SDK level and release joined by "|", built
						// by Util.getPhoneInfo.
						String phoneInfo = Util.getPhoneInfo();
						JNILoginNotify.notifyNeedAutoRelogin(channelId, userId,
								userName, token, productCode, channelUserId,
								phoneInfo);
					}
				});
	}

	public abstract void login(Activity context, LoginListener loginLsn);

	public abstract void logout(Activity context, LoginListener loginLsn);

	public void setLoginParam(Object param) {
		this.loginParam = param;
	}

	public Object getLoginParam() {
		return this.loginParam;
	}

	public void init(SDKImpl impl) {
		this.sdkImpl = impl;
		// Re-initialising also drops any login parameter set earlier.
		this.loginParam = null;
	}

	public SDKImpl getSDKImpl() {
		return this.sdkImpl;
	}

	/**
	 * Default answer that subclasses may override.
	 */
	public boolean isSDKLogin() {
		return true;
	}
}
