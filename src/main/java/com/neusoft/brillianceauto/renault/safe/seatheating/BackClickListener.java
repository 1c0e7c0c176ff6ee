/*
 * Header back-button handler that finishes the seat heating activity directly, so the caller gets
 * the default canceled result and no levels.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener implements ViewClickListener {
		
		final SeatHeatingActivity activity;
		BackClickListener(SeatHeatingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void OnClick(View v) {
			activity.finish();
		}
		
	}
