/*
 * Singleton front for payment. initPay stores the pay unit name and the caller's listener. pay
 * records the product id on the single PayImpl, starts payment, and forwards the plain callbacks
 * to the listener with the product id as the extra parameter. init must hand the SDK object on
 * before paying.
 */
package com.calralix.zgyzl.sdk.pay;

import android.app.Activity;

import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKPayInfo;
import com.calralix.zgyzl.sdk.pay.impl.PayImpl;

public class PayProxy {
	private static PayProxy instance = null;
	private String payUnitName = "";
	private PayListener payLsn = null;
	private PayImpl payImpl = null;

	public static PayProxy getInstance() {
		if (instance == null) {
			instance = new PayProxy();
		}
		return instance;
	}

	public PayProxy() {
		this.payImpl = new PayImpl();
	}

	public void init(SDKImpl impl) {
		if (payImpl != null)
			this.payImpl.init(impl);
	}

	public void initPay(Activity context, String payUnitName, PayListener lsn) {
		// Both values replace earlier ones; the context is not stored.
		this.payUnitName = payUnitName;
		this.payLsn = lsn;
	}

	public void pay(Activity context, int price, int count,
			final String pid, String customPayInfo) {
		try {
			// The implementation keeps only the latest pid, but each callback below reports the
			// pid captured for its own call.
			this.payImpl.setCurrentPid(pid);
			// The pay unit name comes from the last initPay call and is "" if initPay was never
			// called.
			this.payImpl.pay(context, this.payUnitName, price, count, customPayInfo,
					new PayListener() {
						@Override
						public void onPaySuccess(SDKPayInfo pInfo) {
							if (payLsn != null)
								payLsn.onPaySuccess(pInfo, pid);
						}

						@Override
						public void onPayFailed(String errMsg) {
							if (payLsn != null)
								payLsn.onPayFailed(errMsg, pid);
						}
					});
		} catch (Exception e) {
			// An exception while starting payment is only printed, and nothing reaches the
			// listener.
			e.printStackTrace();
		}
	}

	public boolean canMakePurchase() {
		return this.payImpl.canMakePurchase();
	}

	public boolean isSDKPay() {
		return this.payImpl.isSDKPay();
	}

}
