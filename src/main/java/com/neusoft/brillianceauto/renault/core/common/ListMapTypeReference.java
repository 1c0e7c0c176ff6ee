/*
 * Fixed List<Map<String, String>> type token used by JsonParams.parseListMapData.
 */
package com.neusoft.brillianceauto.renault.core.common;

import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

class ListMapTypeReference extends TypeReference<List<Map<String, String>>>
{
}
