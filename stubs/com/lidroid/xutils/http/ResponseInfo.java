package com.lidroid.xutils.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import org.apache.http.Header;

import java.util.Map;

/**
 * Stand-in for xUtils 2's ResponseInfo: status code, response headers and the result (the body text,
 * or the File of a download), plus the project's own JSON helpers on the body text.
 *
 * parseMapData() decision: every caller reads only top-level values and uses them as Strings
 * ((String) casts, String variables, TextUtils.isEmpty, JsonParams.parseArrayData/parseMapData on
 * "message" text); no caller casts a value to Map or List. So the body is parsed like
 * JsonParams.parseMapData: fastjson into Map<String, String>, where a nested object or array becomes
 * its JSON text and a number its decimal text. The return type is a raw Map, because callers assign it
 * to Map<String, String>, Map<String, Object> and raw Map and cast it to Map<String, Object>.
 * parseMapData(TypeReference) gives the typed form, parseCustomData(Class) a bean.
 */
public class ResponseInfo<T> {

	private static final TypeReference<Map<String, String>> STRING_MAP = new TypeReference<Map<String, String>>() {
	};

	public final int statusCode;
	public final T result;
	private final Header[] headers;

	public ResponseInfo(int statusCode, Header[] headers, T result) {
		this.statusCode = statusCode;
		this.headers = headers;
		this.result = result;
	}

	/** The first response header of that name (any case), or null. */
	public Header getFirstHeader(String name) {
		for (Header h : headers) {
			if (h.getName().equalsIgnoreCase(name)) {
				return h;
			}
		}
		return null;
	}

	/** The JSON object of the body as a map of String values (see the top comment). */
	@SuppressWarnings("rawtypes")
	public Map parseMapData() {
		return JSON.parseObject((String) result, STRING_MAP);
	}

	public <D> D parseMapData(TypeReference<D> typeReference) {
		return JSON.parseObject((String) result, typeReference);
	}

	public <D> D parseCustomData(Class<D> clazz) {
		return JSON.parseObject((String) result, clazz);
	}
}
