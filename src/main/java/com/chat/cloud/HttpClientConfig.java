package com.chat.cloud;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;

/**
 * 聊天库共用的 HttpClient；连接池让多个线程可以同时发请求
 */
@SuppressWarnings("deprecation")
public class HttpClientConfig {
	private static DefaultHttpClient client;

	public static synchronized DefaultHttpClient getDefaultHttpClient() {
		if (client == null) {
			PoolingClientConnectionManager cm = new PoolingClientConnectionManager();
			cm.setDefaultMaxPerRoute(10);
			client = new DefaultHttpClient(cm);
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
		}
		return client;
	}
}
