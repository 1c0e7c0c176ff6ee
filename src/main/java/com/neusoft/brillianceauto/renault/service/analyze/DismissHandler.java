/*
 * Message handler that closes the day, week or month picker popup of DrivingBehavior2Activty,
 * chosen by msg.what; the picker listeners post these codes right after requesting a report. A
 * null popup or a code matching none of the three does nothing.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final DrivingBehavior2Activty activity;

	DismissHandler(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	    if(msg.what==DrivingBehavior2Activty.DAY_TYPE){//天
	    	if (activity.dayPopup != null) {
	    		activity.dayPopup.dismiss();
			}
	    } else if (msg.what==DrivingBehavior2Activty.WEEK_TYPE) {//周
	    	if (activity.weekPopup != null) {
				activity.weekPopup.dismiss();
			}
	    } else if (msg.what==DrivingBehavior2Activty.MOON_TYPE) {//月
	    	if (activity.moonPopup != null) {
				activity.moonPopup.dismiss();
			}
	    }
	}
}
