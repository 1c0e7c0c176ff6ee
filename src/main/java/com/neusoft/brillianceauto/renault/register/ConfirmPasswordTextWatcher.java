/*
 * Keeps the confirm-password field limited to ASCII letters and digits by rolling any other edit
 * back to the last accepted text, which is stored on the activity.
 */
package com.neusoft.brillianceauto.renault.register;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmPasswordTextWatcher implements TextWatcher {
	final RegisterActivity activity;
	ConfirmPasswordTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String str = s.toString();
		// Clearing the field resets the stored text; otherwise a changed value is kept only if
		// isAlphanumeric accepts it, so typing "ab#" after "ab" puts "ab" back with the cursor at
		// 2.
		if (!"".equals(s.toString())) {
			// The equality check stops the rollback from looping, because setText fires this
			// callback again with the stored text, which then matches and does nothing.
			if (!activity.lastConfirmPassword.equals(str)) {
				if (!activity.isAlphanumeric(str)) {
					activity.confirmPassword.setText(activity.lastConfirmPassword);
					activity.confirmPassword.setSelection(activity.lastConfirmPassword
							.length());
				} else {
					activity.lastConfirmPassword = str;
				}
			}
		} else {
			activity.lastConfirmPassword = "";
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
