/*
 * Query response: a status string, checked against "success" by the airbags callback, plus the
 * messages.
 */
package com.neusoft.brillianceauto.renault.service.Bin;

import java.util.List;

public class ServiceMessageListBin {
	public String status;
	public List<ServiceMessageBin> message;
}
