/*
 * Receives the main wheel's selected index, mirrors it into the activity and commits it under
 * "mainleve", the key that onCreate and the confirm handler read back.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class MainLevelSelectedListener implements OnItemSelectedListener{
		final SeatHeatingActivity activity;

		MainLevelSelectedListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void onItemSelected(int index) {
			activity.mainLevel = index;
			activity.editor.putInt("mainleve", index);
			activity.editor.commit();
		}
		
	}
