package com.calralix.zgyzl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import cn.m4399.operate.OperateCenter;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.shadows.NativeGame;
import com.calralix.zgyzl.util.PushNotifyMgr;
import com.tendcloud.tenddata.TalkingDataGA;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches PuppyActivity as the launcher would, with the process-wide state of the last test
 * cleared, and closes it afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<PuppyActivity> controller;
	protected PuppyActivity puppy;

	@Before
	public void launch() {
		// The host's wall clock reads a real date, as a device's does.
		SystemClock.setCurrentTimeMillis(1_780_000_000_000L);
		NativeGame.heard.clear();
		OperateCenter.getInstance().setAccount(null);
		OperateCenter.getInstance().setPaid(false);
		PuppyActivity.tdgaAccount = null;
		ReflectionHelpers.setStaticField(PushNotifyMgr.class, "instance", null);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		controller = Robolectric.buildActivity(PuppyActivity.class, launch).setup();
		puppy = controller.get();
		TalkingDataGA.events.clear();
	}

	@After
	public void close() {
		if (!puppy.isDestroyed()) {
			controller.destroy();
		}
	}

	/** What the splash does when it hands over: the platform SDK's onCreate. */
	protected void initSdk() {
		puppy.initMainActivity();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static String lastHeard() {
		List<String> heard = NativeGame.heard;
		return heard.get(heard.size() - 1);
	}
}
