/*
 * Sends an authorization for the current vehicle to the account typed in numberEdit, limited to a
 * begin and end time. Tapping either time field opens a TimePickerDialog with a begin or end
 * listener. The confirm button validates the inputs, then posts the vehicle id and the
 * Md5Utils-encoded security password to the vehicle's safepwd endpoint, handled by
 * VerifyPasswordCallback. submitAuthorization posts the account and both times as epoch
 * milliseconds to the authorization endpoint, handled by AccreditCallback. Both requests are sent
 * only while the vehicle module state is the real-name state.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.neusoft.brillianceauto.renault.VehicleModuleState;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.DateUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.widget.TimePickerDialog;

import org.apache.http.entity.StringEntity;

/**
 * [顶管授权]
 * 
 */
@ContentView(R.layout.activity_accredit)
public class AccreditActivity extends BaseActivity {
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.num_et)
	EditText numberEdit;// 账号（注册手机号）
	@ViewInject(R.id.begintv)
	TextView beginTimeView;// 开始时间
	@ViewInject(R.id.endtv)
	TextView endTimeView;// 结束时间
	@ViewInject(R.id.input_et)
	EditText inputEdit;// 密码
	@ViewInject(R.id.input_end_et)
	EditText inputEndEdit;// 再次输入
	@ResInject(id = R.string.personal_accredit, type = ResType.String)
	private String title;
	String pendingBeginTime;// 开始时间
	String pendingEndTime;// 结束时间
	/**
	 * Copy of the begin field's text, taken each time its picker opens.
	 */
	String selectedBeginTime = "";
	/**
	 * Copy of the end field's text, taken each time its picker opens.
	 */
	String selectedEndTime = "";
	/**
	 * At most one picker is kept. releaseWakeLock cancels the current one before a new one is
	 * created.
	 */
	public TimePickerDialog timePickerDialog = null;// 时间控件
	/**
	 * 初始化组件
	 */
	private void acquireWakeLock() {
		// The back listener receives this activity.
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new AccreditBackListener(
				this));

	}
	/**
	 * 释放控件
	 */
	private void releaseWakeLock() {
		// Does nothing when no picker is held. Otherwise it cancels the picker and drops the
		// reference.
		if (timePickerDialog!=null) {
			timePickerDialog.cancel();
			timePickerDialog=null;
		}
	}
	/**
	 * 核对输入信息
	 */
	private void registerReceivers() {
		// The password request is sent only when every check passes.
		if (validateInput()) {
			verifySafePwd();
		}
	}
	/**
	 * 核对输入信息的正确性
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, so only one alert shows: account,
		// begin time, end time, password, repeated password, then equality of the two. Text is
		// compared with the empty string as typed, so whitespace-only input passes.
		if (numberEdit.getText().toString().equals("")) {
			showAlertDialogOk(this.getString(R.string.please_input_tel),
					this.getString(R.string.btn_ok));
			return false;
		} else if (beginTimeView.getText().toString().equals("")) {
			showAlertDialogOk(this.getString(R.string.please_input_begin),
					this.getString(R.string.btn_ok));
			return false;
		} else if (endTimeView.getText().toString().equals("")) {
			showAlertDialogOk(this.getString(R.string.please_input_end),
					this.getString(R.string.btn_ok));
			return false;
		} else if (inputEdit.getText().toString().equals("")) {
			showAlertDialogOk(this.getString(R.string.please_input_safepwd),
					this.getString(R.string.btn_ok));
			return false;
		} else if (inputEndEdit.getText().toString().equals("")) {
			showAlertDialogOk(this.getString(R.string.please_input_safepwd),
					this.getString(R.string.btn_ok));
			return false;
		} else if (!inputEdit.getText().toString()
				.equals(inputEndEdit.getText().toString())) {
			showAlertDialogOk(this.getString(R.string.safepwd_not_same),
					this.getString(R.string.btn_ok));
			return false;
		}

		return true;
	}
	/**
	 * 1.验证安防密码
	 *  2.授权
	 */
	private void verifySafePwd() {
		// Returns without any alert when the vehicle module state is not the real-name state.
		if (CustomApplication.getVehicleModuleState() != VehicleModuleState.VehicleModuleState_RealName) {
			return;// 还没有实名认证
		}
		try {
			JsonParams params = new JsonParams();
			params.addKeyValueParam("vid", CustomApplication
					.getmVehicleModule().getId());
			// The password is passed through Md5Utils.encode2String before being sent, and only
			// that result goes in the body.
			params.addKeyValueParam("security_pwd",
					Md5Utils.encode2String(inputEdit.getText()
							.toString()));
			RequestParams requestParams = CustomApplication
					.getRequestParamsInstance();
			// 将参数转换成JSON字符串
			String jsonStr = params.conver2StringJson();
			// The body is the JSON string encoded as UTF-8. The URL embeds the vehicle id, so id
			// 42 gives vehicle/42/safepwd before convertURL is applied.
			requestParams.setBodyEntity(new StringEntity(jsonStr, "UTF-8"));
			LogUtils.d(CustomApplication.convertURL("vehicle/"
					+ CustomApplication.getmVehicleModule().getId()
					+ "/safepwd"));
			(this.getHttp()).send(
					HttpMethod.POST,
					CustomApplication.convertURL("vehicle/"
							+ CustomApplication.getmVehicleModule()
									.getId() + "/safepwd"),
					requestParams, new VerifyPasswordCallback(this));

		} catch (Exception e) {
			// Any failure while building or sending, such as a null vehicle module, hides the
			// progress dialog and shows a generic error alert.
			this.hideProgressDialog();
			this.showAlertDialogOk(
					this.getString(R.string.request_error_prompt),
					this.getString(R.string.btn_ok));
			LogUtils.e("\u3010\u9a8c\u8bc1\u5b89\u9632\u5bc6\u7801\u3011\u5931\u8d25... : ", e);
		}
	}
	/**
	 * 授权验证
	 */
	final void submitAuthorization() {
		if (CustomApplication.getVehicleModuleState() != VehicleModuleState.VehicleModuleState_RealName) {
			return;// 还没有实名认证
		}
		try {
			JsonParams params = new JsonParams();
			params.addKeyValueParam("vid", CustomApplication
					.getmVehicleModule().getId());
			params.addKeyValueParam("name", numberEdit.getText());

			// The picked text must match the yyyy-MM-dd HH:mm pattern. Both times are sent as
			// epoch milliseconds, and a parse failure lands in the catch block.
			long beginTime = DateUtils.parse(beginTimeView.getText()
					.toString(), "yyyy-MM-dd HH:mm").getTime();
			long endTime = DateUtils.parse(
					endTimeView.getText().toString(), "yyyy-MM-dd HH:mm")
					.getTime();
			params.addKeyValueParam("startTime", beginTime);
			params.addKeyValueParam("endTime", endTime);
			RequestParams requestParams = CustomApplication
					.getRequestParamsInstance();
			// 将参数转换成JSON字符串
			String jsonStr = params.conver2StringJson();
			// The JSON is logged before it is sent.
			LogUtils.d("jsonStr:" + jsonStr);
			requestParams.setBodyEntity(new StringEntity(jsonStr, "UTF-8"));
			(this.getHttp()).send(HttpMethod.POST, CustomApplication
					.convertURL("vehicle/authorization"), requestParams,
					new AccreditCallback(this));

		} catch (Exception e) {
			// Same fallback as the password request: hide progress, alert, and log.
			this.hideProgressDialog();
			this.showAlertDialogOk(
					this.getString(R.string.request_error_prompt),
					this.getString(R.string.btn_ok));
			LogUtils.e("\u3010\u6388\u6743\u3011\u5931\u8d25... : ", e);
		}
	}
	@OnClick({ R.id.begintv, R.id.endtv, R.id.ensurebtn })
	public void accreditClick(View view) {
		switch (view.getId()) {
		case R.id.begintv:
			// The current text is saved before any earlier picker is cancelled, and the listener
			// is attached after show().
			selectedBeginTime = beginTimeView.getText().toString();
			this.releaseWakeLock();
			timePickerDialog = new TimePickerDialog(this);
			timePickerDialog.show();
			timePickerDialog.setTimePickListener(new BeginTimePickListener(this));
			break;
		case R.id.endtv:
			// The end field follows the same sequence with its own listener.
			selectedEndTime = endTimeView.getText().toString();
			this.releaseWakeLock();
			timePickerDialog = new TimePickerDialog(this);
			timePickerDialog.show();
			timePickerDialog.setTimePickListener(new EndTimePickListener(this));
			break;
		case R.id.ensurebtn:
			// Confirm runs validation and, only if it passes, the password request.
			this.registerReceivers();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inject must come before acquireWakeLock, which reads the injected header and title.
		ViewUtils.inject(this);
		this.acquireWakeLock();
	}
}
