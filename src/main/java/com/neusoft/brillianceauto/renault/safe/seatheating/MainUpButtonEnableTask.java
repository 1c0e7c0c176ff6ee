/*
 * Posted by the main up-arrow handler; View.postDelayed runs it on the UI thread, where it makes
 * that arrow clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import java.util.TimerTask;

class MainUpButtonEnableTask extends TimerTask{
		final MainLevelUpClickListener listener;

		MainUpButtonEnableTask(MainLevelUpClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			listener.activity.mainUpArrow.setClickable(true);
		}
		
	}
