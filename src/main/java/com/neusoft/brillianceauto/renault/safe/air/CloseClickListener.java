/*
 * Closes the air screen from the header's left button without setting a result; choices already
 * committed to preferences stay saved.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class CloseClickListener implements ViewClickListener {

	final AirActivity activity;
	
	CloseClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        activity.finish();

    }
}
