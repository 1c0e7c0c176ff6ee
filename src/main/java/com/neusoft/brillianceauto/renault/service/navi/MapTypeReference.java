/*
 * Captures Map<String, String> as a generic type so fastjson parses JSON into a string map.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class MapTypeReference extends TypeReference<Map<String, String>> {
	final CarSendCallback callback;

	MapTypeReference(CarSendCallback callback) {
		this.callback = callback;
	}
}
