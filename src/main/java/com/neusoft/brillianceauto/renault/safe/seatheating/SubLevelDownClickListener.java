/*
 * Sub wheel down-arrow handler: advances the tracked index, scrolls the wheel one item down, then
 * locks the arrow until a delayed task unlocks it.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

class SubLevelDownClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		SubLevelDownClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View v) {
			// Wraps at the end: with six items, index 5 goes to 0.
			if(activity.subIndex == activity.subItems.size()-1)
				activity.subIndex = 0;
			else
				activity.subIndex++;
			activity.subLoopView.Selectdownitem();
			activity.subDownArrow.setClickable(false);
			//执行定时器，500毫秒后激活按钮，防止频繁点击
			v.postDelayed(new SubDownButtonEnableTask(this), 500);
		}
		
	};
