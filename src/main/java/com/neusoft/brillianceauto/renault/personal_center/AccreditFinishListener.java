/*
 * Dialog button listener that finishes the AccreditActivity held by the given AccreditCallback,
 * whichever button index is passed.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class AccreditFinishListener implements DialogInterface.OnClickListener {
	
	final AccreditCallback callback;
	
	AccreditFinishListener(final AccreditCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.finish();
	}
	
}
