/*
 * Declares native hooks that report a display size change and a configuration change; the static
 * block loads libPuppyJni.so from PuppyActivity.instance's native path, so that instance must
 * exist before the class is first used.
 */
package com.calralix.zgyzl.jni;

import com.calralix.zgyzl.activity.PuppyActivity;

public class JNICommonNotify {

	public static native void notifySizeChanged(int width, int height, int phyHeight, int phyWidth);
	
	public static native void notifyConfigurationChanged();
	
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
