/*
 * Click handler that finishes the ManualActivity passed to its constructor, closing that screen on
 * any click.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ManualCloseListener implements ViewClickListener{
	final ManualActivity activity;
	ManualCloseListener( final ManualActivity inActivity){
		activity = inActivity;
	}
	@Override
	public void OnClick(View view) {
		activity.finish();
	}
}// end
