/*
 * One service message: its parsed content plus an APS alert block.
 */
package com.neusoft.brillianceauto.renault.service.Bin;

public class ServiceMessageBin {
	public ServiceMessageContentBin content;
	
	public APS aps;
}
