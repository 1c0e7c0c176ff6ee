/*
 * Thin fastjson wrappers. Static methods turn objects into JSON and parse JSON into lists, typed
 * objects or string maps. An instance gathers key-value pairs in a HashMap and writes them out as
 * one JSON object.
 */
package com.neusoft.brillianceauto.renault.core.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonParams
{
	// 增加对象，转换成json字符串
	private Map<String, Object> params;

	// 将对象转成json String
	public static String obj2jsonString(Object object)
	{
		return JSON.toJSONString(object);
	}

	public static <D> List<D> parseArrayData(String json, Class<D> clazz)
	{
		List<D> list = JSON.parseArray(json.toString(), clazz);
		return list;
	}

	public static <D> D parseCustomData(String json, Class<D> clazz)
	{
		D r = JSON.parseObject(json, clazz);
		return r;
	}

	// 解析list<Map<String,String>>类型数据
	public static List<Map<String, String>> parseListMapData(String data)
	{
		// The TypeReference subclass keeps the full generic type, which a Class object cannot, so
		// fastjson builds string maps inside the list.
		List<Map<String, String>> ret = JSON.parseObject(data, new ListMapTypeReference());
		return ret;
	}

	public static <T> T parseMapData(String data, TypeReference<T> typeReference)
	{
		T ret = JSON.parseObject(data, typeReference);
		return ret;
	}

	// 解析Map<String,String>类型数据
	public static Map<String, String> parseMapData(String data)
	{
		Map<String, String> ret = JSON.parseObject(data, new MapTypeReference());
		return ret;
	}

	public JsonParams()
	{
		params = new HashMap<String, Object>();
	}

	public JsonParams addKeyValueParam(String key, Object value)
	{
		params.put(key, value);
		// Returns this so several adds can be chained before conver2StringJson.
		return this;
	}

	// 将参数转成json字符串
	public String conver2StringJson()
	{
		return JSON.toJSONString(params);
	}

}
