/*
 * An activity that only shows a resend-message confirmation with OK and cancel buttons, each wired
 * to its own listener class. It reads a "position" extra that the OK listener returns to the
 * caller, and any touch that reaches the activity closes it.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.os.Bundle;
import android.view.MotionEvent;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;

public class ChatAlertDialog extends BaseActivity {
	
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Gives -1 when the extra is absent; the OK listener treats -1 as no position to record.
		position=getIntent().getIntExtra("position", -1);
		showAlertDialog(getString(R.string.resend_msg), getString(R.string.btn_ok), getString(R.string.btn_cancel), new ChatAlertDialogOkListener(this), new ChatAlertDialogCancelListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch events not consumed by the dialog finish the activity without setting a result.
		finish();
		return true;
	}
}
