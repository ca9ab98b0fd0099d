package com.calralix.zgyzl.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.elderen.client.NotificationService;

/**
 * Registered for ACTION_TIME_TICK by PushNotifyMgr.init. Each tick starts the notification
 * service again, so the delayed notifications keep running; starting a running service is
 * harmless.
 */
public class PushNotifyBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, NotificationService.class));
	}
}
