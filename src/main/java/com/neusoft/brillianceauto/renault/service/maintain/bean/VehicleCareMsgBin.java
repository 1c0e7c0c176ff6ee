package com.neusoft.brillianceauto.renault.service.maintain.bean;

public class VehicleCareMsgBin {
	/**
	 * Field names match the keys in the reminder JSON.
	 */
	public int careflag; // 维护保养提醒标志
	public int caremileage; // 保养公里数
	public long caretime; // 维护提醒时间（保养提醒时间）
	public String id; // 唯一标识
	public int leftmileage; // 剩余公里数 距离下次保养公里数
	public String message; // 提示信息
	public int mile; // 当前行驶公里数
	public int vid; // 车辆VID
}
