/*
 * Binder returned by LocationTimerService.onBind, so a bound caller can get the service instance
 * through getService.
 */
package com.neusoft.brillianceauto.renault.map.location;

import android.os.Binder;

/**
 * LocationService连接句柄
 * */
public class LocationBinder extends Binder {
	final LocationTimerService service;

	public LocationBinder(LocationTimerService service) {
		this.service = service;
	}

	/**
	 * 
	 * @描述：获取service
	 * @方法名：getService
	 * @返回值：@return 定位器实体
	 */
	public LocationTimerService getService() {
		return this.service;
	}
}
