/*
 * Declares native hooks for keyboard text and keyboard hiding; the static block loads the same
 * libPuppyJni.so and prints a link failure instead of throwing it.
 */
package com.calralix.zgyzl.jni;

import com.calralix.zgyzl.activity.PuppyActivity;

public class JNIKeyboardNotify {

	public static native void notifyKeyboardTxt(final String txt);
	
	public static native void notifyKeyboardWillHide();
	
	static {
		System.out.println(System.getProperty("java.library.path"));
		String path = PuppyActivity.instance.nativeLibPath;
		try {
			String lib = path + "/libPuppyJni.so";
			System.load(lib);
		} catch (UnsatisfiedLinkError e) {
			System.out.println(e.getMessage());
		}    
	}

}
