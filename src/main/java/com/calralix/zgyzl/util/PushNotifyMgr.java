/*
 * Singleton wrapper around a push-notification ServiceManager. start or stop creates the manager
 * on first use with the given Activity and uid. Later calls reuse that manager even if a different
 * uid is passed. turnOn, turnOff and registerNotification do nothing until start or stop has
 * created it. init separately registers a PushNotifyBroadcastReceiver for the system time tick on
 * the application context.
 */
package com.calralix.zgyzl.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.calralix.zgyzl.m4399.R;

import org.elderen.client.ServiceManager;

public class PushNotifyMgr {
	static private PushNotifyMgr instance = null;
	private ServiceManager mgr = null;

	static public PushNotifyMgr getInstance() {
		if (instance == null)
			instance = new PushNotifyMgr();
		return instance;
	}

	public void start(Activity context, String uid) {
		System.out
				.println("---------- try start notification service -----------");
		if (mgr == null) {
			// Created only once, so later calls keep the first context and uid.
			mgr = new ServiceManager(context, uid);
		}
		// The icon is set on every start, before the service is started.
		mgr.setNotificationIcon(R.drawable.ic_launcher);
		mgr.startService();
	}

	public void stop(Activity context, String uid) {
		System.out
				.println("---------- try stop notification service -----------");
		// Calling stop before start still creates a manager and then stops it.
		if (mgr == null) {
			mgr = new ServiceManager(context, uid);
		}
		mgr.stopService();
	}

	public void turnOn() {
		System.out
				.println("---------- try turn on notification service -----------");
		if (mgr != null) {
			mgr.turnOnService();
		}
	}

	public void turnOff() {
		System.out
				.println("---------- try turn off notification service -----------");
		if (mgr != null) {
			mgr.turnOffService();
		}
	}

	public void init(Activity context) {
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_TIME_TICK);
		BroadcastReceiver mTimeBroadcastReceiver = new PushNotifyBroadcastReceiver();
		// ACTION_TIME_TICK reaches only receivers registered in code, and each init call registers
		// another receiver.
		context.getApplication().registerReceiver(mTimeBroadcastReceiver,
				intentFilter);
	}

	public void registerNotification(String id, String title,
			String message, int delay) {
		// Ignored until start or stop has created the manager.
		if (mgr != null) {
			mgr.broadcastDelayNotification(id, title, message, delay);
		}
	}
}
