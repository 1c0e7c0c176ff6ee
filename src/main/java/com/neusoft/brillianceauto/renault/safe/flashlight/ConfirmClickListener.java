/*
 * Handles the header's confirm text: it puts the chosen flash duration and flash count into an
 * intent, returns it with RESULT_OK and closes FlashLightActivity. Both values are looked up by
 * the indexes that the wheel selection listeners saved in preferences.
 */
package com.neusoft.brillianceauto.renault.safe.flashlight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ConfirmClickListener implements ViewClickListener {
	private final FlashLightActivity activity;

	ConfirmClickListener(FlashLightActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View paramView) {
			// 返回所选的闪烁时间（去掉单位）和闪烁次数
			Intent intent = new Intent();
			String flash = activity.flashTimes.get(activity.preferences.getInt("flash_time", 0));
			// Drops the last character, the unit, so "0.3s" comes back as "0.3".
			intent.putExtra("flash_time_value", flash.substring(0,flash.length()-1));
			// The count goes back as its list text, so index 0 returns "1".
			intent.putExtra("cycle_count_value", activity.cycleCounts.get(activity.preferences.getInt("cycle_count", 0)));
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();  
	}
}
