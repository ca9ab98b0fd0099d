/*
 * Runs on the RequestThread looper and turns each message into a call on that thread. A what of 7
 * reports code 1000 and 0 runs the init checks. A what of 2 either checks auth, when arg1 is 0, or
 * places an order chosen by network type. Other values are ignored. The shared busy flag is
 * cleared for every message and set again only on the order path.
 */
package sms.purchasesdk.cartoon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import sms.purchasesdk.cartoon.util.LogUtil;
import sms.purchasesdk.cartoon.util.NetworkUtil;
import sms.purchasesdk.cartoon.util.SdkConfig;

class RequestHandler extends Handler {
    final RequestThread requestThread;

    RequestHandler(final RequestThread subThread, final Looper looper) {
        super(looper);
        this.requestThread = subThread;
    }

    @Override
    public void handleMessage(Message msg) {
        int code;
        PurchaseRequest purchaseRequest = (PurchaseRequest) msg.obj;
        LogUtil.debug("TaskThread", "ReqHandler Handler id:" + Thread.currentThread().getId());
        LogUtil.debug("TaskThread", "ReqHandler Handler name:" + Thread.currentThread().getName());

        // Cleared before dispatch, so isBusy reports true only while an order path has set it
        // again.
        RequestThread.busy = false;
        switch (msg.what) {
            default:
                break;
            case 7:
                requestThread.sendCode(purchaseRequest, 1000);
                break;
            case 0: // init request
                requestThread.runInit(purchaseRequest);
                break;
            case 2: // order request
                LogUtil.debug("TaskThread", "ORDER_REQUEST ");
                code = msg.arg1;
                msg.getData();
                SdkConfig.setResultCode(-1);

                if (code == 0) {
                    requestThread.authTask(purchaseRequest);
                } else {
                    RequestThread.busy = true;
                    // The network type is read again for each comparison; any value other than the
                    // three listed falls back to orderTask.
                    if (100001 == NetworkUtil.getNetworkType()) {
                        requestThread.orderTask(purchaseRequest);
                    } else if (100002 == NetworkUtil.getNetworkType()) {
                        requestThread.uniOrderTask(purchaseRequest);
                    } else if (100003 == NetworkUtil.getNetworkType()) {
                        requestThread.telOrderTask(purchaseRequest);
                    } else {
                        requestThread.orderTask(purchaseRequest);
                    }
                }
        }
        // Runs after every branch, including the default one.
        super.handleMessage(msg);
    }
}
