/*
 * Fastjson type token for parsing JSON into Map<String, String>. The generic superclass carries
 * the type; the activity field is only stored.
 */
package com.neusoft.brillianceauto.renault;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class SplashMapTypeReference extends TypeReference<Map<String, String>> {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	
	/********************************************
	 * 构造函数
	 *******************************************/
	SplashMapTypeReference(SplashActivity activity) {
		this.activity = activity;
	}
}
