/*
 * Application entry point. In the main process only, it sets up the image loader, the density
 * helper and the analytics and push SDKs; it then opens the local chat database in every process.
 * It exposes the application context statically for classes such as GlobalVar and
 * CacheDirectories, and holds a main activity reference for other code.
 */
package com.zenvonex.pavo.doctor.core;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.AppInfoUtils;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.message.PushAgent;

import chatDao.DaoMaster;
import chatDao.DaoSession;

public class MyApplication extends Application {
	public SQLiteDatabase database;
	public DaoMaster.UpgradingOpenHelper dbHelper;
	public DaoMaster dao;
	public DaoSession daoSession;
	/**
	 * Assigned only in initSdks, so in any process other than the main one getAppContext returns
	 * null.
	 */
	private static volatile Context appContext;
	private static MyApplication instance;

    private MainActivity mainActivity;

	public static MyApplication getInstance() {
		if (null == instance) {
		}
		return instance;
	}

	public static Context getAppContext() {
		return appContext;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

		String currentProcessName = FileUtils.getProcessName(this, android.os.Process.myPid());
		String packName = AppInfoUtils.getAppProcessName(getApplicationContext());
		LogUtils.info("========MyApplication.onCreate() begin: " + currentProcessName);

		// Secondary processes skip SDK setup. The current process name is lowercased before it is
		// compared with the package-derived name.
		if (null != currentProcessName && currentProcessName.toLowerCase().equals(packName)) {
			this.initSdks();
		}

		LogUtils.info("========MyApplication.onCreate() end: " + currentProcessName);

		initDatabase();
		// Set after the database opens, so getInstance returns null until onCreate has finished.
		instance = this;
	}

	private void initSdks() {
		if (null == appContext) {
			appContext = getApplicationContext();
		}
		
		// universal-image-loader
		ImageLoader.getInstance().init(ImageLoaderManager.getImageLoaderConfig(appContext));
		DensityUtils.init(appContext);
		// 友盟统计
		com.umeng.analytics.MobclickAgent.setDebugMode(true);
		// 友盟push
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.setDebugMode(false);
		
	}

	private void initDatabase() {
		// Order matters: the helper opens or upgrades the "pavodocchat" database, DaoMaster wraps
		// the writable handle, and the session is created from that.
		dbHelper = new DaoMaster.UpgradingOpenHelper(this, "pavodocchat", null);
		database = dbHelper.getWritableDatabase();
		dao = new DaoMaster(database);
		daoSession = dao.newSession();
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

	@Override
	public void onLowMemory() {
		LogUtils.info("MyApplication.onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		LogUtils.info("MyApplication.onTerminate()");
		super.onTerminate();
	}

}
