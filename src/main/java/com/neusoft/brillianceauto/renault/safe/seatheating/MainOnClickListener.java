/*
 * Main seat switch set to on: restyles the on/off pair so the on side shows selected, then commits
 * "maindriving" true, which onCreate reads to restore this look.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

import com.neusoft.brillianceauto.renault.R;

class MainOnClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		MainOnClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}


		@Override
		public void onClick(View v) {
			activity.mainOnButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.mainOffButton.setTextColor(activity.getResources().getColor(R.color.bule_safe));
			// This right-selected background and white on text are the same pair onCreate applies
			// when the stored state is on.
			activity.mainSwitchLayout.setBackgroundResource(R.drawable.air_condition_select_right);
			activity.editor.putBoolean("maindriving", true);
			activity.editor.commit();
			activity.subOn=true;
			
		}
	}
