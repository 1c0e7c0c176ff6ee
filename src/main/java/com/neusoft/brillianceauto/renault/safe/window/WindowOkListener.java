/*
 * Returns the committed window type and state as int extras, then closes the screen with
 * RESULT_OK.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class WindowOkListener implements ViewClickListener{
	final WindowActivity activity;
	
	WindowOkListener(WindowActivity activity){
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		Intent intent = new Intent();
		// Both values are read from preferences, not fields, and missing keys default to 0; once
		// WindowStateListener has written it, windowState is 0 or 1.
		intent.putExtra("windowType", activity.prefs.getInt("windowType", 0));
		intent.putExtra("windowState", activity.prefs.getInt("windowState", 0));
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		
	}

}
