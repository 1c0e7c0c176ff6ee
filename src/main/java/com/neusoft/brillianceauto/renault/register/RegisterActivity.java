/*
 * Runs phone registration in three steps. First the user requests an SMS code. Then the phone
 * number and code are sent for checking, and on success the password dialog opens, whose confirm
 * button posts the account. Each request goes through getHttp() with a callback object that holds
 * this activity and reads or writes its package-private fields: the password fields, the last
 * accepted texts, passwordDialog, countDownTimer and validateCodeBtn. onCreate must run before any
 * handler, since it injects views from the main layout, the dialog content and the terms popup.
 */
package com.neusoft.brillianceauto.renault.register;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import org.apache.http.entity.StringEntity;

import java.util.regex.Pattern;

/**
 * 注册页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class RegisterActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	private CustomHeadView headView;

	@ViewInject(R.id.userName)
	private EditText userName;

	@ViewInject(R.id.validateCode)
	private EditText validateCode;

	/**
	 * Package-private so VerifyCodeCountDownTimer can disable it and show the seconds left.
	 */
	@ViewInject(R.id.validateCodeBtn)
	Button validateCodeBtn;

	@ViewInject(R.id.agreeProtocol)
	private CheckBox agreeProtocol;

	@ViewInject(R.id.password)
	EditText password;

	@ViewInject(R.id.confirmPassword)
	EditText confirmPassword;
	
	@ViewInject(R.id.protocolWebView)
	private WebView protocolWebView;

	// 密码设置对话框视图
	private View passwordDialogView;

	// 密码设置对话框
	ConfirmDialog passwordDialog;

	// 服务条款展示框
	private PopupWindow protocolPopup;

	// 验证码倒计时
	CountDownTimer countDownTimer;

	/**
	 * The last text each password field accepted; the watchers restore it on invalid input and
	 * reset it to empty when the field is cleared.
	 */
	String lastPassword = "";
	String lastConfirmPassword = "";

	/***********************************************************************************************************************************
	 * UI事件代理处理方法处理方法
	 **********************************************************************************************************************************/

	/**
	 * 根据配置事件集合处理(获取验证码、单选框变化、查看服务条款)
	 * 
	 * @param view
	 */
	@OnClick(value = { R.id.validateCodeBtn, R.id.agreeProtocolTxt, R.id.protocol })
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.validateCodeBtn:
			// An empty phone number shows a prompt and sends nothing; any other text goes into the
			// code request URL as typed.
			if ("".equals(userName.getText().toString())) {
				// 手机号码为空
				showAlertDialogOk(R.string.login_prompt_username, R.string.btn_ok);
				return;
			} else {
				// releaseWakeLock sends the SMS code GET, and VerifyCodeRequestCallBack starts the
				// two-minute countdown when the request starts.
				releaseWakeLock();
			}
			break;
		case R.id.agreeProtocolTxt:
			// Tapping the label toggles the checkbox, so the text works as part of the box.
			if (agreeProtocol.isChecked()) {
				// 选中：设置为未选中
				agreeProtocol.setChecked(false);
			} else {
				// 未选中：设置为选中
				agreeProtocol.setChecked(true);
			}
			break;
		case R.id.protocol:
			LogUtils.d("【注册】[服务条款] 查看...");
			// The popup opens only when it exists and is not already showing. It is sized on every
			// opening to 90% by 85% of the screen, so a 1080x1920 display gives 972x1632.
			if (!(protocolPopup == null || protocolPopup.isShowing())) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindow().getWindowManager().getDefaultDisplay()
						.getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				protocolPopup.setWidth((int) (screenWidth * 0.9));
				protocolPopup.setHeight((int) (screenHeight * 0.85));
				protocolPopup.update();
				protocolPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
			break;
		}
	}

	/**
	 * 注册事件回调处理
	 * 
	 * @param view
	 */
	@OnClick(R.id.register)
	public void onRegister(View view) {

		// userName:联系电话
		if ("".equals(userName.getText().toString())) {
			// 手机号码为空
			showAlertDialogOk(R.string.login_prompt_username, R.string.btn_ok);
			// The checks run in order and stop at the first failure: phone number, then code, then
			// agreement to the terms. Passing all three sends the phone and code for checking
			// through registerReceivers.
			return;
		}

		// validateCode:验证码
		else if ("".equals(validateCode.getText().toString())) {
			// 验证码为空
			showAlertDialogOk(R.string.register_prompt_validata_code,
					R.string.btn_ok);
			return;
		}

		// 同意服务条款
		else if (!agreeProtocol.isChecked()) {
			// 同意服务条款未选中
			showAlertDialogOk(R.string.register_prompt_protocol,
					R.string.btn_ok);
			return;
		}

		// 以上验证通过后发送验证码验证请求
		registerReceivers();
	}

	/***********************************************************************************************************************************
	 * override記述
	 **********************************************************************************************************************************/

	/**
	 * Activity創建時操作
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_main);

		// 视图注解使用设定
		ViewUtils.inject(this);

		// 页面顶部初始化
		acquireWakeLock();

		// 密码设定对话框
		passwordDialog = new ConfirmDialog(this, R.layout.register_pwd);
		passwordDialog.setPositiveBtnText(getString(R.string.ok));
		passwordDialog.setNegativeBtnText(getString(R.string.cancel));
		// 点击回调
		PasswordDialogClickListener $okClickLisener = new PasswordDialogClickListener(this);
		// PasswordDialogClickListener routes the dialog's confirm button to submitRegister.
		passwordDialog.set$okClickLisener($okClickLisener);
		// 视图结构
		passwordDialogView = passwordDialog.getContentView();
		// A second xUtils injection against the dialog's content view binds the annotated fields
		// whose ids are found in that view.
		ViewUtils.inject(this, passwordDialogView);

		// 服务条款popup界面
		View protocolPop = getLayoutInflater().inflate(R.layout.register_protocol, null);
		// The same injection against the popup's inflated layout binds fields found there.
		ViewUtils.inject(this, protocolPop);
		// 服务条款popup
		protocolPopup = new PopupWindow(protocolPop);
		protocolPopup.setBackgroundDrawable(new ColorDrawable(android.R.color.black));
		protocolPopup.setOutsideTouchable(true);
		protocolPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		protocolPopup.setTouchable(true);
		protocolPopup.setFocusable(true);
		// webview界面初始化
		WebSettings webSettings = protocolWebView.getSettings();
		webSettings.setSupportZoom(true); //是否可以缩放
		webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮.
		webSettings.setDisplayZoomControls(false); // 设置不显示缩放按钮
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setJavaScriptEnabled(true);  //设置使用够执行JS脚本
		webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
		// With caching off, the terms page is fetched fresh each time it loads.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		protocolWebView.setInitialScale(100);
		// 加载网页
		protocolWebView.loadUrl(ServerConfig.serverHome + "/" + "registerAgreement");
		protocolWebView.setHorizontalScrollBarEnabled(false);
		protocolWebView.setVerticalScrollBarEnabled(false);
		// RegisterWebViewClient keeps link taps inside this WebView and cancels loads that hit
		// certificate errors.
		protocolWebView.setWebViewClient(new RegisterWebViewClient(this));

		// 密码设定时限制为字母与数字组合
		password.addTextChangedListener(new PasswordTextWatcher(this));
		// Both watchers use isAlphanumeric, and each keeps its own last accepted value on this
		// activity.
		confirmPassword.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
	}

	/***********************************************************************************************************************************
	 * 私有方法
	 **********************************************************************************************************************************/

	/**
	 * 设置页面顶部
	 */
	private void acquireWakeLock() {
		// 页面顶部title
		headView.setHeadTitle(R.string.register_head_title);
		// 左侧返回按钮使用
		headView.setLeftBtnVisibility(View.VISIBLE);
		// 右侧设定按钮隐藏
		headView.setRightBtnVisibility(View.GONE);
		// 右侧Txt不显示
		headView.setRightTxtVisibility(View.GONE);
		// 注册左侧按钮动作，点击使用的动作
		headView.setLeftClickListener(new HeadBackClickListener(this));
	}

	/**
	 * 发送验证码请求
	 * 
	 */
	private void releaseWakeLock() {
		// 发送请求url生成
		String url = CustomApplication.convertURL("user/0/phone/"
				+ userName.getText().toString() + "/verify" + "?webflag=1");

		// 发送请求
		getHttp().send(HttpMethod.GET, url,
				CustomApplication.getRequestParamsInstance(false),
				new VerifyCodeRequestCallBack(this));
	}

	/**
	 * 发送注册请求(验证码验证)
	 * 
	 */
	private void registerReceivers() {
		// 注册url生成
		String url = CustomApplication.convertURL("user/0/phone/"
				+ userName.getText().toString() + "/verify/"
				+ validateCode.getText().toString() + "?" + "webflag=1");

		// 发送请求
		getHttp().send(HttpMethod.GET, url,
				CustomApplication.getRequestParamsInstance(false),
				new ValidateCodeRequestCallBack(this));
	}

	/**
	 * 验证字符串是否是数字或英文
	 */
	boolean isAlphanumeric(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)) == true
					|| Character.isLetter(str.charAt(i)) == true) {
				continue;
			}
		}
		// Only the regex decides the result. It needs one or more ASCII letters or digits, so
		// "abc123" passes while "" and "ab c" fail.
		Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
		return pattern.matcher(str).matches();
	}

	/**
	 * submit提交注册
	 */
	void submitRegister() {
		// Stops at the first failed check and shows its prompt. The checks are: both fields
		// filled, both equal, both passing CommonUtils.checkPasswordLeng, then both passing
		// checkDigitLetter. Only after that is the JSON body built and posted.
		try {

			// 密码为空验证
			if ("".equals(password.getText().toString())) {
				// 密码为空
				showAlertDialogOk(R.string.register_prompt_password,
						R.string.btn_ok);
				return;
			}

			// 验证密码为空
			else if ("".equals(confirmPassword.getText().toString())) {
				// 验证密码为空
				showAlertDialogOk(R.string.register_prompt_password_again,
						R.string.btn_ok);
				return;
			}

			// 两次密码相同验证
			else if (!password.getText().toString()
					.equals(confirmPassword.getText().toString())) {
				// 两次密码不同
				showAlertDialogOk(R.string.register_prompt_password_not_same,
						R.string.btn_ok);
				return;
			}
			
			// 密码长度验证
			else if( !CommonUtils.checkPasswordLeng(password.getText().toString())||
					!CommonUtils.checkPasswordLeng(confirmPassword.getText().toString())){
				// 密码格式不正确
				showAlertDialogOk(R.string.checkpasswordresult, R.string.btn_ok);
				return;
			}
			// 密码字母数字验证
			else if (!CommonUtils.checkDigitLetter(password.getText().toString())||
					!CommonUtils.checkDigitLetter(confirmPassword.getText().toString())){
				// 密码格式不正确
				showAlertDialogOk(R.string.checkpassworddigitletter, R.string.btn_ok);
				return;
			}

			// 通过以上两个验证后
			// json串生成
			JsonParams jsonParams = new JsonParams();

			// 用户名（用注册的手机号）
			jsonParams.addKeyValueParam("name", userName
							.getText().toString().trim());
			// 昵称（用注册的手机号）
			jsonParams.addKeyValueParam("nick", userName
							.getText().toString().trim());
			// 手机号
			jsonParams.addKeyValueParam("phone", userName
							.getText().toString().trim());
			// 密码（MD5加密）
			jsonParams.addKeyValueParam("password", Md5Utils
							.encode2String(password.getText().toString().trim()));

			// 串转换为字符串
			String jsonStr = jsonParams.conver2StringJson();

			// 通信参数生成
			RequestParams params = CustomApplication
					.getRequestParamsInstance(false);
			// The body carries the trimmed phone number as name, nick and phone, plus
			// Md5Utils.encode2String of the trimmed password, and is sent as UTF-8.
			params.setBodyEntity(new StringEntity(jsonStr, "UTF-8"));

			// 注册post请求
			getHttp().send(
					HttpMethod.POST,
					CustomApplication.convertURL("/user?webflag=1"), params,
					new RegisterRequestCallBack(this));

		} catch (Exception e) {
			// 注册失败
			hideProgressDialog();
			// Any exception while building or sending the request, such as StringEntity's encoding
			// exception, hides the progress dialog and shows the network error prompt.
			showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
			LogUtils.e("【注册】失败...", e);
		}
	}
}
