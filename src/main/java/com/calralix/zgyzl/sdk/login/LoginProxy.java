/*
 * Singleton front for login. It owns one LoginImpl, keeps the caller's listener, and turns the
 * implementation's plain callbacks into the listener's forms that take a parameter. init must pass
 * the SDK object on before login, because the implementation reads it when login finishes.
 */
package com.calralix.zgyzl.sdk.login;

import android.app.Activity;

import com.calralix.zgyzl.sdk.SDKImpl;
import com.calralix.zgyzl.sdk.SDKUser;
import com.calralix.zgyzl.sdk.login.impl.LoginImpl;

public class LoginProxy {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static LoginProxy instance = null;
	private LoginListener loginLsn = null;
	private LoginImpl loginImpl = null;

	public static LoginProxy getInstance() {
		if (instance == null) {
			instance = new LoginProxy();
		}
		return instance;
	}

	public LoginProxy() {
		this.loginImpl = new LoginImpl();
	}

	public void init(SDKImpl impl) {
		if (loginImpl != null)
			this.loginImpl.init(impl);
	}

	public void setLoginListener(Activity context, LoginListener lsn) {
		// Only the listener is kept, and it replaces any earlier one; the context argument is not
		// stored.
		this.loginLsn = lsn;
	}

	public void login(Activity context, Object param) {
		try {
			// The parameter is stored on the implementation before login starts, so the
			// implementation can read it through getLoginParam.
			loginImpl.setLoginParam(param);
			loginImpl.login(context, new LoginListener() {
				@Override
				public void onLoginSuccess(SDKUser userInfo) {
					// Forwards with null as the extra parameter, so only the outer listener's
					// two-argument overloads are called from here.
					if (loginLsn != null)
						loginLsn.onLoginSuccess(userInfo, null);
				}

				@Override
				public void onLoginFailed(String errMsg) {
					if (loginLsn != null)
						loginLsn.onLoginFailed(errMsg, null);
				}
			});
		} catch (Exception e) {
			// An exception thrown while starting login is reported as a failure with the fixed
			// code 10010 and a null parameter, then printed.
			if (loginLsn != null)
				loginLsn.onLoginFailed("登陆失败[code:" + 10010 + "]", null);
			e.printStackTrace();
		}
	}

	public void logout(Activity context, final Object param) {
		// The logout param is captured here and passed to onLogout(param) once the implementation
		// calls its no-argument onLogout; no failure path is forwarded.
		loginImpl.logout(context, new LoginListener() {
			@Override
			public void onLogout() {
				if (loginLsn != null)
					loginLsn.onLogout(param);
			}
		});
	}

	public boolean isSDKLogin() {
		return loginImpl.isSDKLogin();
	}

}
