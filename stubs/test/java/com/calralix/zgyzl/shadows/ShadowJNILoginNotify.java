/*
 * Each of the five methods only records its name and arguments, in call order, in
 * NativeGame.heard, so tests can check what the game was told.
 */
package com.calralix.zgyzl.shadows;

import com.calralix.zgyzl.jni.JNILoginNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game's side of JNILoginNotify (see NativeGame).
 */
@Implements(value = JNILoginNotify.class, isInAndroidSdk = false)
public class ShadowJNILoginNotify {
	@Implementation
	protected static void notifyShowLoginWindow() {
		NativeGame.hear("notifyShowLoginWindow");
	}

	@Implementation
	protected static void notifyNeedRelogin() {
		NativeGame.hear("notifyNeedRelogin");
	}

	@Implementation
	protected static void notifyNeedAutoRelogin(String channelCode, String channelUserID,
			String userName, String token, String productCode, String userID, String phoneInfo) {
		NativeGame.hear("notifyNeedAutoRelogin", channelCode, channelUserID, userName, token,
				productCode, userID, phoneInfo);
	}

	@Implementation
	protected static void notifyLogin(boolean bSuccess, String channelCode, String channelUserID,
			String userName, String token, String productCode, String userID, String phoneInfo) {
		NativeGame.hear("notifyLogin", bSuccess, channelCode, channelUserID, userName, token,
				productCode, userID, phoneInfo);
	}

	@Implementation
	protected static void notifyInitDone() {
		NativeGame.hear("notifyInitDone");
	}
}
