package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for xUtils 2's RequestParams: request headers (Content-Type among them), query string
 * parameters (URL-encoded in the charset) and a body entity. HttpHandler sends them.
 */
public class RequestParams {

	private String charset = "UTF-8";
	final List<String[]> headers = new ArrayList<String[]>();
	private final List<String[]> queryParams = new ArrayList<String[]>();
	HttpEntity bodyEntity;

	public RequestParams() {
	}

	public RequestParams(String charset) {
		if (charset != null && charset.length() > 0) {
			this.charset = charset;
		}
	}

	public void setContentType(String contentType) {
		setHeader("Content-Type", contentType);
	}

	/** Replaces the headers of the same name. */
	public void setHeader(String name, String value) {
		for (Iterator<String[]> it = headers.iterator(); it.hasNext();) {
			if (it.next()[0].equalsIgnoreCase(name)) {
				it.remove();
			}
		}
		headers.add(new String[] { name, value });
	}

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	String getCharset() {
		return charset;
	}

	/** The url with the query string parameters appended. */
	String appendQuery(String url) {
		StringBuilder sb = new StringBuilder(url);
		try {
			for (String[] p : queryParams) {
				sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(p[0], charset)).append('=')
						.append(p[1] == null ? "" : URLEncoder.encode(p[1], charset));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		return sb.toString();
	}
}
