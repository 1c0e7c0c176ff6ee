/*
 * Receives the sub wheel's selected index, mirrors it into the activity and commits it under
 * "subleve", the key that onCreate and the confirm handler read back.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

class SubLevelSelectedListener implements OnItemSelectedListener{
		final SeatHeatingActivity activity;

		SubLevelSelectedListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void onItemSelected(int index) {
			activity.subLevel = index;
	
			activity.editor.putInt("subleve", index);
			activity.editor.commit();
		}
		
	}
