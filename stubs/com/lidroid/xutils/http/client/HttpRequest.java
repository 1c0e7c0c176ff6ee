package com.lidroid.xutils.http.client;

/** Stand-in for xUtils 2's HttpRequest: only its HttpMethod enum is used (the methods the code sends). */
public class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST, PUT, DELETE
	}
}
