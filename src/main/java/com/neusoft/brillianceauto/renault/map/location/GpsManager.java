/*
 * Keeps one process-wide GPS manager: the first getInstance call obtains the system
 * LocationManager and starts a one-second timer whose GpsPollTask registers the location and
 * GPS-status listeners on the timer thread's Looper. The listeners receive this manager, and the
 * cached location and satellite count are read back through getGPSInfo and getSateliteCount.
 * destroy unregisters location updates, stops the timer, quits that Looper and clears the
 * singleton.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.lidroid.xutils.util.LogUtils;

import java.util.Timer;

/**
 * 
 * GPS管理器
 */
public class GpsManager {
	/** @GPS管理器实体 */
	private static GpsManager instance = null;
	/** @android locationManager */
	LocationManager locationManager;
	/** @android定位监听 */
	LocationListener locationListener = new GpsLocationListener(this);
	/** @android定位状态监听 */
	GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
	/** @更新间隔 */
	private Timer timer = null;
	/** @计时器线程上接收定位的 Looper */
	Looper looper = null;
	/** @存储卫星数 */
	int satelliteCount = 0;
	/** @存储缓存的gps信息 */
	static Location gpsLocation = null;

	/**
	 * 
	 * @描述：构造函数
	 * @方法名：GpsManager
	 * @返回值：@param context
	 *      上下文
	 */
	private GpsManager(Context context) {
		this.initialize(context);
	}

	/**
	 * 
	 * @描述：初始化定位设备
	 * @方法名：initialize
	 * @返回值：@param context
	 *      上下文
	 */
	private void initialize(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (this.timer == null) {
			this.timer = new Timer();
			// The delay of 0 makes the first registration attempt run at once. The one-second
			// period only matters while registration fails, because a successful run blocks the
			// timer thread in Looper.loop.
			this.timer.schedule(new GpsPollTask(this), 0, 1000);
		}
	}

	/**
	 * 
	 * @描述：获取实例
	 * @方法名：getInstance
	 * @返回值：@param context
	 *      上下文
	 * @返回值：@return GpsManager实体
	 */
	public synchronized static GpsManager getInstance(Context context) {
		// Later calls ignore their context. After destroy clears the instance, the next call
		// builds a fresh manager with a new timer.
		if (instance == null) {
			instance = new GpsManager(context);
		}
		return instance;
	}

	/**
	 * 
	 * @描述：获取定位对象
	 * @方法名：getself
	 * @返回值：@return 定位对象
	 */
	public static GpsManager getself() {
		return instance;
	}

	public static void setself(GpsManager mgr) {
		instance = mgr;
	}

	/**
	 * 
	 * @描述：销毁定位对象
	 * @方法名：destroy
	 * @返回值：无
	 */
	public void destroy() {
		LogUtils.v("LocationService GPSManager destroy");
		locationManager.removeUpdates(locationListener);
		this.timer.cancel();
		// The looper stays null until the first poll has run. Quitting it ends Looper.loop, so the
		// blocked timer thread can finish, since cancel alone does not stop a running task.
		if (looper != null) {
			looper.quit();
		}
		setself(null);
	}

	/**
	 * 
	 * @描述：获取定位信息
	 * @方法名：getGPSInfo
	 * @返回值：@return Location定位信息
	 */
	public Location getGPSInfo() {
		return gpsLocation;
	}

	/**
	 * 
	 * @描述：获取搜索到卫星个数
	 * @方法名：getSateliteCount
	 * @返回值：@return 卫星个数
	 */
	public int getSateliteCount() {
		return this.satelliteCount;
	}
}
