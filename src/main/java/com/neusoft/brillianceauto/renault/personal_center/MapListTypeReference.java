/*
 * Subclasses fastjson's TypeReference so the generic type List<Map<Object,Object>> survives to
 * runtime for JSON.parseObject. The callback field is only stored.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class MapListTypeReference extends TypeReference<List<Map<Object,Object>>>{
	final ManualRequestCallback callback;
	MapListTypeReference(ManualRequestCallback callback){
		this.callback = callback;
	}
}
