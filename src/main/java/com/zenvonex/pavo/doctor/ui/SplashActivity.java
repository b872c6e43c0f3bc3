/*
 * Splash screen that chooses where the app starts from the installed version code and the one
 * stored under "appVerCode". A missing cached version, a newer install and a normal launch each
 * start a different Runnable on a new thread; on a normal launch, loggedIn is recorded first.
 * MessageHandler turns the MSG_ codes into a move to the main, login or guide screen, and each
 * move finishes the splash.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.cache.CacheDirectories;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    static final long SPLASH_DELAY_MS = 1000L;
    /**
     * Route codes read in MessageHandler; both guide codes open the same screen.
     */
    static final int MSG_GO_MAIN = 100;
    static final int MSG_GO_LOGIN = 101;
    static final int MSG_GO_GUIDE = 102;
    static final int MSG_GO_GUIDE_ALT = 103;
    
    int appVersionCode;
    
	final Handler routeHandler = new MessageHandler(this);
	boolean hasCachedVersion = false;
	boolean loggedIn = false;
	/**
	 * Set in onDestroy so that a message arriving late does not start a new screen from a
	 * destroyed activity.
	 */
	boolean destroyed = false;
	
	private static class MessageHandler extends Handler {
		/**
		 * Holds the activity weakly so a pending message does not keep it in memory; a collected
		 * or destroyed activity makes the message a no-op.
		 */
		private final WeakReference<SplashActivity> activityRef;
		
		public MessageHandler(SplashActivity activity) {
			activityRef = new WeakReference<SplashActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			LogUtils.info("SplashActivity.handleMsg() init begin.");
			LogUtils.info("SplashActivity.handleMsg() init end.");
			SplashActivity activity = activityRef.get();
			if (activity == null || activity.destroyed) {
				return;
			}
			switch (msg.what) {
			case MSG_GO_MAIN:
				activity.goMain();
				break;
			case MSG_GO_LOGIN:
				activity.goLogin();
				break;
			case MSG_GO_GUIDE:
				activity.goGuide();
				break;
			case MSG_GO_GUIDE_ALT:
				activity.goGuide();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtils.info("SplashActivity.onCreate()");
		super.onCreate(savedInstanceState);
		initTitleBar();
		checkVersionAndRoute();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	public void initViews() {		
		
	}
	
	@Override
	public void initListeners() {
		
	}

	private void initTitleBar(){
		LogUtils.info("VersionCode " + DensityUtils.getVersionCode(getApplicationContext()));
		LogUtils.info("VersionName " + DensityUtils.getVersionName(getApplicationContext()));
		LogUtils.info("dbVersion 2");
	}
	
	/**
	 * Compares the installed app version with the cached one
	 * and starts the matching launch task.
	 */
	private void checkVersionAndRoute() {
		appVersionCode = DensityUtils.getVersionCode(getApplicationContext());
		// 0 is the default when no version has been stored, so it marks a first install.
		int cacheAppVersion = AppPrefs.getInstance().getInt2(getApplicationContext(), "appVerCode", 0);

		// no version cached yet
		if (cacheAppVersion == 0) {
			LogUtils.info("SplashActivity cacheAppVersion == 0");
			new Thread(new SplashLoadRunnable(this)).start();
		} else {
			// version upgrade
			if (appVersionCode > cacheAppVersion) {
				LogUtils.info("SplashActivity launchAppVersion > cacheAppVersion");
				new Thread(new SplashLoginTask(this)).start();
			} else {
				// Normal launches the app, 
				LogUtils.info("SplashActivity normal launch.");
				// Stored in a field so SplashRouteTask can read the result from its thread.
				if(UserManager.getInstance().isLoggedIn(this)){
					loggedIn = true;
				}else{
					loggedIn = false;
				}
				new Thread(new SplashRouteTask(this)).start();
			}
		}
	}
    
	private void goGuide() {
		LogUtils.info("SplashActivity.goGuide()");
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		finish();
	}

	private void goLogin() {
		LogUtils.info("SplashActivity.goLogin()");
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	private void goMain() {
		LogUtils.info("SplashActivity.goMain()");
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	final void initCache() {
		LogUtils.info("SplashActivity.init()");
		Context context = getApplicationContext();
		CacheDirectories.init(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(getApplicationContext(),
				"DYT_Start_application");
	}
	
    @Override
    protected void onDestroy() {
    	destroyed = true;
    	// Clears every queued message and callback so no route runs after the activity is gone.
    	routeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
