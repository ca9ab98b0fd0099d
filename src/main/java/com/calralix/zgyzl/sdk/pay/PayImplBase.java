/*
 * Base class for a payment implementation. It keeps the SDK object from init and the current
 * product id, and leaves pay to subclasses. It also builds order ids and a custom pay string from
 * SDKImplBase's uid and server id. By default it reports that purchases cannot be made and that
 * payment goes through the SDK.
 */
package com.calralix.zgyzl.sdk.pay;

import android.app.Activity;

import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKImplBase;

public abstract class PayImplBase {
	private SDKImpl sdkImpl = null;
	private String currentPid;

	public abstract void pay(Activity context, String payUnitName, int price,
			int count, String customPayInfo, PayListener payLsn);

	public void setCurrentPid(String pid) {
		this.currentPid = pid;
	}

	public String getCurrentPid() {
		return this.currentPid;
	}

	public boolean canMakePurchase() {
		return false;
	}

	public String genOrderId() {
		String uid = SDKImplBase.getUid();
		// The uid followed by the current epoch milliseconds, e.g. uid "u7" at 1234567 gives
		// "u71234567"; two calls in the same millisecond give the same id.
		return String.format("%s%d", uid, System.currentTimeMillis());
	}

	public String genCustomPayInfo() {
		String uid = SDKImplBase.getUid();
		int serverId = SDKImplBase.getServerId();
		// e.g. uid "u7" on server 3 gives "uid=u7#host_id=3".
		return String.format("uid=%s#host_id=%d", uid, serverId);
	}

	public void init(SDKImpl impl) {
		this.sdkImpl = impl;
	}

	public SDKImpl getSDKImpl() {
		return this.sdkImpl;
	}

	public boolean isSDKPay() {
		return true;
	}
}
