package org.elderen.client;

/**
 * Log tags for the notification client.
 */
public class LogUtil {
	public static String makeLogTag(Class<?> cls) {
		return "elderen_" + cls.getSimpleName();
	}
}
