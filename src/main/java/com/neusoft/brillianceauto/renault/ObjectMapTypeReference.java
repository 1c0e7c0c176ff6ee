/*
 * Type token for fastjson that carries the generic type Map<String, Object> into JSON parsing.
 */
package com.neusoft.brillianceauto.renault;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class ObjectMapTypeReference extends TypeReference<Map<String, Object>> {

	final MainActivity activity;

	ObjectMapTypeReference(MainActivity activity) {
		this.activity = activity;
	}
}
