/*
 * Both methods only record their name and arguments in NativeGame.heard.
 */
package com.calralix.zgyzl.shadows;

import com.calralix.zgyzl.jni.JNICommonNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game's side of JNICommonNotify (see NativeGame).
 */
@Implements(value = JNICommonNotify.class, isInAndroidSdk = false)
public class ShadowJNICommonNotify {
	@Implementation
	protected static void notifySizeChanged(int width, int height, int phyHeight, int phyWidth) {
		NativeGame.hear("notifySizeChanged", width, height, phyHeight, phyWidth);
	}

	@Implementation
	protected static void notifyConfigurationChanged() {
		NativeGame.hear("notifyConfigurationChanged");
	}
}
