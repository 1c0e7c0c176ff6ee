/*
 * Plain data holder for the vehicle's heading, speed, latitude and longitude, each kept as a
 * string.
 */
package com.neusoft.brillianceauto.renault.service.airbags.bean;

public class AirBagsMessagePositionBin {

	public String heading; // 车辆行驶方向
	public String speed; // 车辆行驶速度
	public String latitude; // 纬度
	public String longitude; // 经度
}
