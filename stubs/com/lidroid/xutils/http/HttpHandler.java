package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's HttpHandler: one request over HttpURLConnection, run by HttpUtils on a
 * background thread, its callbacks (onStart, onLoading, onSuccess, onFailure) posted to the main
 * thread. A status of 300 or more goes to onFailure with the status as exception code. The result is
 * the body text, or for a download the written File. cancel() stops it and drops later callbacks.
 */
public class HttpHandler<T> implements Runnable {

	/** Least time in ms between two onLoading calls (the last one is always sent). */
	private static final long RATE = 1000;

	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final int connTimeout;
	private final int soTimeout;
	private final String target;
	private final boolean autoResume;
	private final boolean autoRename;
	private final RequestCallBack<T> callback;
	private volatile boolean cancelled;
	private volatile HttpURLConnection conn;
	private long lastLoading;
	private long lastCurrent = -1;

	/** target is the file to download into, or null for a text result. */
	public HttpHandler(HttpMethod method, String url, RequestParams params, int connTimeout, int soTimeout,
			String target, boolean autoResume, boolean autoRename, RequestCallBack<T> callback) {
		this.method = method;
		this.params = params != null ? params : new RequestParams();
		this.url = this.params.appendQuery(url);
		this.connTimeout = connTimeout;
		this.soTimeout = soTimeout;
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
		this.callback = callback;
		callback.setRequestUrl(this.url);
	}

	public void cancel() {
		cancelled = true;
		HttpURLConnection c = conn;
		if (c != null) {
			c.disconnect();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		if (cancelled) {
			return;
		}
		post(new Runnable() {
			public void run() {
				callback.onStart();
			}
		});
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(url).openConnection();
			conn = c;
			c.setConnectTimeout(connTimeout);
			c.setReadTimeout(soTimeout);
			c.setRequestMethod(method.name());
			for (String[] h : params.headers) {
				c.setRequestProperty(h[0], h[1]);
			}
			File file = target == null ? null : new File(target);
			long start = autoResume && file != null && file.isFile() ? file.length() : 0;
			if (start > 0) {
				c.setRequestProperty("Range", "bytes=" + start + "-");
			}
			// A GET carries no body (HttpURLConnection would turn it into a POST).
			if (params.bodyEntity != null && method != HttpMethod.GET) {
				c.setDoOutput(true);
				if (c.getRequestProperty("Content-Type") == null && params.bodyEntity.getContentType() != null) {
					c.setRequestProperty("Content-Type", params.bodyEntity.getContentType().getValue());
				}
				OutputStream out = c.getOutputStream();
				params.bodyEntity.writeTo(out);
				out.close();
			}
			int code = c.getResponseCode();
			List<Header> headers = new ArrayList<Header>();
			for (int i = 0; c.getHeaderField(i) != null; i++) {
				if (c.getHeaderFieldKey(i) != null) {
					headers.add(new BasicHeader(c.getHeaderFieldKey(i), c.getHeaderField(i)));
				}
			}
			if (code >= 300) {
				fail(new HttpException(code, c.getResponseMessage()));
				return;
			}
			InputStream in = c.getInputStream();
			long length = c.getContentLengthLong();
			Object result;
			if (file == null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				copy(in, bytes, 0, length);
				result = new String(bytes.toByteArray(), charset(c.getContentType()));
			} else {
				if (autoRename) {
					file = rename(file, c.getHeaderField("Content-Disposition"));
				}
				boolean append = start > 0 && code == 206;
				long done = append ? start : 0;
				File dir = file.getAbsoluteFile().getParentFile();
				if (dir != null) {
					dir.mkdirs();
				}
				OutputStream out = new FileOutputStream(file, append);
				try {
					copy(in, out, done, length < 0 ? -1 : done + length);
				} finally {
					out.close();
				}
				result = file;
			}
			in.close();
			final ResponseInfo<T> info = new ResponseInfo<T>(code, headers.toArray(new Header[0]), (T) result);
			post(new Runnable() {
				public void run() {
					callback.onSuccess(info);
				}
			});
		} catch (Exception e) {
			fail(new HttpException(e));
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
	}

	private void copy(InputStream in, OutputStream out, long done, long total) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			if (cancelled) {
				throw new IOException("cancelled");
			}
			out.write(buf, 0, n);
			done += n;
			loading(total, done, false);
		}
		loading(total, done, true);
	}

	private void loading(final long total, final long current, boolean last) {
		long now = System.currentTimeMillis();
		if (current != lastCurrent && (last || now - lastLoading >= RATE)) {
			lastLoading = now;
			lastCurrent = current;
			post(new Runnable() {
				public void run() {
					// The isUploading flag is always false here, and writing a request body
					// reports no progress at all, unlike xUtils, which also reports upload
					// progress with the flag set to true.
					callback.onLoading(total, current, false);
				}
			});
		}
	}

	private String charset(String contentType) {
		int i = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
		return i < 0 ? params.getCharset() : contentType.substring(i + 8).split(";")[0].replace("\"", "").trim();
	}

	/** The file named by Content-Disposition's filename, in the target's folder. */
	private static File rename(File file, String disposition) {
		int i = disposition == null ? -1 : disposition.indexOf("filename=");
		if (i < 0) {
			return file;
		}
		String name = disposition.substring(i + 9).split(";")[0].replace("\"", "").trim();
		return name.length() == 0 ? file : new File(file.getAbsoluteFile().getParentFile(), name);
	}

	private void fail(final HttpException e) {
		post(new Runnable() {
			public void run() {
				callback.onFailure(e, e.getMessage());
			}
		});
	}

	private void post(final Runnable r) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!cancelled) {
					r.run();
				}
			}
		});
	}
}
