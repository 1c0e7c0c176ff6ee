/*
 * Main wheel down-arrow handler: advances the tracked index, scrolls the wheel one item down, then
 * locks the arrow until a delayed task unlocks it.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

class MainLevelDownClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		MainLevelDownClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View v) {
			// Wraps at the end: with six items, index 5 goes to 0.
			if(activity.mainIndex == activity.mainItems.size()-1)
				activity.mainIndex = 0;
			else
				activity.mainIndex++;
			activity.mainLoopView.Selectdownitem();
			activity.mainDownArrow.setClickable(false);
			//执行定时器，500毫秒后激活按钮，防止频繁点击
			v.postDelayed(new MainDownButtonEnableTask(this), 500);
		}
		
	};
