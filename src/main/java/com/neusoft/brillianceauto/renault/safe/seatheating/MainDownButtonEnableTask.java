/*
 * Posted by the main down-arrow handler; View.postDelayed runs it on the UI thread, where it makes
 * that arrow clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import java.util.TimerTask;

class MainDownButtonEnableTask extends TimerTask{
		final MainLevelDownClickListener listener;

		MainDownButtonEnableTask(MainLevelDownClickListener listener){
			this.listener = listener;
		}
		@Override
		public void run() {
			listener.activity.mainDownArrow.setClickable(true);
		}
		
	}
