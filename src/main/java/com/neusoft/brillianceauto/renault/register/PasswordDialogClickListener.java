/*
 * Passes a tap on the password dialog's confirm button to the activity's submitRegister, which
 * checks both passwords and posts the registration.
 */
package com.neusoft.brillianceauto.renault.register;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class PasswordDialogClickListener implements DialogClickListener {
	
	final RegisterActivity activity;
	
	PasswordDialogClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View $btn) {
		
		LogUtils.d("okkkkkk! ");
		
		activity.submitRegister();
	}

}
