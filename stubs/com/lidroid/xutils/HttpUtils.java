package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2's HttpUtils: send and download run an HttpHandler on a background thread and
 * return it (for cancel()). The cache expiries are kept only: this stand-in has no response cache.
 */
public class HttpUtils {

	/**
	 * Requests all start at once on this unbounded pool, unlike xUtils' HttpUtils, which runs them
	 * on a pool of three threads.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "xutils-http");
			t.setDaemon(true);
			return t;
		}
	});

	private static long defaultExpiry = 60 * 1000;
	private long currentExpiry = defaultExpiry;
	private int connTimeout = 15 * 1000;
	private int soTimeout = 15 * 1000;

	public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
		currentExpiry = currRequestExpiry;
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long defaultExpiry) {
		HttpUtils.defaultExpiry = defaultExpiry;
		currentExpiry = defaultExpiry;
		return this;
	}

	public HttpUtils configTimeout(int timeout) {
		connTimeout = timeout;
		return this;
	}

	public HttpUtils configSoTimeout(int timeout) {
		soTimeout = timeout;
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		return start(new HttpHandler<T>(method, url, params, connTimeout, soTimeout, null, false, false, callBack));
	}

	/** autoResume continues a partly written target with a Range request; autoRename takes the server's file name. */
	public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callback) {
		return start(new HttpHandler<File>(HttpMethod.GET, url, params, connTimeout, soTimeout, target, autoResume,
				autoRename, callback));
	}

	private static <T> HttpHandler<T> start(HttpHandler<T> handler) {
		EXECUTOR.execute(handler);
		return handler;
	}
}
