/*
 * Fastjson type token that lets the send-to-car reply be parsed into a Map<String, String>; it
 * also holds the callback passed in.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class StatusMapTypeReference extends TypeReference<Map<String, String>> {
	final SendToCarCallback callback;

	StatusMapTypeReference(SendToCarCallback callback) {
		this.callback = callback;
	}
}
