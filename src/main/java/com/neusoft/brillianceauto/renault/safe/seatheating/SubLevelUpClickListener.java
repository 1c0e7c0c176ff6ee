/*
 * Sub wheel up-arrow handler: steps the tracked index back, scrolls the wheel one item up, then
 * locks the arrow until a delayed task unlocks it.
 */
package com.neusoft.brillianceauto.renault.safe.seatheating;

import android.view.View;

class SubLevelUpClickListener implements View.OnClickListener{
		final SeatHeatingActivity activity;

		SubLevelUpClickListener(SeatHeatingActivity activity){
			this.activity=activity;
		}
		@Override
		public void onClick(View v) {
			// Wraps at the start: index 0 goes to size-1, which is 5 for six items.
			if(activity.subIndex == 0)
				activity.subIndex =  activity.subItems.size()-1;
			else
				activity.subIndex--;
			activity.subLoopView.Selectupitem();
			activity.subUpArrow.setClickable(false);
			//执行定时器，500毫秒后激活按钮，防止频繁点击
			v.postDelayed(new SubUpButtonEnableTask(this), 500);
		}
		
	};
