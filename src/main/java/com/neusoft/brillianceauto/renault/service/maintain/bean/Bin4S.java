package com.neusoft.brillianceauto.renault.service.maintain.bean;

/**
 * 4S店信息（"4s/info/F70" 返回的 message 数组的一项）。isAppointmented、appointmentTime 只在本地记录预约结果。
 */
public class Bin4S {
	public String oid; // 店铺ID，预约时上传
	public String name; // 店名
	public String address; // 地址，也用于地图检索
	public String hotline24; // 24小时热线
	public String vehicleType; // 店铺类型 "1"/"2"/"3"
	/**
	 * Defaults to false, and appointmentTime to null, until a booking is recorded locally.
	 */
	public boolean isAppointmented; // 已预约
	public String appointmentTime; // 预约成功文字和时间

	public String getName() {
		return name;
	}

	public String getVehicleType() {
		return vehicleType;
	}
}
