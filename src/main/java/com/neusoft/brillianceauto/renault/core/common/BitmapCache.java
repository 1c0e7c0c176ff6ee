/*
 * Bitmap cache keyed by string, shared through a lazily created singleton and backed by an
 * LruCache capped at one eighth of the maximum heap.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class BitmapCache
{
	private static BitmapCache instance = null;
	private LruCache<String, Bitmap> cache = null;

	private BitmapCache()
	{
		cache = new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 8L));
	}

	public static synchronized BitmapCache getInstance()
	{
		if (null == instance)
		{
			instance = new BitmapCache();
		}
		return instance;
	}

	public Bitmap get(String key)
	{
		return cache.get(key);
	}

	public Bitmap put(String key, Bitmap bitmap)
	{
		return cache.put(key, bitmap);
	}

	class BitmapLruCache extends LruCache<String, Bitmap>
	{
		public BitmapLruCache(int maxSize)
		{
			super(maxSize);
		}

		@Override
		protected int sizeOf(String key, Bitmap value)
		{
			// Entries are sized in bytes to match that byte cap; e.g. a 100x50 ARGB_8888 bitmap
			// has 400-byte rows, so it counts 20000.
			return value.getRowBytes() * value.getHeight();
		}
	}
}
