/*
 * Tapping any page of the image viewer closes ShowBigImage by passing its class to AppManager.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.base.AppManager;
import com.neusoft.brillianceauto.renault.widget.photoview.PhotoViewAttacher;

class ImageTapListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ImagePagerAdapter adapter;

	ImageTapListener(ImagePagerAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onPhotoTap(View view, float x, float y) {
		AppManager.getAppManager().finishActivity(ShowBigImage.class);
	}
}
