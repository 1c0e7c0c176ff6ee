/*
 * Tracks running HttpHandler requests in one static list behind a lazily created single instance,
 * so they can be cancelled later. Callers add a handler when it starts; remove cancels one and
 * drops it, and removeAll cancels each tracked handler before emptying the list. Exceptions inside
 * these calls are caught and ignored.
 */
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有HTTP的请求
 */
public class HttpUtilsManager {

	private HttpUtilsManager() {

	}

	private static volatile HttpUtilsManager httpUtilsManager = null;

	/**
	 * Double-checked locking: the volatile field and the second null check inside the lock keep
	 * concurrent first calls from creating two instances.
	 */
	public static HttpUtilsManager getInstance() {
		if (httpUtilsManager == null) {
			synchronized (HttpUtilsManager.class) {
				if (httpUtilsManager == null)
					httpUtilsManager = new HttpUtilsManager();
			}
		}
		return httpUtilsManager;
	}

	private static List<HttpHandler<?>> httpHandlers = new ArrayList<HttpHandler<?>>();

	/**
	 * 添加httpHandler到管理池中
	 * 
	 * @param httpHandler
	 */
	public void add(HttpHandler<?> httpHandler) {
		try {
			httpHandlers.add(httpHandler);
		} catch (Exception e) {

		}
	}

	public int querySize() {
		int size = -1;
		try {
			size = httpHandlers.size();
		} catch (Exception e) {

		}
		return size;
	}

	/**
	 * 去除单个网络请求
	 * 
	 * @param httpHandler
	 */
	public void remove(HttpHandler<?> httpHandler) {
		try {
			httpHandler.cancel();
			httpHandlers.remove(httpHandler);
		} catch (Exception e) {

		}
	}

	/**
	 * 去除当前的所有的网络请求
	 * 
	 */
	public void removeAll() {
		try {
			for (HttpHandler<?> httpHandler : httpHandlers) {
				httpHandler.cancel();
			}
			httpHandlers.clear();
		} catch (Exception e) {

		}
	}

}
