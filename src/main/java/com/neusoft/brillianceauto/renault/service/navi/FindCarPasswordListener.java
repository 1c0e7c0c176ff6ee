package com.neusoft.brillianceauto.renault.service.navi;

import android.view.View;
import android.widget.EditText;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

/**
 * 寻车指令的安全密码确认：6 到 20 位才发送验证。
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
		if (password.equals("")) {
			activity.showToask(R.string.service_input_safepwd);
		} else if (password.length() < 6 || password.length() > 20) {
			activity.showToask(R.string.checkspasswordresult);
		} else {
			activity.sendSafePassword(password);
			activity.passwordDialog.dismiss();
		}
	}
}
