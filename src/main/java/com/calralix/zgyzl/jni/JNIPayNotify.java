/*
 * Declares the native hook that reports a finished pay order with its check result, order id and
 * product code, loading libPuppyJni.so as the other notifiers do.
 */
package com.calralix.zgyzl.jni;

import com.calralix.zgyzl.activity.PuppyActivity;

public class JNIPayNotify {

	public static native void notifyPayOrderFinish(boolean bCheckSuccess, String cpOrderID, String productCode);
	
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
