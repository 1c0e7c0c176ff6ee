/*
 * Plain data holder pairing an alert text with a numeric badge count.
 */
package com.neusoft.brillianceauto.renault.service.Bin;

public class APS {
	public String alert;
	public int badge;
}
