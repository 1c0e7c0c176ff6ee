/*
 * Fixed Map<String, String> type token used by JsonParams.parseMapData.
 */
package com.neusoft.brillianceauto.renault.core.common;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class MapTypeReference extends TypeReference<Map<String, String>>
{
}
