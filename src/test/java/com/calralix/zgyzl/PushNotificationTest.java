/*
 * Tests the delayed local notifications the way the game uses them. The @Before submits a role,
 * which asks for NotificationService; it then runs that service by hand and stops the game's
 * activity. Each test registers notifications through PuppyActivity, idles the main looper up to
 * their due times, and checks what NotificationManager shows and what stays in the
 * client_preferences store.
 */
package com.calralix.zgyzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.m4399.R;

import java.util.List;

import org.elderen.client.NotificationService;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

public class PushNotificationTest extends GameTestBase {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<NotificationService> service;

	/** The role starts the service, which the host then runs; the game goes to the background. */
	@Before
	public void startService() {
		initSdk();
		PuppyActivity.submitRoleInfo("42", "hero", 3, 12, "S12");
		// Robolectric records a started service but does not run it, so runStartedService builds
		// it from the recorded intent.
		service = runStartedService();
		// Pausing and stopping the activity leaves the game in the background, the state these
		// tests schedule from. controller.restart later brings it back.
		controller.pause().stop();
		idle();
	}

	private ServiceController<NotificationService> runStartedService() {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		// startCommand(0, 1) passes flags 0 and start id 1.
		return Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
	}

	private List<Notification> shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private String lastShownText() {
		List<Notification> shown = shown();
		return shadowOf(shown.get(shown.size() - 1)).getContentText().toString();
	}

	@Test
	public void notificationShowsAfterItsDelayUnlessTheGameComesBack() {
		PuppyActivity.registerNotification("n1", "Energy", "full", 60000);
		// A task is due exactly at its delay: nothing shows at 59999 ms, and one notification
		// shows at 60000 ms.
		idleFor(59999);
		assertTrue(shown().isEmpty());
		idleFor(1);
		Notification n = shown().get(0);
		assertEquals("Energy", shadowOf(n).getContentTitle());
		assertEquals("full", lastShownText());
		// The small icon is the launcher icon the game stored, and tapping opens PuppyActivity.
		assertEquals(R.drawable.ic_launcher, n.getSmallIcon().getResId());
		assertEquals(PuppyActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		PuppyActivity.registerNotification("n2", "Energy", "again", 60000);
		idle();
		SharedPreferences stored = app.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
		assertTrue(stored.contains("NOTIFICATION_SAVE_KEY_n2"));
		// Bringing the game back removes the stored n2, and once its 60000 ms delay has passed no
		// second notification has appeared.
		controller.restart();
		idle();
		assertFalse(stored.contains("NOTIFICATION_SAVE_KEY_n2"));
		idleFor(60000);
		assertEquals(1, shown().size());
	}

	@Test
	public void repeatedIdReplacesThePendingOneAndANegativeDelayShowsAtOnce() {
		PuppyActivity.registerNotification("n1", "Energy", "first", 60000);
		idleFor(30000);
		// The same id replaces the pending task. The first would be due at 60000 ms, the second at
		// 90000 ms. At 60000 ms nothing shows, and at 90000 ms only "second" does.
		PuppyActivity.registerNotification("n1", "Energy", "second", 60000);
		idleFor(30000);
		assertTrue(shown().isEmpty());
		idleFor(30000);
		assertEquals(1, shown().size());
		assertEquals("second", lastShownText());
		// A negative delay shows as soon as the looper runs.
		PuppyActivity.registerNotification("n2", "Mail", "now", -1);
		idle();
		assertEquals("now", lastShownText());
	}

	@Test
	public void storedTasksAreRestoredWhenTheServiceStartsAgain() {
		PuppyActivity.registerNotification("n1", "Energy", "due", 60000);
		PuppyActivity.registerNotification("n2", "Energy", "later", 120000);
		idle();
		// The process ends: the service and its pending tasks go, the stored tasks stay.
		Object receiver = ReflectionHelpers.getField(service.get(), "delayNotificationReceiver");
		// Clearing the handler's pending posts before destroy leaves only the copies kept in
		// shared preferences, so nothing can fire from memory.
		ReflectionHelpers.<Handler>getField(receiver, "delayHandler").removeCallbacksAndMessages(null);
		service.destroy();
		// After 90000 ms n1 is 30000 ms overdue, and n2, due at 120000 ms, is 30000 ms away.
		idleFor(90000);
		assertTrue(shown().isEmpty());

		// The minute tick starts the service again; the past-due task shows at once.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		idle();
		// The recreated service restores both stored tasks by their saved times. Overdue n1 shows
		// at once, and n2 shows 30000 ms later: not at 29999 ms, but at 30000 ms.
		runStartedService();
		idle();
		assertEquals("due", lastShownText());
		idleFor(29999);
		assertEquals(1, shown().size());
		idleFor(1);
		assertEquals("later", lastShownText());
	}
}
