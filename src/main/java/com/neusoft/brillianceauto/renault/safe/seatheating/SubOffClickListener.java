/*
 * Sub seat switch set to off: restyles the on/off pair so the off side shows selected, then
 * commits "subdriving" false, which onCreate reads to restore this look.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class SubOffClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		SubOffClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}

		@Override
		public void onClick(View v) {
			activity.subOffButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.subOnButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
			// This left-selected background and white off text are the same pair onCreate applies
			// when the stored state is off.
			activity.subSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_left);
			activity.editor.putBoolean("subdriving", false);
			activity.editor.commit();
			activity.mainOn=false;
			
		}
		
	}
