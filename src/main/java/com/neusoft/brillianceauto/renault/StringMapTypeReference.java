/*
 * Type token for fastjson that carries the generic type Map<String, String> into JSON parsing.
 */
package com.neusoft.brillianceauto.renault;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class StringMapTypeReference extends TypeReference<Map<String, String>> {
	final MainActivity activity;

	StringMapTypeReference(MainActivity activity) {
		this.activity = activity;
	}
}
