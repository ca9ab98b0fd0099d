/*
 * Shows local notifications after a delay. Each pending task is kept both as a Runnable posted on
 * a Handler and as a SharedPreferences entry, so tasks survive a restart. onReceive adds a task on
 * the delay action and cancels and erases every task on the turn-off action. init must run before
 * any broadcast arrives, because it loads sharedPrefs and replays the stored entries through
 * addTask with save set to false, so they are not written again. A task that fires shows its
 * notification and then removes its entry through deleteTask.
 */
package org.elderen.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class DelayNotificationReceiver extends BroadcastReceiver {
	private static final String LOGTAG = LogUtil.makeLogTag(DelayNotificationReceiver.class);
	
	/**
	 * Bound to the looper of the thread that builds the receiver; that thread runs the delayed
	 * tasks.
	 */
	private Handler delayHandler = new Handler();
	/**
	 * Keyed by notification id, so a new task with an id already in the map replaces the older
	 * task.
	 */
	public HashMap<String, Runnable> delayTasks = new HashMap<String, Runnable>();	
	public NotificationService service;
	private SharedPreferences sharedPrefs;

	public DelayNotificationReceiver(NotificationService _service) {
		service = _service;
	}
	
	/**
	 * Must be called before onReceive or deleteTask, since both use sharedPrefs.
	 */
	public void init() {
		sharedPrefs = service.getBaseContext().getSharedPreferences(
				ServiceManager.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		tryRecoveryTask();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(LOGTAG, "DelayNotificationReceiver.onReceive()");

		String action = intent.getAction();
		Log.d(LOGTAG, "action=" + action);

		if (ServiceManager.ACTION_TURN_ON_NOTIFICATION.equals(action)) {
			// nothing to do when notifications are turned on
		} else if (ServiceManager.ACTION_TURN_OFF_NOTIFICATION.equals(action)) {
			Log.d(LOGTAG, "delayTasks size=" + delayTasks.size());
			SharedPreferences.Editor editor = sharedPrefs.edit();
			
			// removeCallbacks cancels only tasks that have not run yet; tasks that already fired
			// were removed from the map and store by deleteTask.
			for (Map.Entry<String, Runnable> entry : delayTasks.entrySet()) { 
				Runnable r = entry.getValue();
				delayHandler.removeCallbacks(r);
				String id = entry.getKey();
				editor.remove(genSaveKey(id));
			}
			editor.commit();
			// The map is cleared after the loop, because removing entries while iterating entrySet
			// would throw ConcurrentModificationException.
			delayTasks.clear();
		} else if (ServiceManager.ACTION_DELAY_NOTIFICATION.equals(action)) {
			String notificationId = intent.getStringExtra("NOTIFICATION_ID");
			String notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
			String notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
			// A missing delay extra gives -1, which addTask treats as "notify now".
			int delay = intent.getIntExtra("NOTIFICATION_DELAY", -1);
			addTask(notificationId, notificationTitle, notificationMessage, delay, true);
		}
	}
	
	private void addTask(
			final String notificationId, 
			final String notificationTitle, 
			final String notificationMessage, 
			int notificationDelay, 
			boolean save) {
		Log.d(LOGTAG, "notificationId=" + notificationId);
		Log.d(LOGTAG, "notificationDelay=" + notificationDelay);
		Log.d(LOGTAG, "notificationTitle=" + notificationTitle);
		Log.d(LOGTAG, "notificationMessage=" + notificationMessage);
		
		// A negative delay notifies at once. This also covers recovered tasks whose due time has
		// passed: a time stored 1000 ms ago gives a delay of -1000.
		if (notificationDelay < 0) {
			Notifier notifier = new Notifier(service.getBaseContext());
			notifier.notify("-1", "-1", notificationTitle, notificationMessage, "");
			deleteTask(notificationId);
		} else {
			Runnable r = new Runnable() {
	            public void run() {
	                Notifier notifier = new Notifier(service.getBaseContext());
                    notifier.notify("-1", "-1", notificationTitle, notificationMessage, "");
                    deleteTask(notificationId);
	            }
	        };	
	        // Cancels and drops any task already pending under the same id, so only the newest one
	        // fires.
	        Runnable run = delayTasks.get(notificationId);
	        if (run != null) {
	        	delayHandler.removeCallbacks(run);
	        	delayTasks.remove(notificationId);
	        }
			delayTasks.put(notificationId, r);
			// The delay is in milliseconds from now on delayHandler's looper.
			delayHandler.postDelayed(r, notificationDelay);
			if (save) {
				saveTask(notificationId, notificationTitle, notificationMessage, notificationDelay);
			}
		}
	}
	
	private String genSaveKey(String notificationId) {
		return "NOTIFICATION_SAVE_KEY_" + notificationId;
	}
	private String genSaveValue(final String notificationTitle, final String notificationMessage, int delay) {
		// Stores the absolute due time, not the delay, so recovery can work out how much time is
		// left. For example, a 5000 ms delay saved at time 1,000,000 stores 1005000 after the
		// second separator.
		return notificationTitle + "zdsg" + notificationMessage + "zdsg" + (System.currentTimeMillis() + delay);
	}
	private void saveTask(final String notificationId, final String notificationTitle, 
			final String notificationMessage, int delay) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(genSaveKey(notificationId), genSaveValue(notificationTitle, notificationMessage, delay));
		editor.commit();
	}
	
	/**
	 * 删除任务
	 * @param notificationId
	 */
	public void deleteTask(String notificationId) {
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.remove(genSaveKey(notificationId));
		editor.commit();
		// Removes only the stored key and the map entry and leaves any posted Runnable alone; the
		// Runnable calls this itself after it has fired.
		if (delayTasks.get(notificationId) != null) {
			delayTasks.remove(notificationId);
		}
	}
	
	/**
	 * 尝试恢复存储的任务
	 */
	private void tryRecoveryTask() {
		Log.d(LOGTAG, "try recovery notification");
		Map<String,?> contents = sharedPrefs.getAll(); 
	    for (Map.Entry<String, ?> entry : contents.entrySet()) {   
	    	String key = entry.getKey();
	    	// Matches the prefix anywhere in the key, so any other preference key containing it is
	    	// parsed too.
	    	if (key.contains("NOTIFICATION_SAVE_KEY")) {
	    		// Skips the prefix and the underscore after it; "NOTIFICATION_SAVE_KEY_42" yields
	    		// "42".
	    		String notificationId = key.substring("NOTIFICATION_SAVE_KEY".length() + 1, key.length());
	    		String s = entry.getValue().toString();
	    		try {
			        String[] ret = s.split("zdsg");	
			        String notificationTitle = ret[0]; 
			        String notificationMessage = ret[1];
			        String strTimeStamp = ret[2];
			        long lTimeStamp = Long.parseLong(strTimeStamp);
			        // Time left in milliseconds, narrowed to int; it is negative when the due time
			        // has passed.
			        int delay = (int)(lTimeStamp - System.currentTimeMillis());
			        addTask(notificationId, notificationTitle, notificationMessage, delay, false);
	    		} catch (Exception ex) {
	    			ex.printStackTrace();
	    		}
		    }   
	    }
	}
}
