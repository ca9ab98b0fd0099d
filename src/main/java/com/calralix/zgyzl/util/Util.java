/*
 * Builds a device string from Build, made of the model, SDK level and release each followed by
 * "|", e.g. "M1|30|11|", and prints those values.
 */
package com.calralix.zgyzl.util;

import android.os.Build;

public class Util {
	static public String getPhoneInfo() {
		String model = Build.MODEL;
		String sdkVersion = Build.VERSION.SDK;
		String osVersion = Build.VERSION.RELEASE;
		System.out.println("model: " + model + ", " + sdkVersion + ", "
				+ osVersion);
		String phoneInfo = model + "|" + sdkVersion + "|" + osVersion + "|";
		return phoneInfo;
	}
}
