package com.neusoft.brillianceauto.renault;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.neusoft.brillianceauto.renault.advertisement.AdvertisementDetailsActivity;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.LoginActivity;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.register.RegisterActivity;

import server.BackendServer;

/** The start jobs: splash and advertisement, login, new-device check, auto-login, forgotten password, register. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * setup() takes the splash through create, start, resume and visible, so its own timers and
	 * requests begin at once.
	 */
	static ActivityController<SplashActivity> splash() {
		return Robolectric.buildActivity(SplashActivity.class).setup();
	}

	/** Waits for the server's advertisement in the splash and tells the page client it has loaded (a WebView here loads nothing). */
	static void adLoaded(SplashActivity s) {
		// getUrl() stays null until the splash has loaded the advertisement page, so the page
		// client is not told anything before that.
		Backend.await(() -> s.webView.getUrl() != null);
		WebView web = s.webView;
		// The shadow returns the client the splash installed. No page ever finishes by itself
		// here, so this call is what lets the splash go on.
		Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
	}

	/** The screen the activity goes on to once it has finished. */
	static <T extends Activity> T after(Activity a) {
		// T is not checked here. With a wrong expected type, the ClassCastException surfaces where
		// the caller assigns the result.
		Backend.await(a::isFinishing);
		return Backend.next(a);
	}

	static void type(Object in, int id, String text) {
		// Only an Activity or a Dialog may be passed; anything else throws ClassCastException. The
		// id must name an EditText.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
		((EditText) v).setText(text);
	}

	static Dialog dialog() {
		// This is null until some dialog has been shown, and it may be a dialog already dismissed.
		// Callers check isShowing() themselves.
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the dialog shown last (null for a dialog without one). */
	static String message() {
		// dialog() must not be null here; with no dialog shown yet this throws
		// NullPointerException.
		TextView t = (TextView) dialog().findViewById(R.id.message);
		return t == null ? null : t.getText().toString();
	}

	static android.widget.PopupWindow popup() {
		// This is the latest popup on the whole application, so it can belong to an earlier
		// screen.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The login screen as the app opens it: the launcher's splash, tapped at once (without saved auto-login). */
	static LoginActivity loginScreen() {
		ActivityController<SplashActivity> c = splash();
		// Tapping the image skips the advertisement and its countdown.
		c.get().findViewById(R.id.imageView).performClick();
		LoginActivity l = after(c.get());
		// The splash is ended once login shows, so it does not stay resumed under the screens that
		// follow.
		c.pause().stop().destroy();
		return l;
	}

	/** A seeded user logged in from the login screen: the main screen. */
	static MainActivity main(String name) {
		LoginActivity l = loginScreen();
		// Every seeded user in these tests logs in with "abc123".
		tapLogin(l, name, "abc123");
		return after(l);
	}

	static void tapLogin(LoginActivity l, String name, String pwd) {
		type(l, R.id.userName, name);
		type(l, R.id.password, pwd);
		l.findViewById(R.id.loginBtn).performClick();
	}

	/** The SMS code the server sent to phone (its log is what the phone receives). */
	static String sms(String phone) {
		// The code arrives by an asynchronous request, so it is read again only after the wait has
		// seen it.
		Backend.await(() -> Backend.server().lastSmsCode(phone) != null);
		return Backend.server().lastSmsCode(phone);
	}

	/** First start: the advertisement with its countdown, then the login screen. */
	@Test
	public void firstStartShowsTheAdvertisementThenLogin() {
		Backend.reset();
		SplashActivity s = splash().get();
		adLoaded(s);
		assertEquals(ServerConfig.serverHome + "/advertisement/page", s.webView.getUrl());
		// The countdown is seen at 5 only once the page has loaded and its layout is shown.
		Backend.await(() -> s.webViewLayout.isShown() && s.countdownText.getText().toString().contains("5"));
		assertTrue(after(s) instanceof LoginActivity);
	}

	/** A tap on the advertisement opens its details; back from there goes on to login. */
	@Test
	public void adTapOpensDetailsAndReturns() {
		Backend.reset();
		SplashActivity s = splash().get();
		adLoaded(s);
		// This waits for loginTimer so the tap lands while the countdown is already running.
		Backend.await(() -> s.loginTimer != null);
		s.webViewBackground.performClick();
		AdvertisementDetailsActivity d = Backend.next(s);
		assertEquals(ServerConfig.serverHome + "/advertisement/details", d.getIntent().getStringExtra("url"));
		WebView page = (WebView) d.findViewById(R.id.webview);
		Backend.await(() -> page.getUrl() != null && page.isShown());
		d.findViewById(R.id.headLeftBtn).performClick();
		assertTrue(d.isFinishing());
		// Robolectric does not pass results back by itself. Handing the details screen's result to
		// the splash is what lets it go on to login.
		Shadows.shadowOf(s).receiveResult(d.getIntent(), Shadows.shadowOf(d).getResultCode(), Shadows.shadowOf(d).getResultIntent());
		assertTrue(after(s) instanceof LoginActivity);
	}

	/** A tap at once on the splash leads to login; with "remember" the next start fills in the saved user. */
	@Test
	public void manualLoginRemembersTheUser() {
		Backend.reset();
		LoginActivity l = loginScreen();
		// "Remember" must be ticked before the login for the next start to fill in the user.
		l.findViewById(R.id.rememberPwdTxt).performClick();
		tapLogin(l, "13800000001", "abc123");
		assertTrue(after(l) instanceof MainActivity);

		LoginActivity again = loginScreen();
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.userName)).getText().toString());
		// The saved password shows as eight asterisks, yet the login below still succeeds, so the
		// saved credential is what gets sent.
		assertEquals("********", ((EditText) again.findViewById(R.id.password)).getText().toString());
		again.findViewById(R.id.loginBtn).performClick();
		assertTrue(after(again) instanceof MainActivity);
	}

	/** At most five saved users in the drop-down; the oldest gives way. */
	@Test
	public void theDropDownKeepsFiveUsers() throws Exception {
		Backend.reset();
		// These users are 13800000002 to 13800000006. With 13800000001 logged in afterwards, six
		// are saved, one more than the drop-down shows.
		for (int i = 2; i <= 6; i++) {
			CustomApplication.getDbUtils().save(new UserInfoModule("1380000000" + i, "x", (long) i));
		}
		LoginActivity l = loginScreen();
		tapLogin(l, "13800000001", "abc123");
		after(l);
		l = loginScreen();
		l.findViewById(R.id.userName).performClick();
		ListView list = (ListView) popup().getContentView().findViewById(R.id.listview);
		assertEquals(5, list.getAdapter().getCount());
		// The last login comes first, and 13800000006, the largest i, comes next.
		assertEquals("13800000001", ((UserInfoModule) list.getAdapter().getItem(0)).getName());
		list.getAdapter().getView(1, null, list).findViewById(R.id.loginPopView).performClick();
		assertEquals("13800000006", ((EditText) l.findViewById(R.id.userName)).getText().toString());
	}

	/** What the login screen refuses, before any request and from the server. */
	@Test
	public void loginRefusals() {
		Backend.reset();
		LoginActivity l = loginScreen();
		tapLogin(l, "13800000001", "");
		assertEquals(l.getString(R.string.login_prompt_password), message());
		// "ab1" fails the local password check. Both refusals so far are local, so the server log
		// holds no "newphone" request.
		tapLogin(l, "13800000001", "ab1");
		assertEquals(l.getString(R.string.checkpasswordresult), message());
		assertFalse(Backend.server().log().toString().contains("newphone"));
		// The wrong-password and unknown-user refusals come from the server and arrive
		// asynchronously.
		tapLogin(l, "13800000001", "abc124");
		Backend.await(() -> l.getString(R.string.login_password_error).equals(message()));
		tapLogin(l, "13899999999", "abc123");
		Backend.await(() -> l.getString(R.string.login_username_not_found).equals(message()));
	}

	/** An unknown device gets an SMS code at login; a wrong code is refused, the right one lets the user in. */
	@Test
	public void newDeviceAtLoginIsConfirmedByTheSmsCode() {
		BackendServer server = Backend.reset();
		LoginActivity l = loginScreen();
		tapLogin(l, "13800000002", "abc123");
		// This checks for inputet because an earlier dialog can still be the latest one.
		Backend.await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.inputet) != null);
		Dialog code = dialog();
		code.findViewById(R.id.validateCodeBtn).performClick();
		String sms = sms("13800000002");
		// The typed code always differs from the one sent, even when the sent code is "000000".
		type(code, R.id.inputet, "000000".equals(sms) ? "000001" : "000000");
		code.findViewById(R.id.dialog_ok).performClick();
		// The error comes in a new dialog, not in the code dialog.
		Backend.await(() -> dialog() != code && "验证码错误".equals(message()));

		// Tapping login again shows the same code dialog object again.
		l.findViewById(R.id.loginBtn).performClick();
		Backend.await(() -> code.isShowing());
		type(code, R.id.inputet, sms);
		code.findViewById(R.id.dialog_ok).performClick();
		assertTrue(after(l) instanceof MainActivity);
		// The confirmed device is added to the user's list, so it now holds two.
		assertEquals(2, ((List<?>) server.user("13800000002").get("devices")).size());
	}

	/** Auto-login on the next start; the saved credentials survive the server check. */
	@Test
	public void autoLoginOnTheNextStartReachesTheMainScreen() {
		Backend.reset();
		LoginActivity l = loginScreen();
		l.findViewById(R.id.autoLoginTxt).performClick();
		tapLogin(l, "13800000001", "abc123");
		after(l);
		SplashActivity s = splash().get();
		Backend.await(() -> s.webView.getUrl() != null);
		// The auto-login credentials are stored under USER_USERNAME_PWD and are still non-empty
		// after the splash's request.
		assertNotEquals("", CustomApplication.getData("USER_USERNAME_PWD", ""));
		s.webView.performClick();
		assertTrue(after(s) instanceof MainActivity);
		// 1001 is the id of 13800000001 among the seeded users.
		assertEquals("1001", String.valueOf(CustomApplication.getUserInfo().getId()));
	}

	/** At auto-login an unknown device is confirmed by the SMS code too. */
	@Test
	@SuppressWarnings("unchecked")
	public void newDeviceAtAutoLoginIsConfirmedByTheSmsCode() {
		BackendServer server = Backend.reset();
		LoginActivity l = loginScreen();
		l.findViewById(R.id.autoLoginTxt).performClick();
		tapLogin(l, "13800000001", "abc123");
		after(l);
		// The server's list is live, so replacing the device in place makes this phone unknown at
		// the next start.
		List<Object> devices = (List<Object>) server.user("13800000001").get("devices");
		devices.set(0, "another-phone");
		ActivityController<SplashActivity> c = splash();
		SplashActivity s = c.get();
		s.findViewById(R.id.imageView).performClick();
		Backend.await(() -> s.codeDialog.isShowing());
		s.codeDialog.findViewById(R.id.validateCodeBtn).performClick();
		type(s.codeDialog, R.id.inputet, sms("13800000001"));
		s.codeDialog.findViewById(R.id.dialog_ok).performClick();
		assertTrue(after(s) instanceof MainActivity);
		c.pause().stop().destroy();
	}

	/** Forgotten password: code, the new password twice, then login with it. */
	@Test
	public void forgottenPasswordIsReplaced() throws Exception {
		BackendServer server = Backend.reset();
		LoginActivity l = loginScreen();
		l.findViewById(R.id.forgotPwd).performClick();
		Dialog f = dialog();
		type(f, R.id.userNamePhone, "13800000003");
		f.findViewById(R.id.forgotPwdBtn).performClick();
		type(f, R.id.validateCode, sms("13800000003"));
		type(f, R.id.userNamePassword, "new456");
		type(f, R.id.confirmPassword, "new456");
		f.findViewById(R.id.dialog_ok).performClick();
		Backend.await(() -> l.getString(R.string.login_prompt_forgot_pwd_txt).equals(message()));
		assertFalse(f.isShowing());
		// The server keeps the Md5Utils hash of the new password, not its text.
		assertEquals(Md5Utils.encode2String("new456"), server.user("13800000003").get("password"));
		tapLogin(l, "13800000003", "new456");
		assertTrue(after(l) instanceof MainActivity);
	}

	/** Register: code, terms, password dialog, then login with the new account. */
	@Test
	public void registerThenLogIn() {
		BackendServer server = Backend.reset();
		LoginActivity l = loginScreen();
		l.findViewById(R.id.btn_register).performClick();
		RegisterActivity r = Backend.next(l);
		type(r, R.id.userName, "13800000077");
		r.findViewById(R.id.validateCodeBtn).performClick();
		type(r, R.id.validateCode, sms("13800000077"));
		r.findViewById(R.id.protocol).performClick();
		WebView terms = (WebView) popup().getContentView().findViewById(R.id.protocolWebView);
		assertEquals(ServerConfig.serverHome + "/registerAgreement", terms.getUrl());
		// The terms must be agreed to before register is tapped.
		r.findViewById(R.id.agreeProtocolTxt).performClick();
		r.findViewById(R.id.register).performClick();
		// This checks for confirmPassword so the password dialog is told apart from earlier ones.
		Backend.await(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.confirmPassword) != null);
		Dialog p = dialog();
		type(p, R.id.password, "reg123");
		type(p, R.id.confirmPassword, "reg123");
		p.findViewById(R.id.dialog_ok).performClick();
		// Register finishes on success. The login screen l is still alive and is used again below.
		Backend.await(r::isFinishing);
		assertNotNull(server.user("13800000077"));
		tapLogin(l, "13800000077", "reg123");
		assertTrue(after(l) instanceof MainActivity);
	}
}
