/*
 * Declares native hooks for the login flow: showing the login window, init completion, relogin
 * requests and login results. The static block loads libPuppyJni.so from PuppyActivity.instance's
 * native path when the class is first used. A failed load is only printed, so a later call to one
 * of these methods throws UnsatisfiedLinkError.
 */
package com.calralix.zgyzl.jni;

import com.calralix.zgyzl.activity.PuppyActivity;

public class JNILoginNotify {
	public static native void notifyShowLoginWindow();

	public static native void notifyNeedRelogin();
	
	/**
	 * SDKImpl calls this after an account switch with channel id "m4399", an empty channelUserID
	 * and productCode, and the SDK state value as the token.
	 */
	public static native void notifyNeedAutoRelogin(final String channelCode, final String channelUserID, 
				final String userName, final String token, final String productCode, final String userID, final String phoneInfo);

	public static native void notifyLogin(boolean bSuccess, 
				final String channelCode, final String channelUserID, final String userName, 
				final String token, final String productCode, 
				final String userID, final String phoneInfo);
	
	public static native void notifyInitDone();

	static {
		String path = PuppyActivity.instance.nativeLibPath;
		try {
			String lib = path + "/libPuppyJni.so";
			System.load(lib);
		} catch (UnsatisfiedLinkError e) {
			System.out.println(e.getMessage());
		}
	}
}
