/*
 * Startup screen that shows the version name and then picks how to launch by comparing the
 * installed version code with the cached one. A cache version of 0 starts CacheInitThread, and a
 * newer app version starts UpgradeThread. Otherwise the resource install mark decides: if it is
 * set, message 100 is sent to SplashHandler after 1000 ms; if not, ReplaceInstallThread runs.
 * goMain opens MainActivity and finishes this screen.
 */
package com.zenvonex.pavo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zenvonex.pavo.core.CacheVersionManager;
import com.zenvonex.pavo.core.InstallManager;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.util.AppInfo;
import com.zenvonex.pavo.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页。
 */
public class SplashActivity extends BaseActivity {
	
	/**
	 * Filled in decideLaunch from the installed version code and kept on the instance.
	 */
	int 	localVersion;
	boolean launched = false;
	private TextView versionView;

	Handler handler = new SplashHandler(this);

	/////////////////// activity life cycle ////////////////////
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_splash );

		MobclickAgent.setDebugMode( false );
		
		initViews();
        bindListeners();
        logVersions();
        
        decideLaunch();
    }
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause( this );
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume( this );
	}
	
	
	
	/////////////////// methods ////////////////////
	
	private void logVersions()
	{
		Logger.info("VersionCode " + AppInfo.getVersionCode(getApplicationContext()));
		Logger.info("VersionName " + AppInfo.getVersionName(getApplicationContext()));
		Logger.info("ResVerCode " + AppInfo.getResVersionCode(getApplicationContext()));
		// These two lines log fixed values, not values read at runtime.
		Logger.info("dbVersion 1");
		Logger.info("BuiltinResVerCode 12");
	}
	
	/**
	 * 决定启动，可能需要安装或升级
	 */
	private void decideLaunch() {
        localVersion = AppInfo.getVersionCode(getApplicationContext());
        // A cache version of 0 marks the first run on this device.
        int cacheVersion = CacheVersionManager.getInstance().getCacheVersion( getApplicationContext() );
        if( cacheVersion == 0 ) { // 第一次运行
            Logger.info("SplashActivity.launchType. cacheVersion == 0");
            new Thread(new CacheInitThread(SplashActivity.this)).start();
        } else if( localVersion > cacheVersion ) { // 新版app首次运行
            Logger.info("SplashActivity.launchType. launchVersion > cacheVersion");
            new Thread(new UpgradeThread(SplashActivity.this)).start();
        } else if( localVersion <= cacheVersion ) { // 普通启动
            Logger.info("SplashActivity.launchType. normal launch.");
            // check res install status
            boolean installMark = InstallManager.getInstance()
                    .isResInstalled( getApplicationContext() );
            if( installMark ) { // 已安装过res
                // Waits 1000 ms before sending message 100 to SplashHandler.
                handler.sendEmptyMessageDelayed( 100, 1000 );
            } else { // 未安装res
                Logger.info("SplashActivity.launchType. replaceInstall.");
                new Thread(new ReplaceInstallThread(SplashActivity.this)).start();
            }
        }
    }
	
	/**
	 * 进入主界面
	 */
	final void goMain() {
		Logger.debug("SplashActivity.goMain()");
		Intent intentMain = new Intent( SplashActivity.this, MainActivity.class );
		startActivity( intentMain );
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}
	

	
	public void initViews() {
		versionView = (TextView) findViewById( R.id.tv_ver );
		// Shows "V" followed by the installed version name.
		versionView.setText( new StringBuilder().append( "V" ).append( AppInfo.getVersionName( getApplicationContext() ) ) );
	}
	
	public void bindListeners() {}
}
