/*
 * Shows zero, one or two timed splash screens chosen by SDKProxy, fading each one in. It then
 * tells native code that init is done, brings PuppyActivity forward with the login command and
 * starts SDK init. With a platform splash, that splash runs first with the init notice and then
 * chains into the game splash with the same duration. Without any splash, the notice and the
 * hand-off run after 50 and 100 ms.
 */
package com.calralix.zgyzl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.calralix.zgyzl.jni.JNILoginNotify;
import com.calralix.zgyzl.sdk.SDKProxy;
import com.calralix.zgyzl.util.Constants;
import com.tendcloud.tenddata.TalkingDataGA;

public class SplashActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        boolean isSplash = SDKProxy.getInstance().isUseSplash();
        if(isSplash) {
            final int duration = SDKProxy.getInstance().getSplashDuration();
            
            if(SDKProxy.getInstance().isUsePlatformSplash()) {
                int pfmLayoutId = SDKProxy.getInstance().getPlatformSplashLayoutId();
                int pfmViewId = SDKProxy.getInstance().getPlatformSplashViewId();
                startSplash(pfmLayoutId, pfmViewId, duration, true, new SplashDoneListener() {

                    @Override
                    public void onSplashDone() {
                        int layoutId = SDKProxy.getInstance().getSplashLayoutId();
                        int viewId = SDKProxy.getInstance().getSplashViewId();
                        startSplash(layoutId, viewId, duration, false, new SplashDoneListener() {

                            @Override
                            public void onSplashDone() {
                                startMainActivity();
                            }

                        });
                    }

                });
            } else {
            	int layoutId = SDKProxy.getInstance().getSplashLayoutId();
                int viewId = SDKProxy.getInstance().getSplashViewId();
                startSplash(layoutId, viewId, duration, true, new SplashDoneListener() {

                    @Override
                    public void onSplashDone() {
                        startMainActivity();
                    }

                });
            }
        } else {
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					JNILoginNotify.notifyInitDone();
				}
			}, 50);
        	new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					startMainActivity();
				}
			}, 100);
        }
    }

    /**
     * Timings are fractions of duration. For 2000 ms, the init notice fires at 400 ms, the fade-in
     * lasts 500 ms and the listener runs at 2000 ms. A missing view or a non-LinearLayout only
     * skips the fade.
     */
    private void startSplash(int layoutId, int viewId, final int duration, final boolean shouldNotifyInitDone, final SplashDoneListener listener) {
        setContentView(layoutId);
        
        if(shouldNotifyInitDone) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JNILoginNotify.notifyInitDone();
                }
            }, duration / 5);
        }

        try {
            // 渐显
            LinearLayout layout = (LinearLayout) findViewById(viewId);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(duration / 4);
            layout.startAnimation(alphaAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSplashDone();
            }
        }, duration);
    }
    
    /**
     * Relies on PuppyActivity.instance, which exists because PuppyActivity launched this splash.
     * The reorder flag brings that instance forward instead of creating a new one.
     */
    private void startMainActivity() {
        Intent intent = new Intent(SplashActivity.this, PuppyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(Constants.command, Constants.COMMAND_SHOW_SDK_LOGIN_WINDOW);
        startActivity(intent);
        PuppyActivity.instance.initMainActivity();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only RESULT_CANCELED from a child activity finishes this splash with the same result;
    	// other codes are ignored.
    	switch(resultCode) {
    		case RESULT_CANCELED:
    			setResult(RESULT_CANCELED);  
                finish();
    			break;
    		default:
    			break;
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
	protected void onResume() {
        super.onResume();
        try {
            // TalkingData session tracking is kept per activity, matching PuppyActivity.
            TalkingDataGA.onResume(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    @Override
    protected void onPause() {
        super.onPause();
        try {
            TalkingDataGA.onPause(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
