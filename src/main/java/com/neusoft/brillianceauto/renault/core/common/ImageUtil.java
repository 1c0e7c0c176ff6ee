/*
 * Helpers for taking or picking photos and keeping them on external storage. takeBigPicture builds
 * a camera intent whose output file sits under getDirPath and is named by the current time, and
 * choosePicture builds a gallery chooser. When the picker returns, retrievePath finds a local
 * path. It tries the result intent's data URI first, then the camera's output URI. convertToBitmap
 * decodes a file scaled down toward a target size. The savePhotoToSDCard overloads write a bitmap
 * as PNG only while external storage is mounted.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public final class ImageUtil
{
	private static Uri toFileUri(String path)
	{
		File file = new File(path);
		return Uri.fromFile(file);
	}

	/**
	 * Calls to getDirPath create the folder as a side effect; names differ only when calls are at
	 * least a millisecond apart.
	 */
	private static String newImageFilePath()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(getDirPath());
		sb.append("/");
		sb.append(System.currentTimeMillis());
		sb.append(".jpg");
		return sb.toString();
	}

	private static boolean fileExists(String path)
	{
		if (!TextUtils.isEmpty(path))
		{
			File file = new File(path);
			return file.exists();
		}

		return false;
	}

	/** 判断sd卡是否可以使用 **/
	public static boolean checkSDCardAvailable()
	{
		boolean bHasSD = false;
		String status = android.os.Environment.getExternalStorageState();
		if (status.equals(android.os.Environment.MEDIA_MOUNTED))
		{
			bHasSD = true;
		}

		return bHasSD;
	}

	/**
	 * 选择照片
	 *
	 * @return
	 */
	public static Intent choosePicture()
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		Intent wrapperIntent = Intent.createChooser(intent, null);
		return wrapperIntent;
	}

	/**
	 * 根据图片路径转为为bitmap对象
	 *
	 * @param path
	 * @return bitmap对象
	 */
	public final static Bitmap convertToBitmap(String path, int w, int h)
	{
		Bitmap bb = null;
		try
		{
			WeakReference weakRefBitmap = null;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// This first pass reads only the image size and allocates no pixels.
			opts.inJustDecodeBounds = true;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			BitmapFactory.decodeFile(path, opts);
			int width = opts.outWidth;
			int height = opts.outHeight;
			float scaleWidth = 0.f, scaleHeight = 0.f;
			// Scale is the larger source/target ratio, truncated: 1000x600 toward 400x400 gives
			// 2.5 and 1.5, so inSampleSize 2. When the image already fits, both stay 0, which
			// BitmapFactory treats as 1.
			if (width > w || height > h)
			{
				scaleWidth = ((float) width) / w;
				scaleHeight = ((float) height) / h;
			}
			int mscale = (int) Math.max(scaleWidth, scaleHeight);
			opts.inJustDecodeBounds = false; // 这里一定要将其设置回false，因为之前我们将其设置成了true
			opts.inSampleSize = mscale;
			weakRefBitmap = new WeakReference(BitmapFactory.decodeFile(path, opts));
			// If decoding returns null, createBitmap throws and the catch returns null instead.
			bb = Bitmap.createBitmap((Bitmap) weakRefBitmap.get(), 0, 0, ((Bitmap) weakRefBitmap.get()).getWidth(), ((Bitmap) weakRefBitmap.get()).getHeight(), null, true);
			if (bb == null)
			{
				return null;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
		return bb;
	}

	/**
	 * 获取图片存储目录
	 *
	 * @return 存储路径
	 */
	public static String getDirPath()
	{
		// The folder is created if absent, so callers can write straight into the returned path.
		String DirPath = Environment.getExternalStorageDirectory().getPath() + "/WebViewUploadImage";
		File dirFile = new File(DirPath);
		if (!dirFile.exists())
		{
			dirFile.mkdirs();
		}
		return DirPath;
	}

	public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent)
	{
		String path = null;

		try
		{
			if (null != dataIntent)
			{
				// image picked from gallery, drive, dropbox, etc
				Uri uri = dataIntent.getData();
				if (null != uri)
				{
					path = UriPathUtil.getPath(context, uri);
				}

				// fileExists is also false for a null or empty path, so an unresolvable data URI
				// falls through to the camera branch.
				if (!fileExists(path))
				{
					LogUtils.i("ImageUtil" + String.format("retrievePath failed from dataIntent:%s, extras:%s", dataIntent, dataIntent.getExtras()));
				}
				else
				{
					return path;
				}
			}

			if (null != sourceIntent)
			{
				// image picked from camera
				Uri uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				if (null != uri)
				{
					String scheme = uri.getScheme();
					// Only file-scheme URIs set path; otherwise path keeps whatever the data
					// branch resolved.
					if (null != scheme && scheme.startsWith("file"))
					{
						path = uri.getPath();
					}
				}

				if (!TextUtils.isEmpty(path))
				{
					File file = new File(path);
					// A missing camera file is only logged, and its path is still returned.
					if (!file.exists() || !file.isFile())
					{
						LogUtils.i("ImageUtil" + String.format("retrievePath file not found from sourceIntent path:%s", path));
					}
				}
			}
		}
		finally
		{
			// Runs on every exit, including the early return from the data branch.
			LogUtils.i("ImageUtil" + "retrievePath(" + sourceIntent + "," + dataIntent + ") ret: " + path);
		}

		return path;
	}

	/**
	 * 将Bitmap图片保存到SD卡
	 *
	 * @param* bitmap
	 */
	public static void savePhotoToSDCard(final Bitmap bitmap, final String path)
	{
		if (!checkSDCardAvailable())
		{
			return;
		}
		File file = new File(path);
		FileOutputStream fileOutputStream = null;
		try
		{
			fileOutputStream = new FileOutputStream(file);
			// PNG ignores the quality value; a null bitmap still leaves the empty file the stream
			// created.
			if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
			{
				fileOutputStream.flush();
			}
		}
		catch (Exception e)
		{
			// The partly written file is deleted when the write throws.
			file.delete();
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fileOutputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将Bitmap图片保存到SD卡
	 *
	 * @param* bitmap
	 */
	public static void savePhotoToSDCard(final Bitmap bitmap, final String filepath, final String filename)
	{
		if (!checkSDCardAvailable())
		{
			return;
		}
		// Works like the single-path overload, but joins filepath and filename into the target
		// file.
		File file = new File(filepath, filename);
		FileOutputStream fileOutputStream = null;
		try
		{
			fileOutputStream = new FileOutputStream(file);
			if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream))
			{
				fileOutputStream.flush();
			}
		}
		catch (Exception e)
		{
			file.delete();
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fileOutputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 拍照
	 *
	 * @return
	 */
	public static Intent takeBigPicture()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes to this URI, and retrievePath later reads it back from
		// EXTRA_OUTPUT.
		Uri imgUri = toFileUri(newImageFilePath());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
		return intent;
	}

}
