/*
 * Confirm handler for the verification-code dialog. A non-empty code is sent with the stored phone
 * and password to activity.verifyPhone, then the credentials are cleared and the dialog is
 * dismissed. An empty code keeps the dialog open and shows a short toast instead.
 */
package com.neusoft.brillianceauto.renault;

import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

class ValidateCodeConfirmListener implements DialogClickListener {
	/********************************************
	 * 构造函数
	 *******************************************/
	ValidateCodeConfirmListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void OnClick(View v) {
		// 取得验证码
		String validateCode = activity.codeInput.getText().toString();
		// 如果有验证码,进行验证
		if (!validateCode.equals("")) {
			// 验证验证码
			activity.verifyPhone(activity.phone, activity. password, validateCode);
			// 重置用户名密码
			activity.phone = "";
			// Cleared only after verifyPhone has read them; clearing first would pass empty
			// credentials.
			activity.password = "";
			// 隐藏窗口
			activity.codeDialog.dismiss();
		}
		// 提示输入验证码
		else {
			// 提示消息
			Toast.makeText(activity,
					activity.getResources().getString(R.string.validateCode_dialog_null),
					Toast.LENGTH_SHORT).show();
		}

	}

}
