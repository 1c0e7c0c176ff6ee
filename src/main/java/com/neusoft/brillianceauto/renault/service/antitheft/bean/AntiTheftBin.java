/*
 * Holds one anti-theft report as public string fields: the alarm signal, the hood and trunk
 * states, the four door states and a nested position.
 */
package com.neusoft.brillianceauto.renault.service.antitheft.bean;

public class AntiTheftBin {
	public String ata_warning;//防盗报警信号

	public String engineCoverState;//前盖状态
	
	public String trunkLidState;//后备箱状态
	
	public String leftFrontDoorInformation;//前左门状态
	
	public String leftRearDoorInformation;//后左门状态
	
	public String rightFrontDoorInformation;//前右门状态
	
	public String rightRearDoorInformation;//后右门状态
	
	public AntiTheftPositionBin position;//一车一机坐标
}
