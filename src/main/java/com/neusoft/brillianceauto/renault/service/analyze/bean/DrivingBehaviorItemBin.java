/*
 * Holds one parsed entry of that array; every field is an int defaulting to zero.
 */
package com.neusoft.brillianceauto.renault.service.analyze.bean;

public class DrivingBehaviorItemBin {
	public int id;
	public int vid;
	public int leval;
	public int rangeMonth;
	public int rangeWeek;
	public int rangeYear;
	public int dataType;
	public int dataValue;
}
