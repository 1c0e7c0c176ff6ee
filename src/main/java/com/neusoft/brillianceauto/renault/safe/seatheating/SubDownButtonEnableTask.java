/*
 * Posted by the sub down-arrow handler; View.postDelayed runs it on the UI thread, where it makes
 * that arrow clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import java.util.TimerTask;

class SubDownButtonEnableTask extends TimerTask{
		final SubLevelDownClickListener listener;

		SubDownButtonEnableTask(SubLevelDownClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			listener.activity.subDownArrow.setClickable(true);
		}
		
	}
