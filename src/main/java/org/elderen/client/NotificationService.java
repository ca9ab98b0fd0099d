/*
 * Owns one DelayNotificationReceiver for as long as the service lives. onCreate registers it for
 * the three ServiceManager actions and then calls its init, and onDestroy unregisters it. onBind
 * returns null, so clients cannot bind and reach it only by broadcast. START_STICKY asks the
 * system to recreate the service after its process is killed, which runs onCreate, and so init,
 * again.
 */
package org.elderen.client;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * Keeps the delayed notifications running. The receiver restores the stored tasks when the service
 * is created, and is unregistered when it is destroyed.
 */
public class NotificationService extends Service {
	private static final String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

	private DelayNotificationReceiver delayNotificationReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(LOGTAG, "onCreate()");
		delayNotificationReceiver = new DelayNotificationReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ServiceManager.ACTION_TURN_ON_NOTIFICATION);
		filter.addAction(ServiceManager.ACTION_TURN_OFF_NOTIFICATION);
		filter.addAction(ServiceManager.ACTION_DELAY_NOTIFICATION);
		registerReceiver(delayNotificationReceiver, filter);
		delayNotificationReceiver.init();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		Log.d(LOGTAG, "onDestroy()");
		unregisterReceiver(delayNotificationReceiver);
		super.onDestroy();
	}
}
