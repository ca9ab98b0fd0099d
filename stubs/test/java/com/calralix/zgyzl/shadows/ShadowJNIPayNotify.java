/*
 * The one method only records its arguments in NativeGame.heard.
 */
package com.calralix.zgyzl.shadows;

import com.calralix.zgyzl.jni.JNIPayNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game's side of JNIPayNotify (see NativeGame).
 */
@Implements(value = JNIPayNotify.class, isInAndroidSdk = false)
public class ShadowJNIPayNotify {
	@Implementation
	protected static void notifyPayOrderFinish(boolean bCheckSuccess, String cpOrderID,
			String productCode) {
		NativeGame.hear("notifyPayOrderFinish", bCheckSuccess, cpOrderID, productCode);
	}
}
