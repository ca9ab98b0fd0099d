/*
 * Supplies default SDK behaviour for channel subclasses to override. The defaults are lifecycle
 * hooks that do nothing, init and exit that succeed at once, splash resources, and a per-instance
 * token, channel uid and URL root. Product ids and the last submitted role are kept in static
 * fields. That makes them shared by every instance and readable through static getters without an
 * instance.
 */
package com.calralix.zgyzl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calralix.zgyzl.activity.PuppyActivity;
import com.calralix.zgyzl.jni.JNILoginNotify;
import com.calralix.zgyzl.m4399.R;

import java.util.HashMap;

public abstract class SDKImplBase {
    // 商品信息集
    private static HashMap<String, Integer> productChannelInfo = new HashMap<String, Integer>();
    // 玩家信息
    public static SubmittedRoleInfo roleInfo = new SubmittedRoleInfo();
    /**
     * Starts empty; only setAccessToken changes it.
     */
    private String accessToken = "";
    private String channelUserId = "";
    private String urlRoot = "";

    // 获取渠道ID
    public abstract String getChannelId();

    /**
     * The map is static and shared by every instance, and a repeated pid replaces its earlier id.
     */
    public void setProductId(String pid, int id) {
        System.out.println("============ pid=" + pid + " id=" + id + " =============");
        productChannelInfo.put(pid, id);
    }

    /**
     * Returns -1 for a pid that was never set and otherwise the stored id; after
     * setProductId("gem", 5) it returns 5 for "gem".
     */
    public int getProductIdByPid(String pid) {
        Integer id = productChannelInfo.get(pid);
        if (null == id) {
            return -1;
        }
        return id;
    }

    /**
     * Default init reports success at once, on the calling thread.
     */
    public void onCreate(Activity context, SDKInitListener initLsn) {
        initLsn.onInitSuccess();
    }

    public void onStart(Activity context) {
    }

    public void onStop(Activity context) {
    }

    /**
     * Default exit reports success at once so the exit path continues.
     */
    public void onDestroy(Activity context, SDKExitListener exitLsn) {
        exitLsn.onExitSuccess();
    }

    public void onDestroy(Activity context) {
    }

    public void postDestroy(Activity context) {
    }

    public void onRestart(Activity context) {
    }

    public void onResume(Activity context) {
    }

    public void onPause(Activity context) {
    }

    public void onAppCreate(Application appInstance) {
    }

    public void onAttachBaseContext(Context base) {
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity context, Intent intent) {
    }

    public void submitRoleInfo(String roleId, String roleName, int level, int serverId, String serverName) {
        // A new record replaces the static one as a whole, so fields from an earlier role never
        // carry over.
        SubmittedRoleInfo info = new SubmittedRoleInfo();
        info.uid = roleId;
        info.uname = roleName;
        info.level = level;
        info.serverId = serverId;
        info.serverName = serverName;
        roleInfo = info;
    }

    public void onCreateRole(String roleId, String roleName, int level, int serverId, String serverName) {
    }

    /**
     * Before any submitRoleInfo, these getters return the defaults "" and -1 from
     * SubmittedRoleInfo.
     */
    public static String getUid() {
        return roleInfo.uid;
    }

    public static String getUserName() {
        return roleInfo.uname;
    }

    public static int getUserLevel() {
        return roleInfo.level;
    }

    public static int getServerId() {
        return roleInfo.serverId;
    }

    public static String getServerName() {
        return roleInfo.serverName;
    }

    /**
     * The default switch only asks native code to relogin.
     */
    public void switchUser() {
        JNILoginNotify.notifyNeedRelogin();
    }

    /**
     * These ids come from the generated R class of the m4399 package.
     */
    public int getSplashLayoutId() {
        return R.layout.defsplash;
    }

    public int getSplashViewId() {
        return R.id.splash_main;
    }

    public int getPlatformSplashLayoutId() {
        return R.layout.platformsplash;
    }

    public int getPlatformSplashViewId() {
        return R.id.splash_platform;
    }

    /**
     * Fixed at 3000; subclasses override this to change it.
     */
    public int getSplashDuration() {
        return 3000;
    }

    public boolean isUseSplash() {
        return true;
    }

    public boolean isUsePlatformSplash() {
        return false;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setChannelUid(String cuid) {
        channelUserId = cuid;
    }

    public String getChannelUid() {
        return channelUserId;
    }

    // 获取应用程序名称
    public String getApplicationName() {
        // Reads from PuppyActivity.instance, so the activity must already exist.
        return PuppyActivity.instance.getApplicationName();
    }

    public void setUrlRoot(String url) {
        urlRoot = url;
    }

    public String getUrlRoot() {
        return urlRoot;
    }

    public String getPayUrl() {
        // No separator is added: root "pay/" with channel "m4399" gives "pay/m4399", and with the
        // empty default root the result is just the channel id.
        return getUrlRoot() + getChannelId();
    }
}
