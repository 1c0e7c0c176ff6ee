/*
 * Bound service that, while bound, runs a HeartbeatThread whose ticks make HeartbeatHandler
 * refresh the static lastLocation from GpsManager and send a broadcast. Binding creates the
 * GpsManager and starts the thread. Unbinding stops the thread and destroys the manager. The
 * thread, the handler and the service share heartbeatCounter, heartbeatThread and lastLocation, so
 * start() resets the counter before a new thread runs.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;

import com.lidroid.xutils.util.LogUtils;

public class LocationTimerService extends Service {
	private final IBinder binder = new LocationBinder(this);
	/** @ 心跳间隔检测时间(秒) */
	private final int heartbeatLimit = 3;
	/** @ 通知LocationService通信 */
	@SuppressLint("HandlerLeak")
	Handler heartbeatHandler = new HeartbeatHandler(this);
	/** @ 通知LocationService通信 */
	static int HEARTBEAT_WHAT = 0x01;
	/**
	 * Static, so lastLocation is read and written across instances. start() and stop() both reset
	 * it to null.
	 */
	public static Location lastLocation = null;

	/** @ 心跳线程 */
	HeartbeatThread heartbeatThread;

	/** @ 定时间隔计数,每隔一秒加一 */
	int heartbeatCounter = heartbeatLimit;

	/** @ 定位 */
	GpsManager gpsManager;

	/** @ 向外部发送定位广播 */
	final void broadcastLocation(Location location) {
		Intent intent = new Intent();
		// Receivers must register for this exact action string to get the heartbeat broadcast.
		intent.setAction("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
		LocationTimerService.this.sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.v("LocationService onBind");
		// gpsManager must be set before start(), since the handler skips ticks while it is null.
		gpsManager = GpsManager.getInstance(this);
		start();
		return binder;
	}

	@Override
	public void onCreate() {
		LogUtils.v("LocationService onCreate");
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		LogUtils.v("LocationService onDestroy");
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		LogUtils.v("LocationService onRebind");
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.v("LocationService onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.v("LocationService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtils.v("LocationService onUnbind");
		stop();
		// stop() only clears the running flag, so the thread leaves its loop after its current
		// sleep. The manager is destroyed right away.
		gpsManager.destroy();
		return super.onUnbind(intent);
	}

	public void start() {
		// Resetting the counter to the limit makes the new thread send its first heartbeat on its
		// first pass.
		heartbeatCounter = heartbeatLimit;
		lastLocation = null;
		// A thread is created only when none is referenced. heartbeatThread returns to null only
		// after a stopped thread leaves its loop, so calling start() within that second keeps the
		// old, stopping thread.
		if (heartbeatThread == null) {
			heartbeatThread = new HeartbeatThread(this);
			heartbeatThread.setIsrun(true);
			heartbeatThread.start(); // 启动定时发送广播的心跳线程
		}
	}

	public void stop() {
		lastLocation = null;
		if (heartbeatThread != null) {
			heartbeatThread.setIsrun(false);
		}
	}
}
