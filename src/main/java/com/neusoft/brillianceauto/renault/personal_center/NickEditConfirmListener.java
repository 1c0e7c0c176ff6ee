/*
 * Confirm handler for the nickname dialog in PersonActivity: it keeps the typed nickname in the
 * activity's cropPath field, and when it is non-empty sends it with the user id as JSON in a PUT
 * to user/<id>, letting NickUpdateCallback apply the result.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import org.apache.http.entity.StringEntity;

class NickEditConfirmListener implements DialogClickListener {

	final PersonActivity activity;
	private final EditText editText;

	NickEditConfirmListener(final PersonActivity activity,
			final EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void OnClick(View view) {
		try {
			activity.cropPath = editText.getText().toString();
			// TextUtils.isEmpty rejects both null and "", so an empty field gets the
			// nickname-error alert and no request is sent.
			if (!TextUtils.isEmpty(activity.cropPath)) {
				JsonParams params = new JsonParams();
				params.addKeyValueParam("uid", CustomApplication.getUserInfo()
						.getId());
				params.addKeyValueParam("nick", activity.cropPath);

				RequestParams requestParamsInstance = CustomApplication
						.getRequestParamsInstance();
				String conver2StringJson = params.conver2StringJson();
				requestParamsInstance.setBodyEntity(new StringEntity(
						conver2StringJson, "UTF-8"));
				activity.getHttp()
						.send(HttpMethod.PUT,

								CustomApplication.convertURL("user/"
										+ CustomApplication.getUserInfo()
												.getId()), requestParamsInstance,
								new NickUpdateCallback(this));
			} else {
				activity.showAlertDialogOk(
						activity.getString(R.string.request_nickname_error_prompt),
						activity.getString(R.string.btn_ok));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Dismissed on every path, including the empty-input alert and a caught exception, so the
		// user must reopen the dialog to retry.
		activity.nicknameDialog.dismiss();
	}

}
