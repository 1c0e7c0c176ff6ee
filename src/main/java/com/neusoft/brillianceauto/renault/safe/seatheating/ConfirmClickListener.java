/*
 * Confirm handler for the header's right text: returns both saved heat levels as label strings to
 * the caller, then closes the screen.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ConfirmClickListener implements ViewClickListener{
		final SeatHeatingActivity activity;

		ConfirmClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void OnClick(View v) {
			Intent intent = new Intent();
			// The wheels list each of three labels twice, so %3 folds a saved index 0 to 5 onto
			// the first copy (4 becomes 1), and trim drops the padding spaces.
			intent.putExtra("mainleve_value", activity.mainItems.get(activity.preferences.getInt("mainleve", 0)%3).trim());
			intent.putExtra("subleve_value", activity.subItems.get(activity.preferences.getInt("subleve", 0)%3).trim());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
