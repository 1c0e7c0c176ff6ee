/*
 * Reply envelope: status is compared to "success", and message holds JSON array text.
 */
package com.neusoft.brillianceauto.renault.service.analyze.bean;

public class DrivingBehaviorBin {
	public String status;
	public String message;
}
