/*
 * Closes the window screen from the header's left button without setting a result; earlier commits
 * to preferences remain.
 */
package com.neusoft.brillianceauto.renault.safe.window;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class WindowBackListener implements ViewClickListener{
	final WindowActivity activity;
	
	WindowBackListener(WindowActivity activity){
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		activity.finish();
		
	}

}
