package com.calralix.zgyzl.shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game (libPuppyJni.so) under Robolectric: what the game hears through
 * the jni classes is printed as one line each and kept, in order, in heard.
 */
public class NativeGame {
	public static final List<String> heard = new ArrayList<String>();

	static void hear(String method, Object... args) {
		StringBuilder line = new StringBuilder(method).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i == 0 ? "" : ", ").append(args[i]);
		}
		line.append(')');
		System.out.println("[native] " + line);
		heard.add(line.toString());
	}
}
