/*
 * Stores each selected flash-count index in cycleCountInit and commits it to the "cycle_count"
 * preference, which ConfirmClickListener and the next onCreate read.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

/**
 * 闪烁次数切换时监听器
 */
class CycleCountSelectedListener implements OnItemSelectedListener {
	private final FlashLightActivity activity;

	CycleCountSelectedListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.cycleCountInit = index;
		activity.editor.putInt("cycle_count",index);
		activity.editor.commit();
	}
}
