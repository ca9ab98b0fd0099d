/*
 * Shared constants: a command key with its value for showing the SDK login window, a close-all
 * result code, and an app key string.
 */
package com.calralix.zgyzl.util;

public class Constants {
	public static final String command = "command";
	public static final String COMMAND_SHOW_SDK_LOGIN_WINDOW = "1";
	public static final int RESULT_CLOSE_ALL = 0;
	public static final String talkingDataAppKey = "YOUR_TALKINGDATA_APP_KEY";
}
