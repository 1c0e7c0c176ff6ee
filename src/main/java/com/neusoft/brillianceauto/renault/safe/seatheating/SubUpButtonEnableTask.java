/*
 * Posted by the sub up-arrow handler; View.postDelayed runs it on the UI thread, where it makes
 * that arrow clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import java.util.TimerTask;

class SubUpButtonEnableTask extends TimerTask{
		final SubLevelUpClickListener listener;

		SubUpButtonEnableTask(SubLevelUpClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			listener.activity.subUpArrow.setClickable(true);
		}
		
	}
