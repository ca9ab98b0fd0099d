/*
 * Tests the screens the game opens through native calls: the text keyboard, the notice page and
 * the in-game web widget. Each test starts from GameTestBase's launched PuppyActivity, makes a
 * static call, and idles the main looper so the posted work runs. The requested activity is then
 * built from the recorded intent, because Robolectric records started activities without running
 * them.
 */
package com.calralix.zgyzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.calralix.zgyzl.activity.GonggaoActivity;
import com.calralix.zgyzl.activity.KeyboardActivity;
import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.m4399.R;
import com.calralix.zgyzl.shadows.NativeGame;
import com.calralix.zgyzl.util.LimitEditText;
import com.calralix.zgyzl.util.WebWidget;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends GameTestBase {

	private KeyboardActivity openKeyboard(String content, int maxlen) {
		// Passing true asks for the keyboard. The helper checks which activity was started and
		// sets it up.
		PuppyActivity.toggleKeyboard(puppy, content, true, maxlen);
		idle();
		Intent intent = shadowOf(puppy).getNextStartedActivity();
		assertEquals(KeyboardActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(KeyboardActivity.class, intent).setup().get();
	}

	@Test
	public void keyboardHandsTheTypedTextToTheGame() {
		// Passing false starts nothing.
		PuppyActivity.toggleKeyboard(puppy, "hello", false, 10);
		idle();
		assertNull(shadowOf(puppy).getNextStartedActivity());

		KeyboardActivity keyboard = openKeyboard("hello", 10);
		LimitEditText field = keyboard.findViewById(R.id.keyboard_text);
		assertEquals("hello", field.getText().toString());
		field.setText("hi there");
		NativeGame.heard.clear();
		keyboard.findViewById(R.id.keyboard_confirm).performClick();
		// Confirm sends the text to the game first, through commitKeyboardText, which also keeps
		// it for getKeyboardText. The hide is reported afterwards from finish.
		assertEquals(Arrays.asList("notifyKeyboardTxt(hi there)", "notifyKeyboardWillHide()"), NativeGame.heard);
		assertEquals("hi there", puppy.getKeyboardText());
		ShadowActivity shadow = shadowOf(keyboard);
		assertTrue(keyboard.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		assertEquals("hi there", shadow.getResultIntent().getStringExtra("newContent"));

		KeyboardActivity second = openKeyboard("x", 10);
		// Back gives RESULT_CANCELED, yet finish still reports the hide.
		second.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
		assertEquals("notifyKeyboardWillHide()", lastHeard());
	}

	@Test
	public void lengthLimitToastShowsFromTheSecondHitOn() {
		// With a limit of 3, an initial text of exactly 3 characters shows no toast.
		LimitEditText field = openKeyboard("abc", 3).findViewById(R.id.keyboard_text);
		assertEquals(0, ShadowToast.shownToastCount());
		field.setText("abcd");
		idle();
		// Setting 4 characters keeps the first 3 and shows the limit toast.
		assertEquals("abc", field.getText().toString());
		assertEquals("最大只能输入3个字符", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticeScreenLoadsTheUrl() {
		// The URL reaches GonggaoActivity as its url extra.
		PuppyActivity.loadGonggaoUrl("http://localhost/notice.html");
		idle();
		Intent intent = shadowOf(puppy).getNextStartedActivity();
		GonggaoActivity notice = Robolectric.buildActivity(GonggaoActivity.class, intent).setup().get();
		ViewGroup content = notice.findViewById(android.R.id.content);
		WebView page = (WebView) content.getChildAt(0);
		assertEquals("http://localhost/notice.html", shadowOf(page).getLastLoadedUrl());
		// Back leaves no result intent at all.
		notice.onBackPressed();
		assertTrue(notice.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(notice).getResultCode());
		assertNull(shadowOf(notice).getResultIntent());
	}

	@Test
	public void webWidgetShowsThePageOverTheGame() {
		WebWidget.init();
		WebWidget.setUrl("http://localhost/a.html");
		// setFrame takes left, top, right and bottom. So 10, 20, 510, 720 becomes margins of 10
		// and 20, a width of 510 - 10 = 500 and a height of 720 - 20 = 700.
		WebWidget.setFrame(10, 20, 510, 720);
		idle();
		ViewGroup content = puppy.findViewById(android.R.id.content);
		// The widget adds its layer as the last child of the content view, above the game.
		RelativeLayout layer = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
		WebView page = (WebView) layer.getChildAt(0);
		ShadowWebView shadow = shadowOf(page);
		assertEquals("http://localhost/a.html", shadow.getLastLoadedUrl());
		RelativeLayout.LayoutParams frame = (RelativeLayout.LayoutParams) page.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, 500, 700), Arrays.asList(frame.leftMargin, frame.topMargin, frame.width, frame.height));

		// A link stays in the widget; the engine's history lets it go back and forward.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://localhost/b.html"));
		// Returning true means the widget loads the link in this WebView itself.
		assertEquals("http://localhost/b.html", shadow.getLastLoadedUrl());
		// Two history entries give the shadow something to go back and forward through. Each
		// widget call then reaches the WebView exactly once.
		shadow.pushEntryToHistory("http://localhost/a.html");
		shadow.pushEntryToHistory("http://localhost/b.html");
		WebWidget.goBackward();
		idle();
		WebWidget.goForward();
		idle();
		assertEquals(Arrays.asList(1, 1), Arrays.asList(shadow.getGoBackInvocations(), shadow.getGoForwardInvocations()));

		// Hiding sets INVISIBLE rather than GONE, so the page keeps its place in the layout.
		WebWidget.show(false);
		idle();
		assertEquals(View.INVISIBLE, page.getVisibility());
	}
}
