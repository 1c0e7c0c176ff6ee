package com.neusoft.brillianceauto.renault.service.navi.bean;

/**
 * 车辆位置（"vehicledata/vehicle/{vin}/gpsdata" 返回的 message），字段名与 JSON 键一致。
 */
public class CarFoundBin {
	/**
	 * Renaming a field breaks its mapping from the JSON key of the same name.
	 */
	public double latitude; // 纬度
	public double longitude; // 经度
}
