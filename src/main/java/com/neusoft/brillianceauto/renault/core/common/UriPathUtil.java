/*
 * Turns a Uri into a file path. A file Uri gives its path directly. A content Uri is queried for
 * the MediaStore DATA column of its first row. Any other scheme, an empty result or an exception
 * gives null.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 由图片的 Uri 取得文件路径
 */
public class UriPathUtil {

	public static String getPath(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
				}
			} catch (Exception e) {
				return null;
			} finally {
				// The cursor is closed on every path, including the early return and the
				// exception.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}
}
