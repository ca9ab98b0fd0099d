/*
 * Sends the app's SDK calls to one SDKImpl and to the login and pay proxies, which the constructor
 * connects to that same SDKImpl. Most activity lifecycle callbacks are dropped until onCreate has
 * run and set contextInitFlag. Application hooks, role calls, splash queries and setters pass
 * through either way. postDestroy clears the singleton, so the next getInstance builds a new proxy
 * with a new SDKImpl.
 */
package com.calralix.zgyzl.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.calralix.zgyzl.sdk.login.LoginListener;
import com.calralix.zgyzl.sdk.login.LoginProxy;
import com.calralix.zgyzl.sdk.pay.PayListener;
import com.calralix.zgyzl.sdk.pay.PayProxy;

public class SDKProxy {
	/**
	 * Cleared in postDestroy.
	 */
	private static SDKProxy instance = null;
	private LoginProxy loginProxy = null;
	private PayProxy payProxy = null;
	private SDKImpl sdkImpl;
	/**
	 * False until onCreate has run; it gates most lifecycle forwards.
	 */
	private boolean contextInitFlag;

	/**
	 * Creates the proxy on the first call, or again after postDestroy has cleared it.
	 */
	public static SDKProxy getInstance() {
		if (instance == null) {
			instance = new SDKProxy();
		}
		return instance;
	}
	
	/**
	 * The same SDKImpl is given to the login and pay proxies, so all three act on one
	 * implementation.
	 */
	public SDKProxy() {
		loginProxy = LoginProxy.getInstance();
		payProxy = PayProxy.getInstance();
		sdkImpl = new SDKImpl();
		loginProxy.init(sdkImpl);
		payProxy.init(sdkImpl);
		contextInitFlag = false;
	}
	
	public void setLoginListener(Activity context, LoginListener lsn){
		loginProxy.setLoginListener(context, lsn);
	}
	
	public void initPay(Activity context, String unitName, PayListener lsn){
		payProxy.initPay(context, unitName, lsn);
	}
	
	public void login(Activity context, Object param){
		loginProxy.login(context, param);
	}
	
	public boolean canMakePurchase() {
		return payProxy.canMakePurchase();
	}
	
	public void pay(Activity context, int total, int count, String pid, String sdkParam){
		payProxy.pay(context, total, count, pid, sdkParam);
	}
	
	public void logout(Activity context, Object param) {
		loginProxy.logout(context, param);
	}

	/**
	 * The flag is set once sdkImpl.onCreate returns, even if init later reports failure through
	 * the listener.
	 */
	public void onCreate(Activity context, SDKInitListener initLsn){
		sdkImpl.onCreate(context, initLsn);
		contextInitFlag = true;
	}
	
	public void onStart(Activity context){
		// Before onCreate, this hook and the other gated ones do nothing.
		if(contextInitFlag){
			sdkImpl.onStart(context);
		}
	}
	
	public void onStop(Activity context){
		if(contextInitFlag){
			sdkImpl.onStop(context);
		}
	}
	
	public void onDestroy(Activity context, SDKExitListener exitLsn){
		if(contextInitFlag){
			sdkImpl.onDestroy(context, exitLsn);
		}else{
			// Without onCreate the SDK has nothing to close, so exit is reported as successful at
			// once.
			exitLsn.onExitSuccess();
		}
	}
	
	public void onDestroy(Activity context){
		if(contextInitFlag){
			sdkImpl.onDestroy(context);
		}
	}
	
	public void postDestroy(Activity context){
		if(contextInitFlag){
			sdkImpl.postDestroy(context);
		}
		// The singleton is dropped even when onCreate never ran, so the next getInstance creates a
		// new proxy, SDKImpl and flag.
		instance = null;
	}
	
	public void onRestart(Activity context){
		if(contextInitFlag){
			sdkImpl.onRestart(context);
		}
	}
	
	public void onResume(Activity context){
		if(contextInitFlag){
			sdkImpl.onResume(context);
		}
	}
	
	public void onPause(Activity context){
		if(contextInitFlag){
			sdkImpl.onPause(context);
		}
	}
	
	/**
	 * Not gated by contextInitFlag, so this reaches SDKImpl even before onCreate.
	 */
	public void onAppCreate(Application appInstance){
		sdkImpl.onAppCreate(appInstance);
	}
	
	public void onAttachBaseContext(Context base){
		sdkImpl.onAttachBaseContext(base);
	}
	
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data){
		if(contextInitFlag){
			sdkImpl.onActivityResult(context, requestCode, resultCode, data);
		}
	}
	
	public void onNewIntent(Activity context, Intent intent){
		if(contextInitFlag){
			sdkImpl.onNewIntent(context, intent);
		}
	}
	
	/**
	 * Not gated; with SDKImpl it needs onCreate to have run, because the override uses the center
	 * that onCreate creates.
	 */
	public void submitRoleInfo(String roleId, String roleName, int level,
			int serverId, String serverName){
		sdkImpl.submitRoleInfo(roleId, roleName, level, serverId, serverName);
	}
	
	public void onCreateRole(String roleId, String roleName, int level,
			int serverId, String serverName){
		sdkImpl.onCreateRole(roleId, roleName, level, serverId, serverName);
	}

	public int getSplashLayoutId(){
		return sdkImpl.getSplashLayoutId();
	} 
	
	public int getSplashViewId(){
		return sdkImpl.getSplashViewId();
	} 
	
	public int getPlatformSplashLayoutId(){
		return sdkImpl.getPlatformSplashLayoutId();
	} 
	
	public int getPlatformSplashViewId(){
		return sdkImpl.getPlatformSplashViewId();
	} 
	
	public int getSplashDuration(){
		return sdkImpl.getSplashDuration();
	}
	
	public boolean isUseSplash(){
		return sdkImpl.isUseSplash();
	} 
	
	public boolean isUsePlatformSplash(){
		return sdkImpl.isUsePlatformSplash();
	} 
	
	public void setAccessToken(String token) {
		sdkImpl.setAccessToken(token);
	}
	
	public void setChannelUid(String uid) {
		sdkImpl.setChannelUid(uid);
	}
	
	public void setUrlRoot(String url) {
		sdkImpl.setUrlRoot(url);
	}
	
	public String getChannelId( ) {
		return sdkImpl.getChannelId();
	}
	
	/**
	 * This answer comes from the login proxy and isSDKPay's from the pay proxy, not from SDKImpl.
	 */
	public boolean isSDKLogin() {
		return loginProxy.isSDKLogin();
	}
	
	public boolean isSDKPay() {
		return payProxy.isSDKPay();
	}
	
	/**
	 * Stored in SDKImplBase's static map, so the ids survive a postDestroy that replaces the
	 * proxy.
	 */
	public void setProductId(String pid, int id) {
		sdkImpl.setProductId(pid, id);
	}
}
