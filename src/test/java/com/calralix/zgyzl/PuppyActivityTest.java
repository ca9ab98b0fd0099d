/*
 * Robolectric tests of PuppyActivity's static bridge between the game and the platform. Each test
 * calls a static entry point and idles the main looper so that posted work runs. It then checks
 * the native calls recorded in NativeGame.heard, the latest toast, or the state held by
 * OperateCenter and TalkingDataGA. GameTestBase gives every test a freshly launched activity.
 * Tests that need the platform ready call initSdk first.
 */
package com.calralix.zgyzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.activity.SplashActivity;
import com.calralix.zgyzl.m4399.R;
import com.calralix.zgyzl.sdk.SDKImplBase;
import com.calralix.zgyzl.sdk.SDKProxy;
import com.calralix.zgyzl.shadows.NativeGame;
import com.calralix.zgyzl.util.Util;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PuppyActivityTest extends GameTestBase {
	/**
	 * Phone info is read once, and login reports end with it, so the expected strings append it.
	 */
	private static final String PHONE = Util.getPhoneInfo();

	@Test
	public void startShowsBothSplashesThenAsksForLogin() {
		// Nothing starts during setup. The splash is requested for a result only after one second
		// of looper time.
		assertNull(shadowOf(puppy).peekNextStartedActivity());
		idleFor(1000);
		Intent splashIntent = shadowOf(puppy).getNextStartedActivityForResult().intent;
		// Clearing here leaves only what the splash and the return to PuppyActivity report.
		NativeGame.heard.clear();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
		SplashActivity screen = splash.get();
		assertNotNull(screen.findViewById(R.id.splash_platform));
		// After three seconds the platform splash gives way to the main splash, and init is
		// reported to native code once.
		idleFor(3000);
		assertNotNull(screen.findViewById(R.id.splash_main));
		assertEquals(Arrays.asList("notifyInitDone()"), NativeGame.heard);
		idleFor(3000);
		assertTrue(screen.isFinishing());
		Intent back = shadowOf(screen).getNextStartedActivity();
		// REORDER_TO_FRONT brings the existing PuppyActivity forward instead of creating a new
		// one. Delivering it through newIntent reports init a second time and then asks native
		// code to show the login window.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, back.getFlags());
		controller.newIntent(back);
		assertEquals(Arrays.asList("notifyInitDone()", "notifyInitDone()", "notifyShowLoginWindow()"), NativeGame.heard);
	}

	@Test
	public void loginReportsThePlatformAccountOrTheFailure() {
		initSdk();
		OperateCenter.getInstance().setAccount(new User("42", "hero", "token"));
		PuppyActivity.showLoginWindow("");
		idle();
		// On success the report carries true, the channel id, the user name, the token and the uid
		// in the order shown. Fields the platform gives nothing for stay empty, and the phone info
		// comes last.
		assertEquals("notifyLogin(true, m4399, , hero, token, , 42, " + PHONE + ")", lastHeard());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

		OperateCenter.getInstance().setAccount(null);
		// With no account the platform answers RESULT_CANCELLED, and every field but the phone
		// info is empty.
		PuppyActivity.showLoginWindow("");
		idle();
		assertEquals("notifyLogin(false, , , , , , , " + PHONE + ")", lastHeard());
		assertEquals("登录失败：" + OperateCenter.getResultMsg(OperateCenter.RESULT_CANCELLED), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginThatThrowsIsReportedAsCode10010() {
		// Before the SDK's onCreate there is no platform to log in with.
		PuppyActivity.showLoginWindow("");
		// Even when the login call throws, the game is still told the login failed, and the toast
		// carries code 10010.
		idle();
		assertEquals("notifyLogin(false, , , , , , , " + PHONE + ")", lastHeard());
		assertEquals("登陆失败[code:10010]", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void platformAccountEventsAskTheGameToLogInAgain() {
		initSdk();
		// Logout only asks the game to log in again. A switch carries the new user's name, state
		// and id, so the game can log in without asking.
		OperateCenter.getInstance().logoutAccount();
		idle();
		assertEquals("notifyNeedRelogin()", lastHeard());
		OperateCenter.getInstance().switchAccount(new User("7", "bob", "state7"));
		idle();
		assertEquals("notifyNeedAutoRelogin(m4399, , bob, state7, , 7, " + PHONE + ")", lastHeard());
	}

	@Test
	public void payAsksThePlatformAndReportsTheOrder() {
		initSdk();
		PuppyActivity.submitRoleInfo("42", "hero", 3, 12, "S12");
		PuppyActivity.setProductId("gem", 1);
		assertTrue(PuppyActivity.canMakePurchase());
		// A price of 650 with count 1 reaches the platform as an amount of 6, that is 650 / 100
		// with the fraction dropped.
		PuppyActivity.showPayWindow("gem", 650, 1, "");
		idle();
		OperateCenter platform = OperateCenter.getInstance();
		assertEquals(6, platform.getRechargeAmount());
		assertEquals("元宝", platform.getRechargeUnitName());
		// The order id is built around the server 12 and the role id 42 given to submitRoleInfo
		// above, with a run of digits between them.
		assertTrue(platform.getRechargeOrderId(), platform.getRechargeOrderId().matches("42\\d+_12_42"));
		// An unpaid result reports failure with an empty order id, but still names the product.
		assertEquals("notifyPayOrderFinish(false, , gem)", lastHeard());
		assertEquals("支付失败：" + OperateCenter.getResultMsg(OperateCenter.RESULT_UNPAID), ShadowToast.getTextOfLatestToast());

		// Once paid, the success report carries the same order id the platform was handed.
		platform.setPaid(true);
		PuppyActivity.showPayWindow("gem", 650, 1, "");
		idle();
		assertEquals("notifyPayOrderFinish(true, " + platform.getRechargeOrderId() + ", gem)", lastHeard());
	}

	@Test
	public void roleAndAnalyticsEventsReachThePlatformAndAnalytics() {
		initSdk();
		PuppyActivity.submitRoleInfo("42", "hero", 3, 12, "S12");
		// The platform receives the numeric server id 12, not the server name S12.
		assertEquals("12", OperateCenter.getInstance().getServer());
		assertEquals("hero", SDKImplBase.getUserName());
		// Only the first submit sets up the analytics account. The second submit and onCreateRole
		// add no events, and the later level-up is still recorded against account 42.
		PuppyActivity.submitRoleInfo("43", "other", 5, 13, "S13");
		PuppyActivity.onCreateRole("43", "other", 5, 13, "S13");
		PuppyActivity.onRoleLevelUp(3, 4);
		PuppyActivity.onConsumeJade("sword", 2, 30);
		PuppyActivity.onGainJade("quest", 50);
		PuppyActivity.onBeginCopy("c1");
		// A failed copy is recorded with the reason default, and the prices and amounts are
		// recorded as doubles.
		PuppyActivity.onFinishCopy("c1", false);
		PuppyActivity.onFinishCopy("c1", true);
		PuppyActivity.onBeginGuide("g1");
		PuppyActivity.onFinishGuide("g1");
		assertEquals(Arrays.asList("setAccount(42)", "setAccountType(42, REGISTERED)", "setLevel(42, 3)",
				"setGameServer(42, S12)", "setAccountName(42, hero)", "setLevel(42, 4)",
				"onPurchase(sword, 2, 30.0)", "onReward(50.0, quest)", "onBegin(c1)",
				"onFailed(c1, default)", "onCompleted(c1)", "onBegin(g1)", "onCompleted(g1)"),
				TalkingDataGA.events);
	}

	@Test
	public void channelAndScreen() {
		// These calls need no initSdk: the channel is fixed, and SDK login always reports true.
		assertEquals("m4399", PuppyActivity.getChannelId());
		assertTrue(PuppyActivity.isSDKLogin());
		PuppyActivity.setChannelInfo("tok", "cuid");
		// The pay URL is this root with the channel id appended, giving /pay/m4399.
		PuppyActivity.setSDKUrlRoot("/pay/");
		SDKImplBase impl = ReflectionHelpers.getField(SDKProxy.getInstance(), "sdkImpl");
		assertEquals("tok", impl.getAccessToken());
		assertEquals("cuid", impl.getChannelUid());
		assertEquals("/pay/m4399", impl.getPayUrl());
		DisplayMetrics dm = puppy.getResources().getDisplayMetrics();
		assertEquals(dm.widthPixels, PuppyActivity.getScreenWidth());
		assertEquals(dm.heightPixels, PuppyActivity.getScreenHeight());
	}

	@Test
	public void appNameAndSignatureHashForTheGame() {
		assertEquals(puppy.getString(R.string.app_name), puppy.getApplicationName());
		// With no signatures in the package info the hash is -1. Once a signature is set, the hash
		// equals that Signature's hashCode.
		assertEquals(-1, puppy.getSignatureHashCode());
		Signature sign = new Signature(new byte[] {1, 2, 3});
		shadowOf(puppy.getPackageManager()).getInternalMutablePackageInfo(puppy.getPackageName()).signatures =
				new Signature[] {sign};
		assertEquals(sign.hashCode(), puppy.getSignatureHashCode());
	}

	@Test
	public void sizeAndConfigurationChangesReachTheGame() {
		DisplayMetrics dm = puppy.getResources().getDisplayMetrics();
		// The first layout during setup has already reported a size. contains is used because
		// other calls were heard after it.
		assertTrue(NativeGame.heard.contains("notifySizeChanged(" + PuppyActivity.mainView.getWidth() + ", "
				+ PuppyActivity.mainView.getHeight() + ", " + dm.heightPixels + ", " + dm.widthPixels + ")"));
		// A new layout of 100 by 200 reports those sizes, followed by the display's height before
		// its width.
		PuppyActivity.mainView.layout(0, 0, 100, 200);
		assertEquals("notifySizeChanged(100, 200, " + dm.heightPixels + ", " + dm.widthPixels + ")", lastHeard());
		Configuration landscape = new Configuration(puppy.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Any configuration change reaches the game as a call with no arguments.
		controller.configurationChange(landscape);
		assertEquals("notifyConfigurationChanged()", lastHeard());
	}

	@Test
	public void backTwiceWithin2000msExits() {
		initSdk();
		// The first press only shows a toast. A press exactly 2000 ms later counts as a new first
		// press, with a second toast and no exit. A press 1999 ms after that exits, so the window
		// is strictly under 2000 ms.
		pressBack();
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		idleFor(2000);
		pressBack();
		assertFalse(puppy.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		idleFor(1999);
		pressBack();
		assertTrue(puppy.isFinishing());
	}

	@Test
	public void closeGameFinishesEvenBeforeTheSdkStarts() {
		// This works before initSdk as well.
		PuppyActivity.closeGame();
		assertTrue(puppy.isFinishing());
	}

	@Test
	public void restartSetsAnAlarmForTheLaunchIntentThenExits() {
		initSdk();
		PuppyActivity.restartGame();
		// The alarm is set 100 ms after restartGame: there is none at 99 ms and one at 100 ms. now
		// is read at 99 ms, so the trigger time is now + 1 + 10000, which is 10 seconds after the
		// alarm is set.
		idleFor(99);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) puppy.getSystemService(Context.ALARM_SERVICE));
		assertNull(alarms.peekNextScheduledAlarm());
		long now = ShadowSystem.currentTimeMillis();
		idleFor(1);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		assertEquals(now + 1 + 10000, alarm.triggerAtTime);
		assertEquals(PuppyActivity.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(puppy.isFinishing());
	}

	private void pressBack() {
		// Calls onKeyDown directly rather than dispatching through the window.
		puppy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
