/*
 * Main seat switch set to off: restyles the on/off pair so the off side shows selected, then
 * commits "maindriving" false, which onCreate reads to restore this look.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class MainOffClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		MainOffClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}

		@Override
		public void onClick(View v) {
			activity.mainOnButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
			activity.mainOffButton.setTextColor(activity.getResources().getColor(R.color.white));
			// This left-selected background and white off text are the same pair onCreate applies
			// when the stored state is off.
			activity.mainSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_left);
			activity.editor.putBoolean("maindriving", false);
			activity.editor.commit();
			activity.subOn=false;
		}
	}
