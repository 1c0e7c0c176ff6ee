/*
 * Keeps one process-wide list of open activities and closes them by instance or by class. The
 * singleton is created lazily on first request. The list methods are synchronized on that
 * instance.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类：记录已打开的界面，可按实例或类关闭
 */
public class AppManager {

	private static AppManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 从记录中移除并关闭该界面 */
	public synchronized void finishActivity(Activity activity) {
		// Only an activity that was in the list and is not already finishing gets finished. An
		// activity that was never added is left open.
		if (activity != null && activities.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/** 关闭该类的所有界面 */
	public synchronized void finishActivity(Class<?> cls) {
		// The loop runs over a copy because finishActivity(Activity) removes entries from the list
		// mid-loop. equals on the class skips subclasses.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
}
