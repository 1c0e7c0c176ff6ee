/*
 * Loads a user avatar into an ImageView from the server base URL plus the given name. It uses the
 * application's shared BitmapUtils, with the default avatar drawable shown both while loading and
 * on failure. The view's tag remembers the last requested URL, so a repeated call for the same
 * view and name starts no new load.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;

public class AvatarUtils {

	/**
	 * 显示用户头像
	 */
	public static void showUserAvatar(final ImageView imageView, final String
													  AvatarName) {
		// The URL is BASE_URL, a slash, then the name; e.g. name "a.png" gives BASE_URL +
		// "/a.png". A null name appends the text "null".
		String url = new StringBuilder(String.valueOf(ServerConfig.BASE_URL)).append("/")
			  .append(AvatarName).toString();

		BitmapUtils bitmapUtils = CustomApplication.getBitMapUtils();

		BitmapDisplayConfig config = new BitmapDisplayConfig();

		config.setLoadFailedDrawable(CustomApplication.getInstance().getResources().getDrawable(R.drawable.default_useravatar));

		config.setLoadingDrawable(CustomApplication.getInstance().getResources().getDrawable(R.drawable.default_useravatar));

		// Skips the request when this view already asked for this URL, e.g. a reused list row.
		// Setting the tag right after display keeps the check current for the next call.
		if(!url.equals(imageView.getTag())){
			bitmapUtils.display(imageView, url,config);
			imageView.setTag(url);
		}


	}

}
