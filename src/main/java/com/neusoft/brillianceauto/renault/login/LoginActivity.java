/*
 * Runs the login screen: a user-name field with a drop-down of past accounts read from the local
 * database, remember-password and auto-login toggles, a forgot-password dialog, and a code dialog
 * for the change-phone check. A login goes from onLogin to handleLoginResponse to
 * checkPhoneChanged. The reply there either calls login directly or opens placedCodeDialog, where
 * resendVerifyCode and verifyPhoneCode finish the check by SMS code. A saved login JSON in
 * loginfo, when present, is used in place of the typed fields. The activity and its callback
 * classes share package-private fields such as pendingUserName, pendingPassword and
 * placedCodeDialog.
 */
package com.neusoft.brillianceauto.renault.login;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;
import com.neusoft.brillianceauto.renault.core.common.CountdownListener;
import com.neusoft.brillianceauto.renault.core.common.CountdownTimer;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.register.RegisterActivity;

import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

/**
 *@brief: 登录界面Activity类
 */
public class LoginActivity extends BaseActivity implements CountdownListener{
	/*********************************** UI变量定义 *************************************/
	@ViewInject(R.id.userName) private EditText userNameEdit;		  //用户名
	@ViewInject(R.id.password) private EditText passwordEdit;		  //用户密码
	@ViewInject(R.id.autoLogin) CheckBox autoLoginCheck;    		  //自动登录复选框
	@ViewInject(R.id.rememberPwd) CheckBox rememberPwdCheck;  		  //记住密码复选框
	@ViewInject(R.id.autoLoginTxt) private View autoLoginTxtView;	  //自动登录文字
	@ViewInject(R.id.rememberPwdTxt) private View rememberPwdTxtView; //记住密码文字
	private PopupWindow mPopup; 									  //用户名下拉列表
	/********************************* 忘记密码界面控件变量定义 *********************************/
	ConfirmDialog forgotPwdDialog; 									  //忘记密码界面
	@ViewInject(R.id.userNamePhone) private  EditText phoneEdit;      //注册手机号 EditText
	@ViewInject(R.id.validateCode) private  EditText validateCodeEdit;//注册验证码 EditText
	@ViewInject(R.id.validateCodeBtn) TextView validateCodeButtonView;    //重新获取验证码按钮
	@ViewInject(R.id.userNamePassword) private EditText newPasswordEdit;//新密码 EditText
	@ViewInject(R.id.confirmPassword) private EditText confirmPasswordEdit;//确认密码 EditText
	/*********************************** 全局成员变量 *************************************/
	private boolean rememberState;
	CountDownTimer countDownTimer=null;
	private UserInfoAdapter lAdapter=null;
	TextWatcher userNameWatcher = new UserNameWatcher(this);
	TextWatcher passwordWatcher = new InputTextWatcher(this);
    boolean autoLoginFlag = false;
	boolean autoFillPending = false;
	View.OnFocusChangeListener passwordFocusListener = new FocusChangeListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);
		// This binds the login_main views. The forgot-password fields live in the dialog's layout
		// and are bound by the second inject call below, once the dialog exists.
		ViewUtils.inject(this);
		//读取本地用户历史登陆信息
		acquireWakeLock();
		forgotPwdDialog = new ConfirmDialog(this, R.layout.login_forgot_pwd,
				getResources().getString(R.string.btn_submit), new ConfirmListener(this),
				getResources().getString(R.string.btn_cancel), new CountdownCancelListener(this));
		ViewUtils.inject(this, forgotPwdDialog.getContentView());

		// Both toggles start cleared. setRememberPwd(false) also sets rememberState to false, so
		// setAutoLogin(false) then mirrors into the remember box too.
		setRememberPwd(false);
		setAutoLogin(false);
		//取一次保存的用户登陆信息，如果有登陆信息，并且用户数据不为空，则自动填充上次操作的账号密码，并且设置记住密码为选中状态
		loginfo = CustomApplication.getData("USER_USERNAME_PWD", "").toString();
		// Item 0 is the account with the latest loginTime, because the list is sorted newest
		// first. hidePopWindow(0) fills in its name and keeps loginfo only if that name matches
		// the saved JSON.
		if (!TextUtils.isEmpty(loginfo) && lAdapter!=null && lAdapter.getData()!=null && lAdapter.getItem(0)!=null) {
			hidePopWindow(0);
			setPasswordText("********");
			setRememberPwd(true);
		}
		userNameEdit.addTextChangedListener(userNameWatcher);
		passwordEdit.addTextChangedListener(passwordWatcher);
		passwordEdit.setOnFocusChangeListener(passwordFocusListener);
		initPlacedCodeDialog();
	}

	/**
	 * The watcher is detached while the text is set, so programmatic text such as the "********"
	 * mask is not reported to passwordWatcher. The cursor is then moved to the end.
	 */
	void setPasswordText(String pwd) {
		passwordEdit.removeTextChangedListener(passwordWatcher);
		passwordEdit.setText(pwd);
		passwordEdit.setSelection(passwordEdit.getText().length());
		passwordEdit.addTextChangedListener(passwordWatcher);
	}

	/**
	 * Turning remember off also clears the auto-login box and its label in the same call.
	 */
	void setRememberPwd(boolean enable) {
		rememberState = enable;
		rememberPwdCheck.setChecked(enable);
		rememberPwdTxtView.setSelected(enable);
		if (!enable && autoLoginCheck.isChecked()) {
			autoLoginCheck.setChecked(false);
			autoLoginTxtView.setSelected(false);
		}
	}

	/**
	 * When rememberState is false, the remember box follows auto-login on screen only. From both
	 * cleared, setAutoLogin(true) ticks both boxes and setAutoLogin(false) clears both again,
	 * while rememberState stays false.
	 */
	void setAutoLogin(boolean enable) {
		autoLoginCheck.setChecked(enable);
		autoLoginTxtView.setSelected(enable);
		if (!rememberState) {
			rememberPwdCheck.setChecked(enable);
			rememberPwdTxtView.setSelected(enable);
		}
	}

	/**
	 * Six ids share this handler. forgotPwdBtn falls through to the last two branches: an empty
	 * phone field prompts for it, and otherwise registerReceivers requests the SMS code.
	 */
	@OnClick({R.id.forgotPwd, R.id.forgotPwdBtn, R.id.autoLoginTxt, R.id.rememberPwdTxt, R.id.autoLogin, R.id.rememberPwd})
	public void onForgotPwd(View view) {
		if (view.getId()==R.id.forgotPwd) {
			forgotPwdDialog.show();
		}else if(view.getId()==R.id.autoLoginTxt){
			setAutoLogin(autoLoginCheck.isChecked()? false : true);
		}else if(view.getId()==R.id.rememberPwdTxt){
			setRememberPwd(rememberPwdCheck.isChecked()? false : true);
		}else if(view.getId()==R.id.autoLogin){
			// A CheckBox has already toggled itself when its click listener runs. This line undoes
			// that, and the next line applies the flip through setAutoLogin. Example: unticked,
			// clicked to ticked, reset to unticked, then setAutoLogin(true).
			autoLoginCheck.setChecked(!autoLoginCheck.isChecked());
			setAutoLogin(autoLoginCheck.isChecked()? false : true);
		}else if(view.getId()==R.id.rememberPwd){
			rememberPwdCheck.setChecked(!rememberPwdCheck.isChecked());
			setRememberPwd(rememberPwdCheck.isChecked()? false : true);
		}
		else if ("".equals(phoneEdit.getText().toString())) {
			showAlertDialogOk(R.string.login_prompt_username, R.string.btn_ok);
		} else {
			registerReceivers();
		}
	}

	/**
	 * This is the saved login JSON read from the USER_USERNAME_PWD key, or empty. hidePopWindow
	 * clears it when the chosen account is not the saved one.
	 */
	protected String loginfo;
	@OnClick(R.id.loginBtn)
	public void onLogin(View v) {
		try {
			// A saved login takes precedence over the fields, whose password may only be showing
			// the "********" mask.
			if (!TextUtils.isEmpty(loginfo)) {
				handleLoginResponse(loginfo);
			} else {
				String username = userNameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				if ("".equals(username)) {
					showAlertDialogOk(R.string.login_prompt_username, R.string.btn_ok);
				} else if ("".equals(password)) {
					showAlertDialogOk(R.string.login_prompt_password, R.string.btn_ok);
				} else if (!CommonUtils.checkPasswordLeng(password)) {
					showAlertDialogOk(R.string.checkpasswordresult, R.string.btn_ok);
				} else if (!CommonUtils.checkDigitLetter(password)) {
					showAlertDialogOk(R.string.checkpassworddigitletter, R.string.btn_ok);
				} else {
					JsonParams params = new JsonParams();
					params.addKeyValueParam("name", userNameEdit.getText().toString().trim());
					// From here on, pwd holds the MD5 hash, so the phone check and the later login
					// both receive the hash rather than the typed text.
					params.addKeyValueParam("pwd", Md5Utils.encode2String(passwordEdit.getText().toString().trim()));

					handleLoginResponse(params.conver2StringJson());
				}
			}
		} catch (Exception e) {
			LogUtils.e("【登录】失败... : ", e);
			hideProgressDialog();
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}
	/**
	 * Parses the login JSON back into name and pwd and starts the phone check. Typed and saved
	 * logins both pass through here. A missing or empty name or pwd, or JSON that fails to parse,
	 * shows the network error instead.
	 */
	private void handleLoginResponse(String loginJson){
		try {
			//解析登录信息
			String name="";
			Map gson = JSON.parseObject((loginJson.toString()), new MapTypeReference(this));
			//取用户名
			if (gson != null && gson.containsKey("name") && !TextUtils.isEmpty((CharSequence) gson.get("name"))) {
				name = (String)gson.get("name");
			}

			//取密码
			String pwd="";
			if (gson != null && gson.containsKey("pwd") && !TextUtils.isEmpty((CharSequence) gson.get("pwd"))) {
				pwd = (String)gson.get("pwd");
			}

			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd) ) {
				checkPhoneChanged(name, pwd);
			} else {
				hideProgressDialog();
				showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
			}

		} catch (Exception e) {
			hideProgressDialog();
			showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
		}
	}

	/**
     * @brief 发送HTTP请求，查询用户是否更换手机
     * @return void
     */
    private void checkPhoneChanged(final String userName, final String password) {
    	try {
    		//封装Json格式参数
    		JsonParams params = new JsonParams();
    		params.addKeyValueParam("name", userName);
    		// The password goes under the key passwd for this request, not pwd as in the login
    		// JSON.
    		params.addKeyValueParam("passwd", password);
    		params.addKeyValueParam("deviceid", android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
    		String jsonString = params.conver2StringJson();

    		//设置POST请求参数
    		RequestParams requestParams = CustomApplication.getRequestParamsInstance(false);
    		requestParams.setContentType("application/json");
    		requestParams.setBodyEntity(new StringEntity(jsonString, "UTF-8"));
    		//发送POST请求
    		LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] [发送]... ");
            // The callback's onStart shows the progress dialog and each of its outcomes hides it.
            // The catch below hides it for failures before the request is sent.
            getHttp().send(HttpRequest.HttpMethod.POST,CustomApplication.convertURL("/vehicle/newphone"),requestParams,new CheckPhoneChangeCallback(this, userName,password));
    	} catch (Exception e) {
		    hideProgressDialog();
		    showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			LogUtils.e("【查询用户是否换手机】[查询用户是否换手机] 失败 : ", e);
    	}
    }

	/**
	 * @brief 初始化账号下拉列表
	 * @return void
	 */
	private void acquireWakeLock() {
		// Builds the account drop-down from the UserInfoModule table, newest loginTime first. With
		// no rows or a database error, mPopup and lAdapter stay null, so onClickUserName shows
		// nothing and onCreate skips the saved-login fill.
		try {
			long countUser = CustomApplication.getDbUtils().count(UserInfoModule.class);
			if(countUser>0){

				List l =CustomApplication.getDbUtils().findAll(
						Selector.from(UserInfoModule.class).orderBy("loginTime", true));
				if(l!=null && !l.isEmpty()){

					View v = LayoutInflater.from(this).inflate(R.layout.login_popwindow, null);
					// The 400-pixel width is only a starting value; onClickUserName sets it to the
					// tapped field's width each time the list opens.
					mPopup = new PopupWindow(v, 400,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					mPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
					mPopup.setOutsideTouchable(true);
					mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
					mPopup.update();
					mPopup.setTouchable(true);
					// The popup is not focusable, so it does not take focus away from the login
					// screen while the list is open.
					mPopup.setFocusable(false);

					ListView mListView = (ListView) v.findViewById(R.id.listview);
					lAdapter = new UserInfoAdapter(this, l);
					mListView.setAdapter(lAdapter);

				}
			}

		} catch (DbException e) {
			LogUtils.e("【初始化】用户列表 [失败]... : ", e);
		}
	}

	/**
	 * @brief 执行登录操作
	 * @return void
	 */
	void login(String jsonParams) {
		// Posts the name/pwd JSON to the login endpoint and passes the same JSON string to
		// LoginCallback.
		try {
			//设置POST请求参数
			RequestParams requestParams = CustomApplication.getRequestParamsInstance(false);
			requestParams.setContentType("application/json");
			requestParams.setBodyEntity(new StringEntity(jsonParams, "UTF-8"));
			//发送POST请求
			getHttp().send(HttpRequest.HttpMethod.POST,CustomApplication.convertURL("login?webflag=1"),requestParams,new LoginCallback(this, jsonParams));
		} catch (Exception e) {
			LogUtils.e("【登录】失败... : ", e);
			hideProgressDialog();
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}

	/**
	 * @brief 查询用户的车辆信息
	 * @param userInfo 用户信息
	 * @return void
	 */
	void loadVehicles(final UserInfoModule userInfo) {
		// The user's id goes into the path; for example, id 7 gives vehicle/7/vehicle.
		RequestParams requestParams=CustomApplication.getRequestParamsInstance();
		getHttp().send(HttpRequest.HttpMethod.GET, CustomApplication.convertURL("vehicle/"+userInfo.getId()+"/vehicle"), requestParams, new VehicleInfoCallback(this, userInfo));

	}

	/**
     *  @brief 保存用户登录信息
     *  @param userInfo 用户信息数据模型
     *  @return void
     */
    void saveUserInfo(UserInfoModule userInfo) throws DbException {
        //如果该用户名在用户列表里不存在，则插入新用户
        UserInfoModule existitem=(UserInfoModule) CustomApplication.getDbUtils().findFirst(
                Selector.from(UserInfoModule.class).where("name", "=", userNameEdit.getText().toString().trim()));
        // The lookup uses the text now in the user-name field, but a new or reused row takes its
        // name from userInfo. The stored password is the password field's current text, not a
        // value from userInfo.
        if (null==existitem) {
            //判断用户数据库中是否有5个账户以下记录，如果是，则插入新用户数据到数据表中
            if(CustomApplication.getDbUtils().count(UserInfoModule.class)<5){
                // A new row is added only while the table holds fewer than five rows.
                CustomApplication.getDbUtils().save(new UserInfoModule(userInfo.getName() ,passwordEdit.getText().toString(), userInfo.getLoginTime()));
                LogUtils.d("【登录】[添加用户到数据库] 成功...");
            } else {
                //如果数据库中已经有5个用户记录，则查询登录时间最久远的用户，然后将这条用户记录修改为当前用户
                UserInfoModule user = (UserInfoModule) CustomApplication.getDbUtils().findFirst(
                        Selector.from(UserInfoModule.class).orderBy("loginTime", false));
                // orderBy with false sorts loginTime ascending, so this row has the earliest login
                // and is overwritten in place. Example: with rows at times 1 to 5 and a new user,
                // the time-1 row becomes the new user.
                user.setName(userInfo.getName());
                user.setPwd(passwordEdit.getText().toString());
                user.setLoginTime(userInfo.getLoginTime());
                // Only these three columns are written; any other columns keep the previous
                // account's values.
                CustomApplication.getDbUtils().update(user, "name","pwd","loginTime");
                LogUtils.d("【登录】[修改已有用户到数据库] 成功...");
            }
        } else {//如果用户名存在则直接更新现有用户数据
            existitem.setPwd(passwordEdit.getText().toString());
            existitem.setLoginTime(userInfo.getLoginTime());
            CustomApplication.getDbUtils().update(existitem, "pwd","loginTime");
            LogUtils.d("【登录】[修改已有用户到数据库] 成功...");
        }
    }

	/**
	 * @brief 点击显示下拉用户列表按钮
	 * @return void
	 */
	@OnClick(R.id.userName)
	public void onClickUserName(View v) {
		// Does nothing when no accounts were loaded or the list is already open.
		if(mPopup != null && !mPopup.isShowing()){
		mPopup.setWidth(v.getWidth());
		mPopup.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * 选中下拉列表中的用户并隐藏下拉列表
	 */
	public void hidePopWindow(int position) {
		// The watcher is detached while the chosen name is filled in, so userNameWatcher is not
		// notified of that change.
		userNameEdit.removeTextChangedListener(userNameWatcher);
		userNameEdit.setText(((UserInfoModule)lAdapter.getItem(position)).getName());			//用户名文本框中填写选中的用户名
		userNameEdit.setSelection(userNameEdit.getText().length());
		userNameEdit.addTextChangedListener(userNameWatcher);
		setPasswordText("");
		loginfo = CustomApplication.getData("USER_USERNAME_PWD", "").toString();
		// The saved login is kept only when its name equals the chosen account. Otherwise loginfo
		// is cleared, so onLogin falls back to the typed fields.
		if (!TextUtils.isEmpty(loginfo) && ((UserInfoModule) lAdapter.getItem(position)).getName().equals(JSON.parseObject(loginfo).getString("name"))) {
			setPasswordText("********");
			setRememberPwd(true);
		}else {
			loginfo="";
			setPasswordText("");
			setRememberPwd(false);
		}
		// Choosing an account clears auto-login. With remember off, setAutoLogin also clears the
		// remember box.
		setAutoLogin(false);
		// This is guarded because onCreate calls this method before the list has ever been shown.
		if(mPopup.isShowing()){
			mPopup.dismiss();
		}
	}

	/**
	 * 获取忘记密码的验证码
	 */
	private void registerReceivers() {

		//获取验证码
		RequestParams requestParams = CustomApplication.getRequestParamsInstance(false);
		// The phone number is placed in the URL path, and SmsCodeCallback receives the reply.
		getHttp().send(HttpRequest.HttpMethod.GET,CustomApplication.convertURL("user/-1/phone/"+phoneEdit.getText().toString()+"/verify?webflag=1"),requestParams ,new SmsCodeCallback(this));
	}

	/******************************** 注册 ***********************************/

	@OnClick(R.id.btn_register)
	public void register(View v) {
		Intent intent = new Intent();
		intent.setClass(LoginActivity.this, RegisterActivity.class);
		LoginActivity.this.startActivity(intent);
	}

	/*-----------------------验证码----------------------*/
	/**
	 * 初始化验证码对话框
	 */
	EditText verifyCodeEdit;
	private TextView titleTextView;
	private TextView subtitleTextView;
	private Button verifyCodeButton;


	ConfirmDialog placedCodeDialog=null;
	/**
	 * Builds the change-phone code dialog and keeps references to its input, title lines and
	 * resend button. It also registers this activity with the shared CountdownTimer, whose updates
	 * arrive in onUpdateCount and onUpdateFinish.
	 */
	private void initPlacedCodeDialog(){
		placedCodeDialog = new ConfirmDialog(this, R.layout.dialog_placed_code);
		placedCodeDialog.setPositiveBtnText(getResources()
				.getString(R.string.btn_ok));
		placedCodeDialog.setNegativeBtnText(getResources().getString(
				R.string.btn_cancel));
		placedCodeDialog
				.set$okClickLisener(new ValidateCodeConfirmListener(this));
		placedCodeDialog.set$cancelClickLisener(new DialogCancelListener(this));

		verifyCodeEdit = (EditText)placedCodeDialog.getContentView().findViewById(R.id.inputet);
		titleTextView = (TextView)placedCodeDialog.getContentView().findViewById(R.id.titletv);
		subtitleTextView = (TextView)placedCodeDialog.getContentView().findViewById(R.id.titletv1);
		verifyCodeButton = (Button)placedCodeDialog.getContentView().findViewById(R.id.validateCodeBtn);
		verifyCodeButton.setOnClickListener(new LoginButtonListener(this));
		
		CountdownTimer.getInstance().setAttention(this);
	}

	/**
	 * 更新验证码获取按钮倒计时
	 */
	@Override
	public void onUpdateCount(int count) {
		// The button is null until initPlacedCodeDialog has run. During a countdown it is disabled
		// and shows the remaining count, for example "42", and onUpdateFinish re-enables it with
		// its label.
		if (verifyCodeButton != null) {
			verifyCodeButton.setEnabled(false);
			verifyCodeButton.setText(String.valueOf(count));
		}
	}

	@Override
	public void onUpdateFinish() {
		if (verifyCodeButton != null) {
			verifyCodeButton.setEnabled(true);
			verifyCodeButton.setText(getString(R.string.login_get));
		}
	}

	/*-----------------------换手机验证----------------------*/

	String pendingUserName = "";
	String pendingPassword = "";
	/**
	 * Checks the forgot-password form in a fixed order and shows only the first problem: empty
	 * phone, empty code, empty new password, empty repeat, mismatch, length, then digit-letter
	 * rule. The PUT is sent only when every check passes.
	 */
	final void releaseWakeLock() {
		// 提交忘记密码的修改请求
		if ("".equals(phoneEdit.getText().toString())) {
			showAlertDialogOk(R.string.login_prompt_username, R.string.btn_ok);
		} else if ("".equals(validateCodeEdit.getText().toString())) {
			showAlertDialogOk(R.string.register_prompt_validata_code, R.string.btn_ok);
		} else if ("".equals(newPasswordEdit.getText().toString())) {
			showAlertDialogOk(R.string.register_prompt_password, R.string.btn_ok);
		} else if ("".equals(confirmPasswordEdit.getText().toString())) {
			showAlertDialogOk(R.string.register_prompt_password_again, R.string.btn_ok);
		} else if (!confirmPasswordEdit.getText().toString().equals(newPasswordEdit.getText().toString())) {
			showAlertDialogOk(R.string.register_prompt_password_not_same, R.string.btn_ok);
		} else if (!CommonUtils.checkPasswordLeng(newPasswordEdit.getText().toString()) || !CommonUtils.checkPasswordLeng(confirmPasswordEdit.getText().toString())) {
          	showAlertDialogOk(R.string.checkpasswordresult,
          	          R.string.btn_ok);
		} else if (!CommonUtils.checkDigitLetter(newPasswordEdit.getText().toString()) || !CommonUtils.checkDigitLetter(confirmPasswordEdit.getText().toString())) {
        	showAlertDialogOk(R.string.checkpassworddigitletter,
        	          R.string.btn_ok);
		} else {
			try {
				// The body carries the trimmed name and the MD5 of the new password as typed. The
				// SMS code is appended to the URL path, and ForgotPasswordCallback receives the
				// reply.
				JsonParams params = new JsonParams();
				params.addKeyValueParam("name", phoneEdit.getText().toString().trim());
				params.addKeyValueParam("password", Md5Utils.encode2String(newPasswordEdit.getText().toString()));

				//设置请求参数
				RequestParams requestParams = CustomApplication.getRequestParamsInstance(false);
				//设置JSON请求参数
				requestParams.setBodyEntity(new StringEntity(params.conver2StringJson(), "UTF-8"));
				//发送PUT请求
				getHttp().send(HttpRequest.HttpMethod.PUT,CustomApplication.convertURL("/user/modifypasswd/")+validateCodeEdit.getText().toString(),requestParams,new ForgotPasswordCallback(this));

			} catch (Exception e) {
				LogUtils.e("【登录】 [忘记密码] 请求失败: ", e);
				showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			}
		}
	}

	/**
	 * Requests a new change-phone code for pendingUserName, and RemoteLoginCallback receives the
	 * reply.
	 */
	final void resendVerifyCode() {

		//获取换手机验证码
		RequestParams requestParams = CustomApplication.getRequestParamsInstance(false);
		getHttp().send(HttpRequest.HttpMethod.GET,CustomApplication.convertURL("user/0/phone/"+pendingUserName+"/verify?webflag=1"), requestParams,new RemoteLoginCallback(this));

	}

	// 校验换手机验证码
	final void verifyPhoneCode(String username, String pwdmd5, String code) {
		// The user name and the code both go into the URL path; for example, user u1 with code
		// 1234 gives user/0/phone/u1/verify/1234?webflag=1. SmsLoginCallback receives the name and
		// hashed password.
		RequestParams requestParams=CustomApplication.getRequestParamsInstance(false);
		getHttp().send(HttpRequest.HttpMethod.GET, CustomApplication.convertURL("user/0/phone/"+username+"/verify/"+code+"?webflag=1"), requestParams, new SmsLoginCallback(this, username, pwdmd5));
		
	}
}
