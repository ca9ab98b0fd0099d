package com.calralix.zgyzl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the Android host would: the launcher opens PuppyActivity, the splash it asks
 * for runs through both screens, and the splash's intent brings PuppyActivity back to the front.
 * Run with: mvn -q test -Dtest=PuppyStart
 */
@RunWith(RobolectricTestRunner.class)
public class PuppyStart {
	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		ActivityController<PuppyActivity> puppy = Robolectric.buildActivity(PuppyActivity.class, launch).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Intent splashIntent = shadowOf(puppy.get()).getNextStartedActivity();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

		puppy.newIntent(shadowOf(splash.get()).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
