/*
 * Tests RequestThread's message round trip. A request sent to its request handler is processed on
 * the thread's own looper, and the reply is posted to the callback handler, here bound to the main
 * looper. Each reply is copied with Message.obtain, because the looper recycles the original once
 * handleMessage returns.
 */
package com.calralix.zgyzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sms.purchasesdk.cartoon.PurchaseCode;
import sms.purchasesdk.cartoon.PurchaseRequest;
import sms.purchasesdk.cartoon.RequestThread;

@RunWith(RobolectricTestRunner.class)
public class RequestThreadTest {
	private final List<Message> replies = new ArrayList<Message>();
	private final RequestThread thread = new RequestThread("purchase");
	private final PurchaseRequest request = new PurchaseRequest();

	@After
	public void quit() {
		// Quitting in @After stops the thread's looper, so no thread outlives its test.
		thread.quit();
	}

	private Message ask(Handler requests, int what, int arg1) {
		requests.obtainMessage(what, arg1, 0, request).sendToTarget();
		// The loopers are idled in this order: the request thread handles the message first, then
		// the main looper delivers the reply.
		shadowOf(thread.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		Message reply = replies.get(replies.size() - 1);
		// Every reply must carry the same PurchaseRequest object that was sent.
		assertSame(request, reply.obj);
		return reply;
	}

	@Test
	public void requestsAreAnsweredOnTheCallbackHandler() {
		thread.start();
		thread.setCallbackHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(Message.obtain(msg));
			}
		});
		Handler requests = thread.getRequestHandler();

		// A request with what 7 gets a reply with what 0 and arg1 1000.
		Message init = ask(requests, 7, 0);
		assertEquals(Arrays.asList(0, 1000), Arrays.asList(init.what, init.arg1));

		// what 2 with arg1 1 leaves the static busy flag set and replies ORDER_UNPAID. With arg1
		// 0, the flag is cleared and the reply is AUTH_REFUSED.
		Message order = ask(requests, 2, 1);
		assertTrue(RequestThread.isBusy());
		assertEquals(Arrays.asList(2, PurchaseCode.ORDER_UNPAID), Arrays.asList(order.what, order.arg1));

		Message auth = ask(requests, 2, 0);
		assertFalse(RequestThread.isBusy());
		assertEquals(Arrays.asList(2, PurchaseCode.AUTH_REFUSED), Arrays.asList(auth.what, auth.arg1));
	}
}
