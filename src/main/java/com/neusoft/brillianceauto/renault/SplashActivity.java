/*
 * Splash screen that decides whether to sign the user in automatically or send them to the login
 * screen. onCreate registers a connectivity receiver, injects views, builds the SMS-code dialog
 * and starts a repeating timer; onDestroy unregisters the receiver and stops the timer. Auto-login
 * reads the saved credentials JSON and the remember flag, then asks the server through
 * PhoneChangeCallback whether the account is on a new device. The reply either logs in through
 * LoginCallBack or opens the code dialog, whose requests verifyPhone and requestVerifyCode send
 * for the stored phone. The alert listeners in this package call gotoLogin, and the static call*
 * helpers let callback classes reach private request methods.
 */
package com.neusoft.brillianceauto.renault;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.CountdownListener;
import com.neusoft.brillianceauto.renault.core.common.CountdownTimer;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.login.LoginActivity;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;

/**
 * Implements CountdownListener so the shared CountdownTimer can drive the code button, and
 * Runnable so registerReceivers can run the load-wait loop on a worker thread.
 */
public class SplashActivity extends BaseActivity implements CountdownListener,
		Runnable {
	/**
	 * These views come from the code dialog's layout and stay null until initCodeDialog runs,
	 * which onCreate skips when it finishes early.
	 */
	private TextView subtitleText;
	private Button validateCodeButton;
	LinearLayout llContainer;

	/**
	 * Injected by ViewUtils.inject in onCreate; null before that call or when the activity
	 * finished early.
	 */
	@ViewInject(R.id.imageView)
	ImageView splashImage;

	@ViewInject(R.id.webView)
	WebView webView;

	@ViewInject(R.id.webViewBG)
	View webViewBackground;

	@ViewInject(R.id.webViewRL)
	RelativeLayout webViewLayout;

	/**
	 * Created by RunTimer; onActivityResult and onClickCheckAutoLogin cancel it before trying
	 * auto-login, so its tick task stops firing.
	 */
	Timer loginTimer;// 自动登录计时

	@ViewInject(R.id.textView)
	TextView countdownText;

	/**
	 * Both are held so stopAppRunTimer can cancel them; a cancelled Timer or TimerTask cannot be
	 * scheduled again, so startAppRunTimer always builds fresh ones.
	 */
	private Timer appRunTimer;
	private TimerTask appRunTask;
	EditText codeInput;
	private TextView titleText;
	/**
	 * Polled by run() on its worker thread, which waits until loaded is true; loginRequired then
	 * chooses between auto-login and SplashShowMainRunnable.
	 */
	boolean loaded = false;
	boolean loginRequired = false;
	int countdownSeconds = 5;
	String pendingJson = "";
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	int retryCount = 3;
	@SuppressLint("HandlerLeak")
	Handler timeoutHandler = new SplashHandler(this);
	private boolean stopped = false;
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new SplashMessageHandler(this);
	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);
	/**
	 * Null until initCodeDialog runs; PhoneChangeCallback shows it when the server answers with
	 * message 1.
	 */
	ConfirmDialog codeDialog = null;
	/**
	 * Set by PhoneChangeCallback just before the code dialog opens; requestVerifyCode builds its
	 * URL from phone, so this order is needed.
	 */
	String phone = "";
	String password = "";

	/**
	 * Package-level static bridge so callback classes can reach the private queryVehicle; the
	 * other call* helpers do the same for their targets.
	 */
	static void callQueryVehicle(SplashActivity activity, UserInfoModule userInfo) {
		activity.queryVehicle(userInfo);
	}

	/**
	 * 查询用户的车辆信息
	 */
	private void queryVehicle(UserInfoModule userInfo) {
		// Uses the no-argument params factory, unlike the false-flagged one in the other requests;
		// the user's id fills the path, as in vehicle/42/vehicle.
		RequestParams params = CustomApplication.getRequestParamsInstance();

		getHttp().send(
				HttpMethod.GET,
				CustomApplication.convertURL("vehicle/" + userInfo.getId()
						+ "/vehicle"), params,
				new VehicleInfoCallBack(this, userInfo));
	}

	/**
	 * 请求广告信息
	 * @param url
	 */
	private void requestGet(String url){
		// 发送请求
		RequestParams params = new RequestParams();
		// Uses a fresh HttpUtils and empty RequestParams instead of getHttp() and the app's
		// params, so the URL is fetched exactly as given.
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpMethod.GET, url, params,
				new AdvertisementWebCallback(this, url));
		return;
	}

	// 查询用户是否换手机
	private void queryPhoneChange(String name, String pwd) {
		try {
			JsonParams jsonParams = new JsonParams();
			jsonParams.addKeyValueParam("name", name);
			jsonParams.addKeyValueParam("passwd", pwd);
			// The body keys are name, passwd and deviceid, which is this device's Android ID; the
			// login body that PhoneChangeCallback builds later uses pwd instead.
			jsonParams.addKeyValueParam("deviceid", Secure.getString(this.getContentResolver(), Secure.ANDROID_ID));
			// 将Map以Json字符串形式呈现
			String json = jsonParams.conver2StringJson();

			// 发送请求
			RequestParams params = CustomApplication.getRequestParamsInstance(false);
			// 设置请求参数类型为json
			params.setContentType("application/json");
			// StringEntity's charset constructor can throw UnsupportedEncodingException, which
			// lands in the catch below and ends at the login screen.
			params.setBodyEntity(new StringEntity(json, "UTF-8"));

			LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] [发送]... : " + name);

			HttpUtils http = getHttp();
			// The callback keeps the raw name and pwd so it can either build the login body or
			// store them for SMS verification.
			http.send(HttpMethod.POST, CustomApplication.convertURL("/vehicle/newphone"),
					params, new PhoneChangeCallback(this, name, pwd));
		} catch (Exception e) {
		
			// Hides any progress dialog before showing the alert; the OK button's
			// RequestErrorClickListener opens the login screen.
			hideProgressDialog();

			showAlertDialogOk(getString(R.string.request_error_prompt),
					getString(R.string.btn_ok),
					new RequestErrorClickListener(this));

			LogUtils.e("【查询用户是否换手机】[查询用户是否换手机] 失败 : ", e);
		}
	}

	/**
	 * 校验验证码
	 */
	final void verifyPhone(String phone, String pwd, String code) {
		// 发送请求
		RequestParams params = CustomApplication.getRequestParamsInstance(false);

		// phone and code go into the path unencoded; for example phone 555 and code 1234 give
		// user/0/phone/555/verify/1234?webflag=1.
		getHttp().send(
				HttpMethod.GET,
				CustomApplication.convertURL("user/0/phone/" + phone
						+ "/verify/" + code + "?webflag=1"), params,
				new SmsVerifyCallback(this, phone, pwd));
	}

	final void acquireWakeLock() {
		// 服务器地址改变时，清除保存的用户名密码
		String host = CustomApplication.getData("SERVER_HOME_BASE", "")
				.toString();
		// The saved host defaults to empty, which can never equal BASE_URL plus a slash, so on a
		// first run the saved credentials are removed as well.
		if (!host.equals(ServerConfig.BASE_URL + "/")) {
			CustomApplication.removeData("USER_USERNAME_PWD");
		}
	}

	/**
	 * 绑定推送：推送消息随聊天会话按用户id送达，没有需要绑定cid的推送服务，故不发送请求
	 */
	void sendPushCidBinding(UserInfoModule userInfo) {
	}

	static void callSaveUserToDb(SplashActivity activity, UserInfoModule userInfo) throws DbException {
		activity.saveUserToDb(userInfo);
	}

	static void callRequestGet(SplashActivity activity, String url) {
		activity.requestGet(url);
	}

	/***
	 * 更新本地数据库中的用户信息
	 * 
	 * @param userInfo
	 * @throws DbException
	 */
	private void saveUserToDb(UserInfoModule userInfo) throws DbException {
		// 重新获取用户的用户名、密码。数据库中使用
		String usernamePass = CustomApplication.getData("USER_USERNAME_PWD",
				"").toString();
		// The saved credentials are JSON with name and pwd keys; the lookup below trims the name
		// and throws when the saved JSON yields no name.
		Map<String, String> usernamePwdMap = JsonParams.parseMapData(usernamePass);

		// 查询当前用户是否在本地数据库中存在
		UserInfoModule dbUserModule = CustomApplication
				.getDbUtils().findFirst(
						Selector
								.from(UserInfoModule.class)
								.where("name", "=",
										usernamePwdMap.get("name").trim()));

		// 如果当前登录用户不在数据库中，则添加
		if (null == dbUserModule) {
			// 判断当前本地数据库中是否已经有5条用户信息。
			long count = CustomApplication.getDbUtils().count(
					UserInfoModule.class);

			// 如果小于5条，直接添加到本地数据库中
			if (count < 5) {
				// Rows are added only while fewer than five exist, which caps the table at five;
				// the new row takes its name and login time from the server's user info and its
				// password from the saved JSON.
				UserInfoModule tempUser = new UserInfoModule(
						userInfo.getName(), usernamePwdMap.get("pwd"),
						userInfo.getLoginTime());
				CustomApplication.getDbUtils().save(tempUser);

				LogUtils.d("【自动登录】[添加用户到数据库] 成功...");
			} else {
				// 如果当前已经有5条用户信息，则按照用户的登录时间进行排序，取出时间最早的一个用户，修改信息的内容为当前登录用户的信息
				UserInfoModule modifyUser = CustomApplication.getDbUtils()
						.findFirst(
								Selector.from(UserInfoModule.class)
										.orderBy("loginTime", false));

				// 设置新的值
				modifyUser.setName(userInfo.getName());
				// orderBy with false sorts ascending, so findFirst returns the earliest loginTime;
				// that row is reused in place, and only name, pwd and loginTime are written back,
				// so its other columns keep the evicted user's values.
				modifyUser.setPwd(usernamePwdMap.get("pwd"));
				modifyUser.setLoginTime(userInfo.getLoginTime());

				// 更新数据库中相应的内容
				CustomApplication.getDbUtils().update(modifyUser, "name",
						"pwd", "loginTime");

				LogUtils.d("【自动登录】[修改已有用户到数据库] 成功...");
			}
		} else {
			// 如果数据库存在该用户，则修改用户的密码和登录时间
			dbUserModule.setPwd(usernamePwdMap.get("pwd"));
			// An existing row keeps its name; only pwd and loginTime are updated, with the latter
			// taken from the server's user info.
			dbUserModule.setLoginTime(userInfo.getLoginTime());

			// 修改用户信息
			CustomApplication.getDbUtils().update(dbUserModule, "pwd",
					"loginTime");

			LogUtils.d("【自动登录】[修改已有用户到数据库] 成功...");
		}
	}

	/**
	 * 自动登录
	 */
	private void autoLogin(String params) {

		try {
			// params must already be the full JSON body, such as the name and pwd object built by
			// PhoneChangeCallback; it is posted unchanged to login?webflag=1.
			RequestParams reqParams = CustomApplication.getRequestParamsInstance(false);

			// 设置请求参数类型为json
			reqParams.setContentType("application/json");

			reqParams.setBodyEntity(new StringEntity(params, "UTF-8"));
			getHttp().send(HttpMethod.POST,
					CustomApplication.convertURL("login?webflag=1"), reqParams,
					new LoginCallBack(this));
		} catch (Exception e) {
			// Reached when building the request fails; the alert's AutoLoginErrorClickListener
			// opens the login screen.
			LogUtils.e("【自动登录】失败... : ", e);
			hideProgressDialog();
			showAlertDialogOk(getString(R.string.request_error_prompt),
					getString(R.string.btn_ok), new AutoLoginErrorClickListener(
							this));

		}
	}

	final void releaseWakeLock() {
		// 发送请求
		RequestParams params = CustomApplication.getRequestParamsInstance(false);

		// Builds the URL from BASE_URL directly rather than through convertURL;
		// AdvertisementCallback handles the reply.
		getHttp().send(HttpMethod.GET, ServerConfig.BASE_URL + "/" + "advertisement/query",
				params, new AdvertisementCallback(this));
		return;
	}

	/**
	 * 解析保存的用户名和密码，查询用户是否换手机
	 */
	void parseAndLogin(String params) {
		try {
			String name = "";
			// A parse failure, or a name or pwd that is not a string and fails the CharSequence
			// cast, lands in the catch and shows SplashNegativeListener's alert.
			Map loginMap = JSON.parseObject(params.toString(), new SplashMapTypeReference(this));
			if (loginMap != null && loginMap.containsKey("name")
					&& !TextUtils.isEmpty((CharSequence) loginMap.get("name"))) {
				name = (String) loginMap.get("name");
			}
			String pwd;
			if (loginMap != null && loginMap.containsKey("pwd")
					&& !TextUtils.isEmpty((CharSequence) loginMap.get("pwd"))) {
				pwd = (String) loginMap.get("pwd");
			} else {
				pwd = "";
			}
			// Both fields must be non-empty; saved JSON such as {"name":"a"} with no pwd skips the
			// server and shows the network error alert.
			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)) {
				queryPhoneChange(name, pwd);
			} else {
				hideProgressDialog();
				showAlertDialogOk(getString(R.string.network_error_prompt),
						getString(R.string.btn_ok),
						new SplashPositiveListener(this));
			}
		} catch (Exception e) {
			hideProgressDialog();
			showAlertDialogOk(getString(R.string.network_error_prompt),
					getString(R.string.btn_ok),
					new SplashNegativeListener(this));
		}
	}

	/**
	 * 比较两个版本号，格式不正确时返回-100
	 */
	public static int compareVersion(String version1, String version2) {
		// Returns a raw difference rather than just -1, 0 or 1: negative when version1 is lower,
		// positive when it is higher, zero when all parts and the part count match, and -100 for
		// null, empty or non-numeric input.
		int diff = 0;
		try {
			// String.matches requires the whole string to be digits and dots, so inputs like 1.2a
			// or v1.2 yield -100.
			if (version1 != null && version2 != null && !"".equals(version1)
					&& !"".equals(version2) && version1.matches("[0-9.]{1,}")
					&& version2.matches("[0-9.]{1,}")) {
				String[] parts1 = version1.split("\\.");
				String[] parts2 = version2.split("\\.");
				int min = Math.min(parts1.length, parts2.length);
				for (int index = 0; index < min; index++) {
					// Comparing lengths first ranks parts as numbers without parsing: 10 vs 9
					// gives 2-1=1, so 1.10 ranks above 1.9, and 01 ranks above 9 because leading
					// zeros count.
					diff = parts1[index].length() - parts2[index].length();
					if (diff != 0) {
						break;
					}
					// Equal-length digit strings compare lexically in numeric order; 3 vs 5 gives
					// the character difference -2.
					diff = parts1[index].compareTo(parts2[index]);
					if (diff != 0) {
						break;
					}
				}
				if (diff != 0) {
					return diff;
				}
				// All shared parts match, so the version with more parts wins: 1.2 vs 1.2.3 gives
				// 2-3=-1.
				return parts1.length - parts2.length;
			}
			diff = -100;
		} catch (Exception e) {
			diff = -100;
		}
		return diff;
	}

	final void registerReceivers() {
		// Runs this activity's run() on a new thread, which polls loaded once a second.
		new Thread(this).start();
	}

	static void callAutoLogin(SplashActivity activity, String params) {
		activity.autoLogin(params);
	}

	/**
	 * Finishing after the start removes the splash from the back stack, so pressing Back on the
	 * login screen does not return here.
	 */
	final void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		this.finish();
		return;
	}

	/**
	 * 注册网络监听广播
	 */
	private void registerNetworkReceiver() {
		// Listens for CONNECTIVITY_ACTION; NetworkChangeReceiver handles the broadcasts until
		// onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);

		return;
	}

	/**
	 * 尝试自动登录
	 */
	final void tryAutoLogin() {
		try {
			// The flag defaults to false, and the cast throws if something other than a Boolean is
			// stored; that lands in the catch and shows a SplashExitListener alert.
			boolean autoLogin = (Boolean) CustomApplication
					.getData("USER_USERNAME_ATL", false);
			String params = CustomApplication
					.getData("USER_USERNAME_PWD", "").toString();

			// Either the flag being off or no saved credentials sends the user straight to the
			// login screen without any request.
			if (!autoLogin || null == params || "".equals(params)) {
				gotoLogin();

				return;
			}

			parseAndLogin(params);
		} catch (Exception e) {
			LogUtils.w("【自动登录】失败: ", e);

			hideProgressDialog();
			showAlertDialogOk(getString(R.string.request_error_prompt),
					getString(R.string.btn_ok),
					new SplashExitListener(this));
			return;
		}
	}

	/**
	 * 初始化验证码输入框
	 */
	private void initCodeDialog() {
		// Must run before any PhoneChangeCallback reply arrives, since that callback shows
		// codeDialog; onCreate calls it right after view injection.
		codeDialog = new ConfirmDialog(SplashActivity.this,
				R.layout.dialog_placed_code);
		codeDialog.setPositiveBtnText(getResources().getString(
				R.string.btn_ok));
		codeDialog.setNegativeBtnText(getResources().getString(
				R.string.btn_cancel));
		codeDialog.set$okClickLisener(new ValidateCodeConfirmListener(this));
		codeDialog.set$cancelClickLisener(new ValidateCodeCancelListener(this));
		codeInput = (EditText) codeDialog.getContentView().findViewById(
				R.id.inputet);
		titleText = (TextView) codeDialog.getContentView().findViewById(
				R.id.titletv);
		subtitleText = (TextView) codeDialog.getContentView().findViewById(
				R.id.titletv1);
		validateCodeButton = (Button) codeDialog.getContentView().findViewById(
				R.id.validateCodeBtn);
		validateCodeButton.setOnClickListener(new SplashClickListener(this));
		// Registers this activity so the shared CountdownTimer drives onUpdateCount and
		// onUpdateFinish for the code button.
		CountdownTimer.getInstance().setAttention((CountdownListener) this);
	}

	/**
	 * 获取验证码
	 */
	final void requestVerifyCode() {
		// 发送请求
		RequestParams params = CustomApplication.getRequestParamsInstance(false);

		// Reads the phone field, which PhoneChangeCallback sets before showing the dialog; called
		// earlier, the path would be user/0/phone//verify.
		getHttp().send(
				HttpMethod.GET,
				CustomApplication.convertURL("user/0/phone/" + phone
						+ "/verify?webflag=1"), params,
				new AsyncLoginCallback(this));
	}

	public void RunTimer() {
		// Creates a new Timer on each call, so RunTimer still works after a cancel; the tick task
		// starts after 100 ms and repeats every second.
		loginTimer = new Timer();
		TimerTask tt = new SplashTickTask(this);// 新建一个任务
		loginTimer.schedule(tt, 100, 1000); // 计时器定时启动。
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with request code 1 stop the tick timer and go straight to auto-login; other
		// request codes do nothing here.
		if (requestCode == 1) {
			if (null != loginTimer) {
				loginTimer.cancel();
				loginTimer = null;
			}
			tryAutoLogin();
		}
	}

	/**
	 * 点击广告页，立即尝试自动登录。
	 */
	@OnClick({R.id.imageView, R.id.webView, R.id.webViewRL})
	public void onClickCheckAutoLogin(View view){
		// Cancels without nulling, unlike onActivityResult; a cancelled Timer only blocks reuse of
		// that object, and RunTimer always makes a new one.
		if (loginTimer != null) {
			loginTimer.cancel();
		}
		tryAutoLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The receiver is registered before the early finish because onDestroy unregisters it
		// unconditionally, and unregistering a receiver that was never registered throws.
		super.onCreate(savedInstanceState);
		// 注册网络变化广播
		registerNetworkReceiver();

		// 如果Activity是被带到前台的，则直接结束
		int isfromAnother = getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;

		// Nonzero when the activity was launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT; it then
		// finishes without a layout, dialog or timer.
		if (isfromAnother != 0) {
			this.finish();
			return;
		}

		final View initView = View.inflate(this, R.layout.activity_splash, null);
		setContentView(initView);
		// Fills the @ViewInject fields and binds onClickCheckAutoLogin to the views listed in its
		// @OnClick.
		ViewUtils.inject(this);

		initCodeDialog();
		startAppRunTimer();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the app-run timer so its task no longer fires after the activity is gone.
		stopAppRunTimer();
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onUpdateCount(int seconds) {
		// Null when onCreate finished early and initCodeDialog never ran; otherwise the button
		// shows the seconds left and stays disabled until onUpdateFinish.
		if (validateCodeButton != null) {
			validateCodeButton.setEnabled(false);
			validateCodeButton.setText(String.valueOf(seconds));
		}
	}

	@Override
	public void onUpdateFinish() {
		if (validateCodeButton != null) {
			validateCodeButton.setEnabled(true);
			validateCodeButton.setText(getString(R.string.login_get));
		}
	}

	@Override
	public void run() {
		try {
			// 等待加载完成
			while (!loaded) {
				// Sleeps in one-second steps and leaves the loop only when loaded turns true or on
				// an interrupt, which returns silently.
				Thread.sleep(1000);
			}
			if (loginRequired) {
				// tryAutoLogin runs on this worker thread, while the other branch posts
				// SplashShowMainRunnable to the UI thread.
				tryAutoLogin();
			} else {
				runOnUiThread(new SplashShowMainRunnable(this));
			}
		} catch (Exception e) {
			return;
		}
	}

	public void startAppRunTimer() {
		// Stopping first keeps at most one timer alive; because stop nulls both fields, the checks
		// below always build a new Timer and task, since a cancelled one cannot be rescheduled.
		stopAppRunTimer();
		if (appRunTimer == null) {
			appRunTimer = new Timer();
		}
		if (appRunTask == null) {
			appRunTask = new SplashCountdownTask(this);
		}
		appRunTimer.schedule(appRunTask, 100, 1000);
	}

	public void stopAppRunTimer() {
		// Each call cancels and drops both objects; calling it with nothing running does nothing.
		if (appRunTask != null) {
			appRunTask.cancel();
		}
		appRunTask = null;
		if (appRunTimer != null) {
			appRunTimer.cancel();
		}
		appRunTimer = null;
	}
}
