/*
 * Handles both steps of the find-car request. With verifying true, a "success" status sends the
 * command through the activity and the flow continues. Every other outcome ends it:
 * SafeFragment.setB_isnt gets false, progress is hidden and a result dialog is shown.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;

import java.util.Map;

/**
 * 寻车的安全密码验证(verifying)和指令下发的回调：验证通过后下发指令，其余情况显示结果。
 */
class FindCarCommandCallback extends RequestCallBack<String> {
	final SmartCarFoundActivity activity;
	final boolean verifying;

	FindCarCommandCallback(SmartCarFoundActivity activity, boolean verifying) {
		this.activity = activity;
		this.verifying = verifying;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A network failure ends the flow at either step with the generic network error.
		SafeFragment.setB_isnt(false);
		activity.hideProgressDialog();
		activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Map<String, String> dataMap = responseInfo.parseMapData();
		// Only the exact status "success" counts. Any other or missing status is a failure.
		boolean success = "success".equals(dataMap.get("status"));
		// Returns without hiding progress, so the dialog stays up through the command request.
		if (success && verifying) {
			activity.sendFindCarCommand();
			return;
		}
		SafeFragment.setB_isnt(false);
		activity.hideProgressDialog();
		String message = dataMap.get("message");
		// An empty or missing server message falls back to a resource text. Checks run in this
		// order: success, then failed verification, then failed command. A failed status while
		// verifying, with no message, shows Remote_code_issued_f.
		if (message == null || message.equals("")) {
			message = activity.getString(success ? R.string.Remote_commands_issued_t
					: verifying ? R.string.Remote_code_issued_f : R.string.Remote_commands_issued_f);
		}
		activity.showAlertDialogOk(message, R.string.btn_ok);
	}
}
