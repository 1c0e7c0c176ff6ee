/*
 * Process-wide handler for uncaught exceptions. init saves the previous default handler and
 * installs this one. On a crash it clears the app's activities, starts a thread that schedules a
 * relaunch, waits briefly and kills the process. collectDeviceInfo separately gathers the app
 * version and Build fields into a map.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.neusoft.brillianceauto.renault.CustomApplication;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	Context context;
	private static CrashHandler instance = new CrashHandler();
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	/**
	 * Returns false only for a null throwable; any real exception starts the restart thread and
	 * returns true.
	 */
	private boolean handleException(Throwable ex) {
		Log.i("haky", "handleException");
		if (ex == null) {
			return false;
		}

		new CrashRestartThread(this).start();

		return true;
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info", e);
		}
		// Reads every declared Build field by reflection; a field whose read or toString fails is
		// logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info", e);
			}
		}
	}

	/**
	 * Must run before any crash. uncaughtException casts context to CustomApplication, so the
	 * application object must be passed here.
	 */
	public void init(Context cxt) {
		context = cxt;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		((CustomApplication) context).removeAllActivity();
		// The saved handler runs only when handleException returns false, which happens for a null
		// throwable.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives the restart thread a moment to register its alarm before the
				// process is killed.
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}
}
