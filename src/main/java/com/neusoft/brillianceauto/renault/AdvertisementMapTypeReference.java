/*
 * Fastjson type token that lets AdvertisementCallback parse the advertisement message into a
 * Map<Object,Object>. The generic superclass carries the target type; the owner field is only
 * stored.
 */
package com.neusoft.brillianceauto.renault;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class AdvertisementMapTypeReference extends TypeReference<Map<Object,Object>> {

	/********************************************
	 * 内部成员
	 *******************************************/
	final AdvertisementCallback owner;

	/********************************************
	 * 构造方法
	 *******************************************/
	AdvertisementMapTypeReference(AdvertisementCallback owner) {
		this.owner = owner;
	}
}
