/*
 * Runs SDK requests on their own looper thread. Once the thread has started, getRequestHandler
 * builds a RequestHandler on it. Each task method reports through callbackHandler, which must be
 * set before the first message is handled. authTask and sendCode send their result at once. The
 * order tasks prepare a reply message with what = 2 and give it to an order sender. runInit runs
 * the checks and either reports the code or sends an activation SMS whose reply message is
 * registered with SMSReceiver. purchaseInfo and busy are static, so all instances share them.
 */
package sms.purchasesdk.cartoon;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import sms.purchasesdk.cartoon.purchase.OrderSender;
import sms.purchasesdk.cartoon.purchase.PurchaseInfo;
import sms.purchasesdk.cartoon.auth.AuthManager;
import sms.purchasesdk.cartoon.util.LogUtil;
import sms.purchasesdk.cartoon.util.SdkConfig;
import sms.purchasesdk.cartoon.fingerprint.IdentifyApp;
import sms.purchasesdk.cartoon.sms.SmsChecker;
import sms.purchasesdk.cartoon.sms.SMSReceiver;

public class RequestThread extends HandlerThread {
    /**
     * Written by RequestHandler and read through isBusy.
     */
    static boolean busy = false;
    /**
     * Created in authTask on first use; the order tasks pass on whatever authTask left, which is
     * null if it has not run yet.
     */
    private static PurchaseInfo purchaseInfo;
    UniOrderHelper uniOrderHelper;

    Handler requestHandler;
    Handler callbackHandler;

    public RequestThread(String name) {
        super(name);
        uniOrderHelper = new UniOrderHelper();
    }

    final void authTask(PurchaseRequest purchaseRequest) {
        LogUtil.debug("TaskThread", " enter auth  ");
        if (purchaseInfo == null)
            purchaseInfo = new PurchaseInfo();
        // Both branches send what = 2 with the current status code; the success branch first sets
        // it to 1202.
        if (AuthManager.checkAuth(purchaseInfo)) {
            PurchaseCode.setStatusCode(1202);
            Message msg = callbackHandler.obtainMessage();
            msg.what = 2;
            msg.arg1 = PurchaseCode.getStatusCode();
            msg.obj = purchaseRequest;
            msg.sendToTarget();
        } else {
            LogUtil.error("TaskThread", "AuthManager checkAuth ret = null.code=" + PurchaseCode.getStatusCode());
            Message msg = callbackHandler.obtainMessage();
            msg.what = 2;
            msg.arg1 = PurchaseCode.getStatusCode();
            msg.obj = purchaseRequest;
            msg.sendToTarget();
        }
    }

    final void orderTask(PurchaseRequest purchaseRequest) {
        Message msg;
        LogUtil.debug("TaskThread", " enter order  ");
        SdkConfig.setOrderFlag(false);

        // The message is not sent here; OrderSender receives it and takes over sending the result.
        msg = callbackHandler.obtainMessage();
        msg.what = 2;
        msg.arg1 = PurchaseCode.getStatusCode();
        msg.obj = purchaseRequest;
        OrderSender.order(purchaseInfo, msg);
    }

    final void uniOrderTask(PurchaseRequest purchaseRequest) {
        Message msg;
        LogUtil.debug("TaskThread", " enter uniOrder");
        SdkConfig.setOrderFlag(false);

        msg = callbackHandler.obtainMessage();
        msg.what = 2;
        msg.arg1 = PurchaseCode.getStatusCode();
        msg.obj = purchaseRequest;

        // prepare is called before each uni order, so every order starts from a freshly prepared
        // helper.
        uniOrderHelper.prepare();
        uniOrderHelper.order(purchaseRequest, msg);
    }

    final void telOrderTask(PurchaseRequest purchaseRequest) {
        Message msg;
        LogUtil.debug("TaskThread", " enter telOrder  ");
        SdkConfig.setOrderFlag(false);

        msg = callbackHandler.obtainMessage();
        msg.what = 2;
        msg.arg1 = PurchaseCode.getStatusCode();
        msg.obj = purchaseRequest;
        OrderSender.telOrder(purchaseInfo, msg);
    }

    final void runInit(PurchaseRequest purchaseRequest) {
        Message msg;
        LogUtil.debug("TaskThread", "init() called");

        Context context = SdkConfig.getContext();
        SdkConfig.setResultCode(-1);
        int code = InitChecker.check(context);
        // Any result other than 1000 goes straight back with what = 0, and the SMS activation
        // check is skipped.
        if (code != 1000) {
            sendCode(purchaseRequest, code);
            return;
        }

        //init ok
        SmsChecker smsChecker = new SmsChecker();
        code = smsChecker.checkActive();
        LogUtil.debug("TaskThread", "checkActive() retcode = " + code);

        msg = callbackHandler.obtainMessage();
        msg.what = 0;
        msg.obj = purchaseRequest;

        if (code == 1104) { // not yet active: send the activation SMS
            LogUtil.debug("TaskThread", "init() called 3");
            SMSReceiver.setReplyMessage(msg);
            String imeiStr = IdentifyApp.base64encode(SdkConfig.getImei().getBytes());
            // Drops the last Base64 character when the result is longer than 20. A 15-byte value
            // encodes to exactly 20 characters and is kept, while a 16-byte value encodes to 24
            // characters and loses one padding character.
            if (imeiStr.length() > 20)
                imeiStr = imeiStr.substring(0, imeiStr.length() - 1);
            String imsiStr = IdentifyApp.base64encode(SdkConfig.getImsi().getBytes());
            if (imsiStr.length() > 20)
                imsiStr = imsiStr.substring(0, imsiStr.length() - 1);

            System.out.println("time =" + SdkConfig.getTimestamp());
            String message = IdentifyApp.SMSContent(SdkConfig.getTimestamp(),
                    SdkConfig.getAppId(),
                    SdkConfig.getChannelId(),
                    imeiStr, imsiStr,
                    SdkConfig.getProgramId(), SdkConfig.appKey, SdkConfig.appSign, SdkConfig.getImei(), SdkConfig.getImsi());

            LogUtil.debug("TaskThread", "send message: " + message);
            // The same message is registered with SMSReceiver and also given to sendMessage, so
            // whichever of them completes the exchange can send it.
            smsChecker.sendMessage(message, msg);

            LogUtil.debug("TaskThread", "init() called 1");

        } else {
            // For every code except 1104, the activation result goes straight back in arg1.
            msg.arg1 = code;
            msg.sendToTarget();
        }
    }

    final void sendCode(PurchaseRequest purchaseRequest, int ret) {
        Message msg = callbackHandler.obtainMessage();
        msg.what = 0;
        msg.arg1 = ret;
        msg.obj = purchaseRequest;
        msg.sendToTarget();
    }

    /**
     * Builds the handler on first use. The thread must already be started, because getLooper
     * returns null for a thread that is not alive.
     */
    public Handler getRequestHandler() {
        if (requestHandler == null) {
            init();
        }
        return requestHandler;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static PurchaseInfo getPurchaseInfo() {

        return purchaseInfo;
    }

    public void setCallbackHandler(Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public void init() {
        // Binds the handler to this thread's looper, so handleMessage and all task methods run on
        // this thread.
        requestHandler = new RequestHandler(this, getLooper());
    }
}
