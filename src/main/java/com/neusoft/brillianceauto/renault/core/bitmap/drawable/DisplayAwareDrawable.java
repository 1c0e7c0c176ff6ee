/*
 * Bitmap drawable that counts show and hide calls and recycles its bitmap once the count falls to
 * zero or below after at least one show.
 */
package com.neusoft.brillianceauto.renault.core.bitmap.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 能感知显示状态的位图：显示过且已没有任何 View 显示它时回收位图
 */
public class DisplayAwareDrawable extends BitmapDrawable {

	private int displayCount = 0;
	private boolean hasBeenDisplayed;

	public DisplayAwareDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	public synchronized void setIsDisplayed(boolean isDisplayed) {
		if (isDisplayed) {
			displayCount++;
			hasBeenDisplayed = true;
		} else {
			displayCount--;
		}
		Bitmap bitmap = getBitmap();
		// With show, show, hide the count is 1 and the bitmap stays. A second hide reaches 0 and
		// recycles it. A hide before any show never recycles.
		if (displayCount <= 0 && hasBeenDisplayed && bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
