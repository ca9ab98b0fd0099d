/*
 * Connects the app's SDK layer to the cn.m4399 OperateCenter SDK. onCreate builds the config,
 * stores the center in a static field and starts init. The init callbacks report success to the
 * init listener and pass logouts and account switches to native code on the main thread. onDestroy
 * asks the center whether to quit, postDestroy releases it, and submitRoleInfo also passes the
 * server id to it, so all three rely on onCreate having run first.
 */
package com.calralix.zgyzl.sdk;

import android.app.Activity;
import android.os.Handler;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.jni.JNILoginNotify;
import com.calralix.zgyzl.util.Util;

public class SDKImpl extends SDKImplBase {
    /**
     * Used as the game key in the OperateCenter config.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Static, so it is shared by every SDKImpl; onCreate sets it and postDestroy clears it.
     */
    public static OperateCenter mOpeCenter = null;

    @Override
    public void onCreate(final Activity context, final SDKInitListener initLsn) {
        mOpeCenter = OperateCenter.getInstance();
        // Turns debug off, sets orientation value 0, puts the floating logo in style one at the
        // left edge, and turns excess support off.
        OperateCenterConfig opeConfig = new OperateCenterConfig.Builder(context)
                .setDebugEnabled(false)// 是否开启debug模式
                .setOrientation(0)// 设置屏幕方向
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)// 游戏内浮窗显示方式
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)// 设置游戏内浮窗的初始位置为屏幕左部
                .setSupportExcess(false)
                .setGameKey(APP_KEY)// appKey
                .build();
        mOpeCenter.setConfig(opeConfig);

        // onInitFinished reports success whatever isLogin is, and it does not use the user info it
        // receives.
        mOpeCenter.init(context, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean isLogin, User userInfo) {
                initLsn.onInitSuccess();
            }

            @Override
            public void onUserAccountLogout(boolean fromUserCenter, int resultCode) {
                // Posting to the activity's main looper makes the native notification run on the
                // main thread, whichever thread delivers the callback.
                new Handler(PuppyActivity.instance.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        JNILoginNotify.notifyNeedRelogin();
                    }
                });
            }

            @Override
            public void onSwitchUserAccountFinished(final User userInfo) {
                // The user's fields are read into final locals before posting because the Runnable
                // can only capture effectively final values; the SDK state value is passed on as
                // the token.
                final String token = userInfo.getState();
                final String userId = userInfo.getUid();
                final String userName = userInfo.getName();
                new Handler(PuppyActivity.instance.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Arguments follow notifyNeedAutoRelogin's order: channel code "m4399",
                        // empty channel user id, name, token, empty product code, uid, then phone
                        // info.
                        JNILoginNotify.notifyNeedAutoRelogin(getChannelId(), "", userName, token, "", userId, Util.getPhoneInfo());
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy(Activity context, final SDKExitListener exitLsn) {
        // The exit listener is called only when the SDK answers shouldQuit true; on false nothing
        // is called and the game keeps running.
        mOpeCenter.shouldQuitGame(context, new OperateCenter.OnQuitGameListener() {
            @Override
            public void onQuitGame(boolean shouldQuit) {
                if (shouldQuit) { // 游戏退出
                    exitLsn.onExitSuccess();
                }
            }
        });
    }

    @Override
    public void postDestroy(Activity context) {
        // The null check lets postDestroy run more than once, and clearing the static field drops
        // the center.
        if (null != mOpeCenter) {
            mOpeCenter.destroy();
            mOpeCenter = null;
        }
    }

    @Override
    public void submitRoleInfo(String roleId, String roleName, int level, int serverId, String serverName) {
        super.submitRoleInfo(roleId, roleName, level, serverId, serverName);
        // Records the role in the base class first, then gives the SDK the server id as text, so
        // 12 becomes "12".
        mOpeCenter.setServer("" + serverId);
    }

    @Override
    public String getChannelId() {
        // getPayUrl also appends this to the URL root.
        return "m4399";
    }

    @Override
    public boolean isUsePlatformSplash() {
        // Overrides the base default of false, so the platform splash is used.
        return true;
    }
}
