/*
 * Fastjson type token so that the reply is parsed as a map from string keys to string values.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class DiagnosisStatusTypeReference extends TypeReference<Map<String, String>> { 	
	final DiagnosisCallback callback;
	
	DiagnosisStatusTypeReference(DiagnosisCallback callback) {
		this.callback = callback;
	}
}
