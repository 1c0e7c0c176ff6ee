/*
 * Returns the committed whistle choices to the caller as string extras, then closes the screen
 * with RESULT_OK.
 */
package com.neusoft.brillianceauto.renault.safe.whistle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class WhistleOkListener implements ViewClickListener {
	final WhistleActivity activity;

	WhistleOkListener(WhistleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		Intent intent = new Intent();
		// Reads the committed index, not the activity field, and expects it to lie within 0..3;
		// index 1 gives "0.3s", which is trimmed to "0.3".
		int flashPosition = activity.prefs.getInt("flash_time", 0);
		String flashtime = activity.flashItems.get(flashPosition);
		flashtime = flashtime.substring(0, flashtime.length() - 1);
		intent.putExtra("flash_time_value", flashtime);
		// The cycle value is sent as the label itself, so stored index 0 is sent as "1".
		intent.putExtra("cycle_count_value", activity.cycleItems.get(activity.prefs.getInt("cycle_count", 0)));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();

	}

}
