/*
 * Each method only records its name and any text in NativeGame.heard.
 */
package com.calralix.zgyzl.shadows;

import com.calralix.zgyzl.jni.JNIKeyboardNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game's side of JNIKeyboardNotify (see NativeGame).
 */
@Implements(value = JNIKeyboardNotify.class, isInAndroidSdk = false)
public class ShadowJNIKeyboardNotify {
	@Implementation
	protected static void notifyKeyboardTxt(String txt) {
		NativeGame.hear("notifyKeyboardTxt", txt);
	}

	@Implementation
	protected static void notifyKeyboardWillHide() {
		NativeGame.hear("notifyKeyboardWillHide");
	}
}
