/*
 * One lazily created instance holds all state across calls. init keeps its listener, and
 * logoutAccount and switchAccount notify that listener until destroy clears it. recharge stores
 * its amount, order id and unit name for the getters, then answers from the paid flag.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the 4399 platform SDK (sign-in, billing and the quit dialog; the real SDK is not
 * served by any registry). No platform screen is shown: login signs in the account handed to
 * setAccount, billing answers unpaid unless setPaid(true) was called, and the quit dialog answers
 * quit. setAccount, setPaid, logoutAccount and switchAccount are stand-in calls only.
 */
public class OperateCenter {
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCELLED = 1;
	public static final int RESULT_UNPAID = 2;

	private static OperateCenter instance;

	private OnInitGloabListener initListener;
	private User account;
	private boolean paid;
	private String server;
	private int rechargeAmount;
	private String rechargeOrderId;
	private String rechargeUnitName;

	public interface OnInitGloabListener {
		void onInitFinished(boolean isLogin, User userInfo);

		void onUserAccountLogout(boolean fromUserCenter, int resultCode);

		void onSwitchUserAccountFinished(User userInfo);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean isSuccess, int resultCode, User userInfo);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean isSuccess, int resultCode, String msg);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean shouldQuit);
	}

	public static OperateCenter getInstance() {
		if (instance == null) {
			instance = new OperateCenter();
		}
		return instance;
	}

	public static String getResultMsg(int resultCode) {
		switch (resultCode) {
			case RESULT_OK:
				return "成功";
			case RESULT_CANCELLED:
				return "用户取消";
			case RESULT_UNPAID:
				return "未支付";
			default:
				return "未知错误[" + resultCode + "]";
		}
	}

	public void setConfig(OperateCenterConfig config) {
		// The stand-in has nothing to configure.
	}

	public void init(Context context, OnInitGloabListener listener) {
		initListener = listener;
		listener.onInitFinished(account != null, account);
	}

	public void login(Activity activity, OnLoginFinishedListener listener) {
		if (account != null) {
			listener.onLoginFinished(true, RESULT_OK, account);
		} else {
			listener.onLoginFinished(false, RESULT_CANCELLED, null);
		}
	}

	public void recharge(Activity activity, int amount, String orderId, String unitName,
			OnRechargeFinishedListener listener) {
		rechargeAmount = amount;
		rechargeOrderId = orderId;
		rechargeUnitName = unitName;
		int code = paid ? RESULT_OK : RESULT_UNPAID;
		listener.onRechargeFinished(paid, code, getResultMsg(code));
	}

	public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
		listener.onQuitGame(true);
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void destroy() {
		initListener = null;
	}

	public void setAccount(User user) {
		account = user;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void logoutAccount() {
		account = null;
		if (initListener != null) {
			initListener.onUserAccountLogout(true, RESULT_OK);
		}
	}

	public void switchAccount(User user) {
		account = user;
		if (initListener != null) {
			initListener.onSwitchUserAccountFinished(user);
		}
	}

	public String getServer() {
		return server;
	}

	public int getRechargeAmount() {
		return rechargeAmount;
	}

	public String getRechargeOrderId() {
		return rechargeOrderId;
	}

	public String getRechargeUnitName() {
		return rechargeUnitName;
	}
}
