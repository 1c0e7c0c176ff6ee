/*
 * Confirm handler for the name edit dialog in PersonActivity: it stores the typed text in the
 * activity's pictureName, sends it as a JSON body in a PUT to user/<id>, and lets
 * NameUpdateCallback show the result.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import org.apache.http.entity.StringEntity;

class NameEditConfirmListener implements DialogClickListener {

	final PersonActivity activity;
	private final EditText editText;

	NameEditConfirmListener(final PersonActivity activity,
			final EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void OnClick(View view) {
		try {
			// pictureName is written before the request so NameUpdateCallback can copy it into
			// nameTextView on success; the text is sent as is, with no emptiness check.
			activity.pictureName = editText.getText().toString();
			JsonParams params = new JsonParams();
			params.addKeyValueParam("uid", CustomApplication.getUserInfo()
					.getId());
			params.addKeyValueParam("name", activity.pictureName);

			RequestParams requestParamsInstance = CustomApplication
					.getRequestParamsInstance();
			String conver2StringJson = params.conver2StringJson();
			requestParamsInstance.setBodyEntity(new StringEntity(
					conver2StringJson, "UTF-8"));
			activity.getHttp().send(
					HttpMethod.PUT,
					CustomApplication.convertURL("user/"
							+ CustomApplication.getUserInfo().getId()),
					requestParamsInstance, new NameUpdateCallback(this));
		} catch (Exception e) {
			// A failure while building the body is only printed; the dialog still closes below and
			// no alert is shown.
			e.printStackTrace();
		}
		activity.nameDialog.dismiss();
	}

}
