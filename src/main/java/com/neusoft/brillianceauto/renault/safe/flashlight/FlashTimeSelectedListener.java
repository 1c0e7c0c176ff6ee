/*
 * Stores each selected flash-duration index in flashTimeInit and commits it to the "flash_time"
 * preference, which ConfirmClickListener and the next onCreate read.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

/**
 * 闪烁时间切换时监听器
 */
class FlashTimeSelectedListener implements OnItemSelectedListener {
	private final FlashLightActivity activity;

	FlashTimeSelectedListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.flashTimeInit = index;
		activity.editor.putInt("flash_time",index);
		activity.editor.commit();
	}
}
