/*
 * Hosts the native game as a NativeActivity and connects it to the Java side. The static methods,
 * which take a NativeActivity or read the static instance, are the entry points native code calls.
 * They forward to SDKProxy, PushNotifyMgr, SoundManager or TalkingData. onCreate records the first
 * instance, builds a main-looper Handler, registers the login and pay listeners and schedules
 * SplashActivity one second later. SDK login and pay results come back through those listeners,
 * are reposted to the main looper and reach native code through the JNI notify classes. onDestroy
 * clears the sound manager and the static instance.
 */
package com.calralix.zgyzl.activity;

import android.app.AlarmManager;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.calralix.zgyzl.R;
import com.calralix.zgyzl.jni.JNICommonNotify;
import com.calralix.zgyzl.jni.JNIKeyboardNotify;
import com.calralix.zgyzl.jni.JNILoginNotify;
import com.calralix.zgyzl.jni.JNIPayNotify;
import com.calralix.zgyzl.sdk.SDKExitListener;
import com.calralix.zgyzl.sdk.SDKInitListener;
import com.calralix.zgyzl.sdk.SDKPayInfo;
import com.calralix.zgyzl.sdk.SDKProxy;
import com.calralix.zgyzl.sdk.SDKUser;
import com.calralix.zgyzl.sdk.login.LoginListener;
import com.calralix.zgyzl.sdk.pay.PayListener;
import com.calralix.zgyzl.util.Constants;
import com.calralix.zgyzl.util.PushNotifyMgr;
import com.calralix.zgyzl.util.SoundManager;
import com.calralix.zgyzl.util.Util;
import com.calralix.zgyzl.views.MainView;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

public class PuppyActivity extends NativeActivity  {
	
	/**
	 * Time in milliseconds of the last Back press that showed the exit prompt. It is reset to 0 on
	 * exit, so the next press can only prompt again.
	 */
	private long touchTime = 0;
	
    /**
     * Set only by the first onCreate that finds it null, and cleared in onDestroy. The static
     * bridge methods and the posting helpers dereference it, so they need a live activity.
     */
    public static PuppyActivity instance = null;
    /**
     * Bound to the main looper, so Runnables posted from SDK or native threads run on the UI
     * thread.
     */
    public Handler evHandler;
    /**
     * Directory holding the app's native libraries, or "." when the activity info lookup fails.
     */
    public String nativeLibPath;
    public SoundManager soundMgr;
    public static TDGAAccount tdgaAccount = null;
    
