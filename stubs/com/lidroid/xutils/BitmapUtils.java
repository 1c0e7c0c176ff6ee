package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for xUtils 2's BitmapUtils: display() shows the loading drawable, reads the image (an
 * http(s) url or a local file path) on a background thread, decodes it (sampled down to the screen
 * size) and sets it on the main thread, or the load-failed drawable. An ImageView gets the image, any
 * other view its background. When a view is given a new uri, an older load for it is dropped. No cache.
 */
public class BitmapUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "xutils-bitmap");
			t.setDaemon(true);
			return t;
		}
	});

	/** The last uri asked for each view (used on the main thread only). */
	private static final Map<View, String> LATEST = new WeakHashMap<View, String>();

	private final Context context;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/** The disk cache path is not used: the stand-in keeps no cache. */
	public BitmapUtils(Context context, String diskCachePath) {
		this(context);
	}

	public void display(View container, String uri) {
		display(container, uri, null);
	}

	public void display(final View container, final String uri, BitmapDisplayConfig displayConfig) {
		final BitmapDisplayConfig config = displayConfig != null ? displayConfig : new BitmapDisplayConfig();
		LATEST.put(container, uri);
		if (config.getLoadingDrawable() != null) {
			show(container, config.getLoadingDrawable());
		}
		EXECUTOR.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = load(uri);
				} catch (Exception e) {
					LogUtils.w("display " + uri + ": " + e);
				}
				final Bitmap result = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (!TextUtils.equals(uri, LATEST.get(container))) {
							return;
						}
						LATEST.remove(container);
						if (result != null) {
							show(container, new BitmapDrawable(context.getResources(), result));
						} else if (config.getLoadFailedDrawable() != null) {
							show(container, config.getLoadFailedDrawable());
						}
					}
				});
			}
		});
	}

	private Bitmap load(String uri) throws IOException {
		InputStream in;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			// Paths joined as base + "/" + "/icon.png" carry a double slash, which some servers refuse.
			HttpURLConnection c = (HttpURLConnection) new URL(uri.replaceAll("(?<!:)/{2,}", "/")).openConnection();
			c.setConnectTimeout(15 * 1000);
			c.setReadTimeout(15 * 1000);
			if (c.getResponseCode() >= 300) {
				c.disconnect();
				throw new IOException("HTTP " + c.getResponseCode());
			}
			in = c.getInputStream();
		} else {
			in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
		}
		byte[] data;
		try {
			data = in.readAllBytes();
		} finally {
			in.close();
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int max = Math.max(Math.max(dm.widthPixels, dm.heightPixels), 1);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > max) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (bitmap == null) {
			throw new IOException("not an image");
		}
		return bitmap;
	}

	private static void show(View container, Drawable drawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		} else {
			container.setBackground(drawable);
		}
	}
}
