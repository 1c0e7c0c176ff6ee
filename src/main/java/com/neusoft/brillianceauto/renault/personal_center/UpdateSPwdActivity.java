/*
 * Security password change screen, built like the login password screen but without the
 * digit-letter rule. clickBtn shows the first failing check: each field must be non-empty, the
 * confirmation must equal the new value, and all three must pass CommonUtils.checkPasswordLeng.
 * When all pass, releaseWakeLock PUTs the encoded old and new security passwords to
 * "vehicle/change/safepwd", and UpdateSPwdCallback handles the reply.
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

@ContentView(R.layout.activity_updatespwd)
public class UpdateSPwdActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.oldpwd)
	EditText oldSecurityPwdEdit;
	@ViewInject(R.id.newpwd)
	EditText securityPwdEdit;
	@ViewInject(R.id.ensurenewpwd)
	EditText ensureSecurityPwdEdit;
	@ResInject(id = R.string.personal_updatespwd_title, type = ResType.String)
	private String updateSPwdTitle;

	private void acquireWakeLock(){
		headView.setHeadTitle(updateSPwdTitle);
		headView.setLeftClickListener(new UpdateSPwdBackClickListener(this));
	}

	private void releaseWakeLock(){
		try {
			JsonParams jsonParams = new JsonParams();
			// The old and new values both go in the JSON body, each passed through
			// Md5Utils.encode2String; the confirmation field is not sent, because it already
			// matched the new one.
			jsonParams.addKeyValueParam("old_security_pwd", Md5Utils.encode2String(oldSecurityPwdEdit.getText().toString()));
			jsonParams.addKeyValueParam("security_pwd", Md5Utils.encode2String(securityPwdEdit.getText().toString()));
			RequestParams params = CustomApplication.getRequestParamsInstance();
			String paramsString = jsonParams.conver2StringJson();
			StringEntity entity = new StringEntity(paramsString, "UTF-8");
			params.setBodyEntity(entity);
			getHttp().send(HttpMethod.PUT, CustomApplication.convertURL("vehicle/change/safepwd"), params, new UpdateSPwdCallback(this));
		} catch (Exception e) {
			// Any exception from encoding, building the entity or sending is caught here, which
			// closes any progress dialog and shows the request error.
			hideProgressDialog();
			showAlertDialogOk( getString(R.string.request_error_prompt), getString(R.string.btn_ok) );
			LogUtils.e("【修改安防密码】失败... : ", e);
		}
	}

	@OnClick(R.id.btnOk)
	public void clickBtn(View v){
		// Checks run in order and stop at the first failure; for example, a filled old field with
		// an empty new field shows please_input_newpwd.
		if(oldSecurityPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.please_input_oldpwd, R.string.btn_ok);
		}else if(securityPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.please_input_newpwd, R.string.btn_ok);
		}else if(ensureSecurityPwdEdit.getText().toString().equals("")){
			showAlertDialogOk(R.string.ensure_new_pwd, R.string.btn_ok);
		}else if(!ensureSecurityPwdEdit.getText().toString().equals(securityPwdEdit.getText().toString())){
			showAlertDialogOk(R.string.safepwd_not_same, R.string.btn_ok);
		}else if (!CommonUtils.checkPasswordLeng(oldSecurityPwdEdit.getText().toString())
				|| !CommonUtils.checkPasswordLeng(securityPwdEdit.getText().toString())
				|| !CommonUtils.checkPasswordLeng(ensureSecurityPwdEdit.getText().toString()))
		{
			// Unlike the login password screen, passing the length check is enough here; no
			// digit-letter check runs before sending.
			showAlertDialogOk(R.string.checkpasswordresult, R.string.btn_ok);
		}else {
			releaseWakeLock();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();
	}
}// End UpdateSPwdActivity
