/*
 * Pays through OperateCenter. It builds an order id, converts the price, and starts a recharge on
 * SDKImpl.mOpeCenter. On success it reports that order id to the listener; on failure it reports a
 * prefixed message from the SDK. It also allows purchases by overriding canMakePurchase.
 */
package com.calralix.zgyzl.sdk.pay.impl;

import android.app.Activity;

import cn.m4399.operate.OperateCenter;

import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKImplBase;
import com.calralix.zgyzl.sdk.SDKPayInfo;
import com.calralix.zgyzl.sdk.pay.PayImplBase;
import com.calralix.zgyzl.sdk.pay.PayListener;

public class PayImpl extends PayImplBase {
	@Override
	public void pay(Activity context, final String unitName, int price, int count,
			String customPayInfo, final PayListener payLsn) {
		String uid = SDKImplBase.getUid();
		int serverId = SDKImplBase.getServerId();
		// Order id is genOrderId, then "_", the server id, "_" and the uid, e.g. uid "u7", server
		// 3 at 1234567 ms gives "u71234567_3_u7".
		final String orderId = genOrderId() + "_" + serverId + "_" + uid;
		// Integer division by 100 drops the remainder: 600 and 650 both become 6.
		price = price / 100;
		SDKImpl.mOpeCenter.recharge(context, price, orderId, unitName,
				new OperateCenter.OnRechargeFinishedListener() {
					@Override
					public void onRechargeFinished(boolean isSuccess,
							int resultCode, String msg) {
						if (isSuccess) {
							// Success reports only the order id built above.
							SDKPayInfo info = new SDKPayInfo(orderId);
							payLsn.onPaySuccess(info);
						} else
							payLsn.onPayFailed("支付失败：" + msg);
					}

				});
	}

	@Override
	public boolean canMakePurchase() {
		return true;
	}
}
