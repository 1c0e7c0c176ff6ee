/*
 * Holds a vehicle position as strings: longitude, latitude, heading and speed.
 */
package com.neusoft.brillianceauto.renault.service.antitheft.bean;

public class AntiTheftPositionBin {
	public String longitude;

	public String latitude;
	
	public String heading;
	
	public String speed;
	
}
