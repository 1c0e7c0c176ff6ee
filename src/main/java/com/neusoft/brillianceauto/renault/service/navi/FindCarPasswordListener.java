/*
 * Confirm listener for the find-car password dialog. It hides the keyboard, reads the typed
 * password and checks it with SafeFragment.checkSafePassword. A passing password is sent for
 * verification; otherwise the returned code is shown.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.view.View;
import android.widget.EditText;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;

/**
 * 寻车指令的安全密码确认：与遥控页面同一检查，通过才发送验证。
 */
class FindCarPasswordListener implements DialogClickListener {
	final SmartCarFoundActivity activity;

	FindCarPasswordListener(SmartCarFoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		activity.hideSoftInput(v);
		String password = ((EditText) activity.passwordDialog.getContentView()
				.findViewById(R.id.inputet)).getText().toString();
		int error = SafeFragment.checkSafePassword(password);
		// Zero means the check passed. Any other value goes to showToask.
		if (error == 0) {
			activity.sendSafePassword(password);
			// The dialog closes only on success, so a rejected password can be typed again.
			activity.passwordDialog.dismiss();
		} else {
			activity.showToask(error);
		}
	}
}