    /**
     * Last text passed to commitKeyboardText and returned by getKeyboardText; it is null until the
     * first commit.
     */
    private String keyboardTxt;
    public static WebView webView = null;
    public static boolean webviewInited = false;
    public static MainView mainView;
    private void initSound() {
    	soundMgr = new SoundManager();
    	
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before findViewById, or the view lookup finds nothing.
		setContentView(R.layout.main);
		mainView = (MainView) findViewById(com.calralix.zgyzl.m4399.R.id.view_main);
		
		// Only the first created activity becomes the static instance. A later one leaves it
		// pointing at the earlier activity until that activity is destroyed.
		if(instance == null) {
			instance = this;
		}

		evHandler = new Handler(this.getMainLooper());
		
    	try {
    		// Reads the activity's metadata only to reach its ApplicationInfo and the native
    		// library directory.
    		ActivityInfo activityInfo = getPackageManager().getActivityInfo(getIntent().getComponent(), PackageManager.GET_META_DATA);
    		nativeLibPath = activityInfo.applicationInfo.nativeLibraryDir;
        } catch (PackageManager.NameNotFoundException e) {
        	nativeLibPath = ".";
        	System.out.println(e.getMessage());
        }
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		initSound();
    	
		// After 1000 ms on the main looper, SplashActivity is started for a result. Because the
		// handler already runs on the UI thread, runOnUiThread executes the inner Runnable at
		// once.
		evHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PuppyActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setClass(PuppyActivity.this, SplashActivity.class);
						startActivityForResult(intent,0); 
					}
				});
			}
		}, 1000);
    	
    	
    	// Both login outcomes reach native code through commitLoginResult. On failure an SDKUser
    	// of six empty strings is passed, but doCommitLoginResult ignores the user in that case.
    	SDKProxy.getInstance().setLoginListener(this, new LoginListener() {
			
			@Override
			public void onLogout(Object param) {
			}
			
			@Override
			public void onLoginSuccess(final SDKUser user, Object param) {
				commitLoginResult(true, user);
				
				try {
					instance.evHandler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(PuppyActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onLoginFailed(final String msg, Object param) {
				commitLoginResult(false, new SDKUser("", "","","","",""));
				
				try {
					instance.evHandler.post(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(PuppyActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    	
    	// The pay listener casts the SDK's opaque param to String and reports it as the product
    	// id; a non-String param would throw ClassCastException.
    	SDKProxy.getInstance().initPay(this, "元宝", new PayListener() {
			
			@Override
			public void onPaySuccess(SDKPayInfo info, Object param) {
				String pid = (String) param;
				commitPayOrderResult(true, info, pid);
			}
			
			@Override
			public void onPayFailed(final String msg, Object param) {
				String pid = (String) param;
				commitPayOrderResult(false, null, pid);
				
				try {
					// An empty message suppresses the toast. A null message throws, and the
					// surrounding catch absorbs it.
					if(!msg.equals("")) {
						instance.evHandler.post(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(PuppyActivity.this, msg, Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
    	/*----------------推送通知---------------*/
    	PushNotifyMgr.getInstance().init(this);
    	
    	// TalkingData is initialised with the channel id from SDKProxy; the TalkingDataGA onResume
    	// and onPause calls below follow this setup.
    	TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID" , SDKProxy.getInstance().getChannelId());
	}
    
    /**
     * Reached from showLoginWindow; the SDK login call is moved onto the static instance's
     * main-looper handler.
     */
    public void startLoginActivity(final String param) {
    	instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				SDKProxy.getInstance().login(PuppyActivity.this, param);
			}
		});
    }
    
    /**
     * Posts the purchase to the UI thread. Note that SDKProxy.pay takes its arguments in the order
     * total, count, pid, param, unlike this method.
     */
    public void startPayActivity(final String pid, final int total, final int count, final String param) {
    	instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				SDKProxy.getInstance().pay(PuppyActivity.this, total, count, pid, param);
			}
		});
    }
    
    /**
     * Opens KeyboardActivity with the current text under "originContent" and the length limit
     * under "maxlen". Unlike the other helpers, it uses this activity's runOnUiThread instead of
     * the static instance's handler.
     */
    public void startKeyBoardActivity(final String content, final int maxlen) {
    	runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(PuppyActivity.this, KeyboardActivity.class);
		    	Bundle bundle = new Bundle();
		    	bundle.putString("originContent", content);
		    	bundle.putInt("maxlen", maxlen);
		    	intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
    }
    
    /**
     * Reached from loadGonggaoUrl; passes the page address to GonggaoActivity as the "url" extra.
     */
    public void startGonggaoActivity(final String url) {
    	instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(PuppyActivity.this, GonggaoActivity.class);
		    	Bundle bundle = new Bundle();
		    	bundle.putString("url", url);
		    	intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only RESULT_OK results read the "newContent" extra, and here it is only printed.
    	if(resultCode == RESULT_OK) {
        	Bundle bundle = data.getExtras();
        	
        		String newContent = bundle.getString("newContent");
        		System.out.println("-----------------" + newContent);
        } 
		// Every result, whatever its code, is forwarded to SDKProxy.
		SDKProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	SDKProxy.getInstance().onNewIntent(this, intent);
    	// SplashActivity sends this command extra with FLAG_ACTIVITY_REORDER_TO_FRONT, which
    	// brings this existing activity forward; native code is then told to show the login
    	// window.
    	if(Constants.COMMAND_SHOW_SDK_LOGIN_WINDOW.equals(intent.getStringExtra(Constants.command))) {
    		JNILoginNotify.notifyShowLoginWindow();
    	}
    }
    
    /**
     * Stores the text for getKeyboardText and pushes it to native code at once.
     */
    public void commitKeyboardText(String content) {
    	System.out.println("-----------------" + content);
    	keyboardTxt = content;
    	JNIKeyboardNotify.notifyKeyboardTxt(content);
    }
    
    /**
     * Success reports the SDK order id and failure an empty id, so payInfo may be null only when
     * isSuccess is false.
     */
    private void doCommitPayOrderResult(boolean isSuccess, SDKPayInfo payInfo, String pid) {
    	if(isSuccess) {
    		System.out.println("------------- SDK pay order success ---------------");
    		JNIPayNotify.notifyPayOrderFinish(true, payInfo.getOrderId(), pid);
    	} else {
    		System.out.println("------------- SDK pay order fail ---------------");
    		JNIPayNotify.notifyPayOrderFinish(false, "", pid);
    	}
    }
    
    /**
     * Defers the report to the main looper, so native notification happens on the UI thread
     * whatever thread the SDK called back on.
     */
    public void commitPayOrderResult(final boolean isSuccess, final SDKPayInfo payInfo, final String pid) {
    	instance.evHandler.post(new Runnable() {
			
			@Override
			public void run() {
				doCommitPayOrderResult(isSuccess, payInfo, pid);
			}
		});
    }
    
    private void doCommitLoginResult(boolean isSuccess, SDKUser user) {
		// Phone info is sent with both outcomes, so native code receives it even when login fails.
		String phoneInfo = Util.getPhoneInfo();
    	if(isSuccess) {
    		System.out.println("------------- SDK login success --------------");
    		JNILoginNotify.notifyLogin(true, user.getChannelID(), user.getUserID(), user.getUserName(), user.getToken(), user.getProductCode(), user.getChannelUserId(), phoneInfo);
    	} else {
    		System.out.println("------------- SDK login fail ---------------");
    		JNILoginNotify.notifyLogin(false, "", "", "", "", "", "", phoneInfo);
    	}
    }
    
    public void commitLoginResult(final boolean isSuccess, final SDKUser user) {
    	// Creates a new main-looper Handler on every call instead of reusing evHandler; the effect
    	// is the same post to the UI thread.
    	Handler mHandler = new Handler(PuppyActivity.instance.getMainLooper());
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				doCommitLoginResult(isSuccess, user);
			}
		});
	}
    
    /**
     * Called by SplashActivity.startMainActivity. Both SDK init outcomes notify native code that
     * init is done, so the game proceeds even if SDK init fails.
     */
    public void initMainActivity() {
    	try {
    		SDKProxy.getInstance().onCreate(this, new SDKInitListener() {
    			@Override
    			public void onInitSuccess() {
    				//初始化SDK成功
    				JNILoginNotify.notifyInitDone();
    			}
    			@Override
    			public void onInitFail() {
    				//初始化SDK失败
    				Log.e("SDK onCreate", "init SDK fail!");
    				JNILoginNotify.notifyInitDone();
    			}
    		});
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * Starts push notifications for this role and then turns them off straight away, matching
     * onStart while the game is visible; onStop turns them on again.
     */
    public void doSubmitRoleInfo(final String roleId, final String roleName, final int level, final int serverId, final String serverName) {
    	SDKProxy.getInstance().submitRoleInfo(roleId, roleName, level, serverId, serverName);
    	PushNotifyMgr.getInstance().start(this, roleId);
    	PushNotifyMgr.getInstance().turnOff();
    }

    public String getKeyboardText() {
    	return keyboardTxt;
    }
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("------------ onConfigurationChanged --------------");
		super.onConfigurationChanged(newConfig);
		// Native code is notified only after the platform has applied the new configuration.
		JNICommonNotify.notifyConfigurationChanged();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		PushNotifyMgr.getInstance().turnOff();
		SDKProxy.getInstance().onStart(this);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		SDKProxy.getInstance().onRestart(this);
	}
	
	@Override
	protected void onResume() {
		System.out.println("------------------- activity onResume ----------------------");
        super.onResume();
        
        // Sounds resume after super.onResume, and onPause pauses them before super.onPause.
        soundMgr.resumeAllSound();
        SDKProxy.getInstance().onResume(this);
        
        try {
            TalkingDataGA.onResume(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
    	System.out.println("------------------- activity onPause ----------------------");
    	soundMgr.pauseAllSound();
    	
        super.onPause();
        SDKProxy.getInstance().onPause(this);
        try {
            TalkingDataGA.onPause(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
	protected void onDestroy() {
		System.out.println("------------------- activity onDestroy ----------------------");
		// The SDK's onDestroy runs before the platform teardown and postDestroy after it. The
		// sound manager and static instance are then cleared, so static bridge methods must not be
		// called after this point.
		SDKProxy.getInstance().onDestroy(this);
		super.onDestroy();
		SDKProxy.getInstance().postDestroy(this);
		
		soundMgr.destroy();
		soundMgr = null;
		instance = null;
	}
	
	@Override
	protected void onStop() {
		System.out.println("------------------- activity onStop ----------------------");
		// Notifications are turned on once the game leaves the foreground; onStart turns them off
		// again.
		PushNotifyMgr.getInstance().turnOn();
		super.onStop();
		SDKProxy.getInstance().onStop(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Two Back presses within 2000 ms exit. For example, a press at t=10000 shows the prompt
		// and stores 10000. A second press at t=11500 gives 1500 < 2000 and terminates, while one
		// at t=12500 prompts again. Back is always consumed, and other keys go to super.
		if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
			long currentTime = System.currentTimeMillis();
			long waitTime = 2000;
			if (currentTime - touchTime >= waitTime) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				touchTime = currentTime;
			} else {
				touchTime = 0;
				terminate();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	
	public void terminate() {
		// Runs the SDK exit flow. Success and failure both finish the activity with
		// RESULT_CANCELED, so exit never depends on the SDK outcome.
		SDKProxy.getInstance().onDestroy(this, new SDKExitListener() {
			
			@Override
			public void onExitSuccess() {
				setResult(RESULT_CANCELED);
				finish();
			}
			
			@Override
			public void onExitFail() {
				setResult(RESULT_CANCELED);
				finish(); 
			}
		});
	}
	
	public void restart() {
		// After 100 ms, sets an RTC alarm for now + 10000 ms that fires the package launch intent,
		// then terminates, so the app relaunches about ten seconds after exiting.
		// FLAG_CANCEL_CURRENT replaces an earlier pending intent with the same request code.
		instance.evHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PuppyActivity context = PuppyActivity.this;
				Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
				mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
				context.terminate();
		    }
		}, 100);
	}
	
	 /**
	  * Looks up this package's ApplicationInfo and returns its label from the PackageManager.
	  */
	 public String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
	 
	 /**
	  * Returns the hashCode of the first signing signature, or -1 if the lookup or array access
	  * throws.
	  */
	 public int getSignatureHashCode() {
	        int nSignatureHash = -1;
	        try {
	            PackageInfo packageInfo = getPackageManager().getPackageInfo(
	                    getPackageName(), PackageManager.GET_SIGNATURES);
	            Signature sign = packageInfo.signatures[0];
	            nSignatureHash = sign.hashCode();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return nSignatureHash;
	    }
	    
	    /**
	     * Only flag true opens the keyboard activity; false does nothing here.
	     */
	    public static void toggleKeyboard(NativeActivity activity, String content, boolean flag, int maxlen) {
	    	if(flag) {
	    		((PuppyActivity) activity).startKeyBoardActivity(content, maxlen);
	    	}
	    }
	    
	    /**
	     * Any exception from the sound manager is logged with the path and turned into a false
	     * return.
	     */
	    public static boolean playSound(NativeActivity activity, AssetFileDescriptor afd, String path, float lvolume, float rvolume, int loop) {
	    	boolean ret = true;
	    	try {
	    		ret = ((PuppyActivity) activity).soundMgr.playSound(afd, path, lvolume, rvolume, loop);
			} catch (Exception e) {
				e.printStackTrace();
				ret = false;
				System.out.println("[sound] playSound failed path: " + path);
			}
	    	return ret;
	    }
	    
	    public static boolean playMusic(NativeActivity activity, AssetFileDescriptor afd, float lvolume, float rvolume, boolean isLoop) {
	    	return ((PuppyActivity) activity).soundMgr.playMusic(afd, lvolume, rvolume, isLoop);
	    }
	    
	    /**
	     * Returns false when the sound manager is null, as it is after onDestroy.
	     */
	    public static boolean stopMusic(NativeActivity activity) {
	    	SoundManager mgr = ((PuppyActivity) activity).soundMgr;
	    	if(mgr != null) {
	    		return mgr.stopMusic();
	    	} else {
	    		return false;
	    	}
	    }

	    /**
	     * The static wrappers from here on delegate to the static instance, so they need a live
	     * activity.
	     */
	    public static void closeGame() {
	    	instance.terminate();
	    }
	    
	    public static void restartGame() {
	    	instance.restart();
	    }
	    
	    public static void showLoginWindow(final String param) {
	    	instance.startLoginActivity(param);
	    }
	    
	    public static void showPayWindow(final String pid, final int total, final int count, final String param) {
	    	instance.startPayActivity(pid, total, count, param);
	    }
	    
	    public static boolean canMakePurchase() {
	    	return SDKProxy.getInstance().canMakePurchase();
	    }
	    
	    /**
	     * The TalkingData account is set only on the first call while the static field is null.
	     * Later calls, even for another role, keep that account, and only onRoleLevelUp updates
	     * its level.
	     */
	    public static void submitRoleInfo(final String roleId, final String roleName, final int level, final int serverId, final String serverName) {
	    	System.out.println("+++++++++++++++++++++++++++++ " + roleId + " " + roleName + " " + level + " " + serverId + " " + serverName);
	    	instance.doSubmitRoleInfo(roleId, roleName, level, serverId, serverName);
	    	if(tdgaAccount == null) {
	    		//登录统计
				tdgaAccount = TDGAAccount.setAccount(roleId);
				tdgaAccount.setAccountType(TDGAAccount.AccountType.REGISTERED);
				tdgaAccount.setLevel(level);
				tdgaAccount.setGameServer(serverName);
				tdgaAccount.setAccountName(roleName);
	    	}
	    	
	    }
	    
	    public static void onCreateRole(final String roleId, final String roleName, final int level, final int serverId, final String serverName) {
	    	SDKProxy.getInstance().onCreateRole(roleId, roleName, level, serverId, serverName);
	    }
	    
	    public static void setChannelInfo(String token, String channelUid) {
	    	SDKProxy.getInstance().setAccessToken(token);
	    	SDKProxy.getInstance().setChannelUid(channelUid);
	    }
	    
	    public static void setSDKUrlRoot(String url) {
	    	SDKProxy.getInstance().setUrlRoot(url);
	    }
	    
	    public static void registerNotification(String id, String title, String message, int delay) {
	    	PushNotifyMgr.getInstance().registerNotification(id, title, message, delay);
	    }
	    
	    /**
	     * Only the new level is used, and it is ignored until submitRoleInfo has created the
	     * account.
	     */
	    public static void onRoleLevelUp(int flevel, int tlevel) {
	    	if(tdgaAccount != null) {
	    		tdgaAccount.setLevel(tlevel);
	    	}
	    }
	    
	    /**
	     * Records spending as a TalkingData item purchase of number items at price.
	     */
	    public static void onConsumeJade(String itemName, int number, int price) {
			TDGAItem.onPurchase(itemName, number, price);
	    }
	    
	    public static void onGainJade(String desc, int howmuch) {
			// TDGAVirtualCurrency.onReward takes the amount first and the description second, the
			// reverse of this method's parameters.
			TDGAVirtualCurrency.onReward(howmuch, desc);
	    }
	    
	    public static void onBeginCopy(String copyName) {
			TDGAMission.onBegin(copyName);
	    }
	    
	    /**
	     * A failed copy is recorded with the fixed reason "default".
	     */
	    public static void onFinishCopy(String copyName, boolean isSuccess) {
			if(isSuccess) {
				TDGAMission.onCompleted(copyName);
			} else {
				TDGAMission.onFailed(copyName, "default");
			}
	    }
	    
	    public static void onBeginGuide(String guideId) {
			TDGAMission.onBegin(guideId);
	    }
	    
	    public static void onFinishGuide(String guideId) {
			TDGAMission.onCompleted(guideId);
	    }
	    
	    public static void showGonggaoView(int x, int y, int w, int h) {
	    }
	    
	    public static void hideGonggaoView() {
	    }
	    
	    public static void loadGonggaoUrl(String url) {
	    	instance.startGonggaoActivity(url);
	    }
	    
	    public static void updateWebView(int x, int y, int w, int h) {
	    }
	    
	    /**
	     * Width and height come from the static instance's default display.
	     */
	    public static int getScreenWidth() {
	    	WindowManager wm = instance.getWindowManager();
	    	return wm.getDefaultDisplay().getWidth();   
	    }
	    
	    public static int getScreenHeight() {
	    	WindowManager wm = instance.getWindowManager();
	    	return wm.getDefaultDisplay().getHeight();
	    }
	    
	    public static boolean isSDKLogin() {
	    	return SDKProxy.getInstance().isSDKLogin();
	    }
	    
	    public static String getChannelId() {
	    	return SDKProxy.getInstance().getChannelId();
	    }
	    
	    public static void setProductId(String pid, int id) {
	    	SDKProxy.getInstance().setProductId(pid, id);
	    }
}
