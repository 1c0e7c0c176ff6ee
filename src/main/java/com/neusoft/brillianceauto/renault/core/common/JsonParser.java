/*
 * Converts a JSON array into a list of UserInfoModule by writing it back to text and letting
 * fastjson bind each element.
 */
package com.neusoft.brillianceauto.renault.core.common;

import com.alibaba.fastjson.JSON;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import org.json.JSONArray;

import java.util.List;

/**
 * 服务器返回的JSON解析
 */
public class JsonParser {

	/** 黑名单用户列表 */
	public static List<UserInfoModule> parseBlackUsers(JSONArray rt) {
		return JSON.parseArray(rt.toString(), UserInfoModule.class);
	}
}
