/*
 * Confirms the gender dialog by sending the chosen gender to the server as a PUT request, and
 * SetGenderCallback handles the reply. The chosen value is kept on the activity so that the
 * callback can read it when the response arrives.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;
import android.widget.RadioButton;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import org.apache.http.entity.StringEntity;

class GenderDialogConfirmListener implements DialogClickListener {
	final PersonActivity activity;
	private final RadioButton radioButton;
	
	GenderDialogConfirmListener(PersonActivity activity,
			RadioButton radioButton) {
		this.activity = activity;
		this.radioButton = radioButton;
	}
	
	@Override
	public void OnClick(View view) {
		try {
			
			// The checked button gives "1" and any other state gives "0". The value is written to
			// activity.uploadPath before sending because SetGenderCallback reads it back to update
			// the label and the cached user.
			if (radioButton.isChecked()) {
				// 男
				activity.uploadPath = "1";
			} else {// 女
				activity.uploadPath = "0";
			}

			// The JSON body carries the user id and the gender, for example {"uid": id, "gender":
			// "1"}.
			JsonParams jsonParams = new JsonParams();
			jsonParams.addKeyValueParam("uid", CustomApplication.getUserInfo()
					.getId());
			jsonParams.addKeyValueParam("gender", activity.uploadPath);

			RequestParams params = CustomApplication.getRequestParamsInstance();
			String json = jsonParams.conver2StringJson();
			StringEntity entity = new StringEntity(json, "UTF-8");
			params.setBodyEntity(entity);
			activity.getHttp().send(HttpRequest.HttpMethod.PUT,
					CustomApplication.convertURL("user" + "/"
							+ CustomApplication.getUserInfo().getId()),
					params, new SetGenderCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the dialog closes even when building or sending the
		// request throws.
		activity.genderDialog.dismiss();

	}
}
