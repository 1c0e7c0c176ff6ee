/*
 * Applies the confirm field's rule to the password field: edits that are not all letters or digits
 * roll back to lastPassword, which is kept on the activity.
 */
package com.neusoft.brillianceauto.renault.register;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {

	final RegisterActivity activity;

	PasswordTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String str = s.toString();
		if (!"".equals(s.toString())) {
			// Unchanged text is skipped so the rollback's own setText does not recurse, and input
			// such as "a1!" reverts to the stored "a1".
			if (!activity.lastPassword.equals(str)) {
				if (!activity.isAlphanumeric(str)) {
					activity.password.setText(activity.lastPassword);
					activity.password.setSelection(activity.lastPassword.length());
				} else {
					activity.lastPassword = str;
				}
			}
		} else {
			activity.lastPassword = "";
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
