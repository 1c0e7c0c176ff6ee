/*
 * Fastjson type token that lets a JSON body be parsed as a map from string to string.
 */
package com.neusoft.brillianceauto.renault.map;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class MapTypeReference extends TypeReference<Map<String, String>> {

	final LocateResponseCallback parent;

	MapTypeReference(LocateResponseCallback parent) {
		this.parent = parent;
	}

}
