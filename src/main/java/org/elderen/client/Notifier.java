/*
 * Builds and posts a notification from a title and message. The notification is dismissed when
 * tapped, and its tap target is whatever launch intent the package manager returns for this
 * package.
 */
package org.elderen.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Posts one system notification per call, with the icon stored by
 * ServiceManager.setNotificationIcon. Tapping it opens the game's launch activity.
 */
public class Notifier {
	private static final String LOGTAG = LogUtil.makeLogTag(Notifier.class);

	/**
	 * Static counter shared by every Notifier in the process. Each post takes the next value (1,
	 * 2, 3 and so on), so a new notification never replaces one still on screen. The count starts
	 * again at 1 when the process restarts.
	 */
	private static int nextNotificationId = 1;

	private final Context context;

	public Notifier(Context context) {
		this.context = context;
	}

	public void notify(String notificationId, String apiKey, String title, String message,
			String uri) {
		Log.d(LOGTAG, "notify() title=" + title);
		// Reads 0 if setNotificationIcon has never stored an icon.
		int icon = context.getSharedPreferences(ServiceManager.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getInt(ServiceManager.NOTIFICATION_ICON, 0);
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// With request code 0 and FLAG_UPDATE_CURRENT, all these notifications share one
		// PendingIntent, and its extras are refreshed by the latest call.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(icon)
				.setContentTitle(title)
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(nextNotificationId++, notification);
	}
}
