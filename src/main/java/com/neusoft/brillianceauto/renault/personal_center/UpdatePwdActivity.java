/*
 * Login password change screen. clickBtn checks the fields in a fixed order and shows the first
 * failing rule in a dialog: each field must be non-empty, the confirmation must equal the new
 * password, and all three must pass the CommonUtils length and digit-letter checks. Only when
 * every rule passes does releaseWakeLock send a PUT. The body carries the Md5Utils.encode2String
 * form of the new password, the path ends with that form of the old one, and UpdatePwdCallback
 * handles the reply.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import org.apache.http.entity.StringEntity;

@ContentView(R.layout.activity_updatepwd)
public class UpdatePwdActivity extends BaseActivity { 

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.oldpwd)
	EditText oldPwdEdit;
	@ViewInject(R.id.newpwd)
	EditText newPwdEdit;
	@ViewInject(R.id.ensurenewpwd)
	EditText ensureNewPwdEdit;
	@ResInject(id = R.string.personal_updatepwd_title, type = ResType.String)
	private String updatePwdTitle;
	
	private void acquireWakeLock(){
		headView.setHeadTitle(updatePwdTitle);
		headView.setLeftClickListener(new UpdatePwdBackClickListener(this));
	}
	
	private void releaseWakeLock(){
		try {
			JsonParams jsonParams = new JsonParams();
			// Both values are read from the fields at send time, within the same click that has
			// just validated them.
			jsonParams.addKeyValueParam("password", Md5Utils.encode2String(newPwdEdit.getText().toString()));
			RequestParams params = CustomApplication.getRequestParamsInstance();
			String paramsString = jsonParams.conver2StringJson();
			StringEntity entity = new StringEntity(paramsString, "UTF-8");
			params.setBodyEntity(entity);
			getHttp().send(HttpMethod.PUT, CustomApplication.convertURL("user/modify/" + Md5Utils.encode2String(oldPwdEdit.getText().toString())), params, new UpdatePwdCallback(this));
		} catch (Exception e) {
			// Errors from encoding, building the entity or sending end here: any progress dialog
			// is hidden, the request error is shown and the cause is logged.
			hideProgressDialog();
			showAlertDialogOk( getString(R.string.request_error_prompt), getString(R.string.btn_ok) );
			LogUtils.e("【修改密码】失败... : ", e);
		}
	}
	
	@OnClick(R.id.btnOk)
	public void clickBtn(View v){
		// Only the first failure is reported; for example, an empty old password shows
		// please_input_oldpwd even when the other fields are also empty.
		if(oldPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.please_input_oldpwd, R.string.btn_ok);
		}else if(newPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.please_input_newpwd, R.string.btn_ok);
		}else if(ensureNewPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.ensure_new_pwd, R.string.btn_ok);
		}else if(!ensureNewPwdEdit.getText().toString().equals(newPwdEdit.getText().toString())){
			showAlertDialogOk(R.string.safepwd_not_same, R.string.btn_ok);
		}else if (!CommonUtils.checkPasswordLeng(oldPwdEdit.getText().toString())
				|| !CommonUtils.checkPasswordLeng(newPwdEdit.getText().toString())
				|| !CommonUtils.checkPasswordLeng(ensureNewPwdEdit.getText().toString()))
		{
			// Length is checked on all three fields, the old one included, so an old password
			// outside the allowed length blocks the change.
			showAlertDialogOk(R.string.checkpasswordresult, R.string.btn_ok);
		}
		else if (!CommonUtils.checkDigitLetter(oldPwdEdit.getText().toString())
				|| !CommonUtils.checkDigitLetter(newPwdEdit.getText().toString())
				|| !CommonUtils.checkDigitLetter(ensureNewPwdEdit.getText().toString())) {
			// The digit-letter rule is reached only after every length check has passed.
			showAlertDialogOk(R.string.checkpassworddigitletter,
					R.string.btn_ok);
		}else{
			releaseWakeLock();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();
	}
}// End UpdatePwdActivity
