/*
 * Gives the game a small front end to the notification client. The icon is written to the shared
 * preferences that Notifier reads. The service is started and stopped through an explicit intent.
 * The remaining commands go out as implicit broadcasts, so they act only while a receiver
 * registered for these actions exists, such as the one NotificationService registers in onCreate.
 */
package org.elderen.client;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and stops NotificationService and sends it the broadcasts that DelayNotificationReceiver
 * handles.
 */
public final class ServiceManager {
	public static final String ACTION_TURN_ON_NOTIFICATION = "org.elderen.client.TURN_ON_NOTIFICATION";
	public static final String ACTION_TURN_OFF_NOTIFICATION = "org.elderen.client.TURN_OFF_NOTIFICATION";
	public static final String ACTION_DELAY_NOTIFICATION = "org.elderen.client.DELAY_NOTIFICATION";
	public static final String SHARED_PREFERENCE_NAME = "client_preferences";
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";

	private final Context context;

	public ServiceManager(Context context, String uid) {
		this.context = context;
	}

	public void setNotificationIcon(int iconId) {
		// commit writes synchronously, so a Notifier that reads the icon right afterwards sees the
		// new value.
		context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
				.putInt(NOTIFICATION_ICON, iconId).commit();
	}

	public void startService() {
		context.startService(new Intent(context, NotificationService.class));
	}

	public void stopService() {
		context.stopService(new Intent(context, NotificationService.class));
	}

	public void turnOnService() {
		context.sendBroadcast(new Intent(ACTION_TURN_ON_NOTIFICATION));
	}

	public void turnOffService() {
		context.sendBroadcast(new Intent(ACTION_TURN_OFF_NOTIFICATION));
	}

	/**
	 * delay is in milliseconds.
	 */
	public void broadcastDelayNotification(String id, String title, String message, int delay) {
		// The receiver reads the task back under these extra keys, so the names must stay in step
		// with it. The delay is an int, so the longest delay it can carry is Integer.MAX_VALUE ms,
		// about 24.8 days.
		Intent intent = new Intent(ACTION_DELAY_NOTIFICATION);
		intent.putExtra("NOTIFICATION_ID", id);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.putExtra("NOTIFICATION_DELAY", delay);
		context.sendBroadcast(intent);
	}
}
