/*
 * Feedback screen that submits the user's suggestion text and shows a service hotline. onCreate
 * injects views, sets the header, then at once GETs the hotline through releaseWakeLock, and
 * SuggestionsHotlineCallback handles the reply. Tapping submit POSTs non-empty text as "advice",
 * with SuggestionsSubmitCallback handling the result. Tapping the hotline row dials whatever
 * number the hotline text view shows.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import org.apache.http.entity.StringEntity;

@ContentView(R.layout.activity_suggestions)
public class SuggestionsActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.et_suggetions)
	EditText suggestionEdit;
	@ViewInject(R.id.hotlinell)
	LinearLayout hotlineLayout;
	@ViewInject(R.id.hotlinenum)
	TextView hotlineNumber;
	@ResInject(id = R.string.suggestion, type = ResType.String)
	private String suggestionTitle;

	private void submitSuggestion( String suggestion ){
		// Null or empty text never reaches the server; the user gets the suggestion hint in a
		// dialog instead.
		if( TextUtils.isEmpty(suggestion) ){
			showAlertDialogOk( getString(R.string.suggestion_hint), getString(R.string.btn_ok) );
		}else{
			try {
				JsonParams jsonParams = new JsonParams();
				jsonParams.addKeyValueParam("advice", suggestion);

				RequestParams params = CustomApplication.getRequestParamsInstance();
				String paramsString = jsonParams.conver2StringJson();
				StringEntity entity = new StringEntity(paramsString, "UTF-8");
				params.setBodyEntity(entity);
				getHttp().send(HttpMethod.POST, CustomApplication.convertURL("user/advice"), params, new SuggestionsSubmitCallback(this));
			} catch (Exception e) {
				// Any exception while building or sending ends here: any progress dialog is
				// hidden, an error dialog is shown and the cause is logged.
				hideProgressDialog();
				showAlertDialogOk( getString(R.string.request_error_prompt), getString(R.string.btn_ok) );
				LogUtils.e("【建议上报】失败... : ", e);
			}
		}
	}

	private void acquireWakeLock(){
		headView.setHeadTitle(suggestionTitle);
		headView.setLeftClickListener(new SuggestionsBackClickListener(this));
	}

	private void releaseWakeLock(){
		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			getHttp().send(HttpMethod.GET, CustomApplication.convertURL("user/hotline"), params, new SuggestionsHotlineCallback(this));
		} catch (Exception e) {
			hideProgressDialog();
			showAlertDialogOk( getString(R.string.request_error_prompt), getString(R.string.btn_ok) );
			LogUtils.e("【获取服务热线号码】失败... : ", e);
		}
	}

	@OnClick({R.id.submitBtn, R.id.hotlinell})
	public void OnClick(View v){
		switch(v.getId()){
		case R.id.submitBtn:
			// The text is read as typed, without trimming, so whitespace-only input counts as
			// non-empty and is sent.
			String str = suggestionEdit.getText().toString();
			submitSuggestion(str);
			break;
		case R.id.hotlinell:
			String number = hotlineNumber.getText().toString();
			// Until the hotline reply fills the number view, it is empty and a tap does nothing;
			// once it is filled, a number such as "12345" becomes the URI "tel:12345".
			if( !TextUtils.isEmpty(number) ){
				// ACTION_CALL places the call directly, which requires the call-phone permission.
				startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + number)));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();
		// The hotline request starts as soon as the views are ready, without waiting for any user
		// action.
		releaseWakeLock();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}// End SuggestionsActivity
