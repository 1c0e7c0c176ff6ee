/*
 * Handles the header's left button by finishing FlashLightActivity without setting a result, so
 * the launching activity gets RESULT_CANCELED unless a result was set earlier.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class CancelClickListener implements ViewClickListener {
	private final FlashLightActivity activity;

	CancelClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View paramView) {
		// 关闭界面
		activity.finish();  
	}
}
