/*
 * Plain data holder for an airbag alert: trigger state, belt status, contact number, impact speed
 * and a nested position record, all kept as strings.
 */
package com.neusoft.brillianceauto.renault.service.airbags.bean;

public class AirBagsMessageBin {

	public String srs_warning; // 气囊是否被触发启用
	public String safety_belt_count; // 座椅带示踪信息：安全带是否佩戴异常
	public String contacts_phone; // 紧急联系人电话
	public String vehicle_hit_speed; // 撞击速度
	public AirBagsMessagePositionBin position;
}
