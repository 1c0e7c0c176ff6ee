/*
 * Sub seat switch set to on: restyles the on/off pair so the on side shows selected, then commits
 * "subdriving" true, which onCreate reads to restore this look.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class SubOnClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		SubOnClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}


		@Override
		public void onClick(View v) {
			activity.subOffButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
			activity.subOnButton.setTextColor(activity.getResources().getColor(R.color.white));
			// This right-selected background and white on text are the same pair onCreate applies
			// when the stored state is on.
			activity.subSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_right);
			activity.editor.putBoolean("subdriving", true);
			activity.editor.commit();
			activity.mainOn=true;
			
		}
		
	}
