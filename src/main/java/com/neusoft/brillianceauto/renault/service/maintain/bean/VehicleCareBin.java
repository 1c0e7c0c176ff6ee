/*
 * JSON value object for a maintenance reminder reply, holding a status and the reminder details.
 */
package com.neusoft.brillianceauto.renault.service.maintain.bean;

/**
 * 维护提醒返回的JSON对应的VO
 *
 */

public class VehicleCareBin {

	public VehicleCareMsgBin message; // 维护提醒具体内容
	public String status; // 失败或成功状态
}
