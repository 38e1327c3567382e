/*
 * Sets up process-wide services at start-up: multidex when the base context attaches, then crash
 * reporting, analytics, the share SDK, the global image loader and the default display in
 * onCreate. getApp and getInstance return the static instance, which stays null until onCreate
 * runs. Failures in the share and analytics setup are caught and printed, so start-up continues.
 */
package com.zalvidex.proxy;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zalvidex.proxy.util.Analytics;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.fabric.sdk.android.Fabric;

import java.io.File;

public class MyApplication extends Application {
	public static float dpWidth = 0;
	public static float dpHeight = 0;
	/**
	 * Filled once by initComponents and read by getThumbWidth, so thumbnails need onCreate to have
	 * run.
	 */
	private Display display;
	public static MyApplication instance;

	/**
	 * Share credentials are registered at construction, before onCreate; a failure is logged as an
	 * analytics event instead of stopping the app.
	 */
	public MyApplication() {
		try {
			PlatformConfig.setTwitter("YOUR_TWITTER_CONSUMER_KEY","YOUR_TWITTER_CONSUMER_SECRET");
		} catch(Throwable e){
			e.printStackTrace();
			Analytics.logEvent("Error_PlatformConfigFail");
		}
	}

	public static Application getApp() {
		return instance;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Multidex must be installed here, before any class from a secondary dex file is loaded.
		android.support.multidex.MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting starts before the other set-up calls, so a crash inside them can be
		// reported.
		Fabric.with(this, new Crashlytics());

		instance = this;
		initFlurry();
		initShare();
		initComponents();
	}

	private void initShare() {
		try {
			UMShareAPI.get(this);
		}catch(Throwable e) {
			e.printStackTrace();
			Analytics.logEvent("Error_initShartSDKFail");
		}
	}

	private void initFlurry() {
		try{
			new FlurryAgent.Builder()
					.withLogEnabled(true)
					.build(this, getResources().getString(R.string.flurry_id));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Uses the external cache when external storage is mounted and the internal cache otherwise,
	 * creating the folder if it is missing.
	 */
	public String getCacheDirPath() {
		File directory;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = getExternalCacheDir();
		} else {
			directory = getCacheDir();
		}
		if (!directory.exists()) {
			directory.mkdirs();
		}
		return directory.getAbsolutePath();
	}

	private void initComponents() {
		initImageLoader(getApplicationContext());
		if (display == null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			display = wm.getDefaultDisplay();

		}
	}

	public void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY);
		config.denyCacheImageMultipleSizesInMemory();
		// The cast applies to maxMemory before dividing; a 256 MiB heap gives a memory cache of 64
		// MiB.
		config.memoryCacheSize((int) Runtime.getRuntime().maxMemory() / 4);
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 MiB
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		// Connect and read timeouts are both 5000 ms.
		config.imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 5 * 1000));
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * A quarter of the display width in pixels, e.g. 1080 gives 270.
	 */
	public int getThumbWidth() {
		return display.getWidth() / 4;
	}
}
