/*
 * Drives each personal-centre job end to end against the test backend, starting from centre(),
 * which resets the backend, logs 13800000001 in and taps the main screen's header button. open()
 * taps an entry and returns the screen it starts, and shownAlert(), alert() and ok() read and
 * confirm the app's alert dialogs. After each job, the test reads server state back through me()
 * and Backend.server() to prove the change reached the backend. The static main field holds the
 * current main screen, so a test can wait for it to finish when the app restarts it after a change
 * of state, vehicle or language.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chat.NEUContactManager;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.VehicleModuleState;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The personal centre's jobs, each from the header button of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterJobsTest {
	/**
	 * The account's two vehicles: VIN1 is the car the account starts on (plate 京A12345) and VIN2
	 * is the one it can switch to.
	 */
	static final String VIN1 = "LTEST00000F700001", VIN2 = "LTEST00000F700002";
	/**
	 * Set by centre() and by each re-login; tests wait on main.isFinishing() to see that the app
	 * restarted the main screen.
	 */
	static MainActivity main;

	/** Logs 1001 in and taps the header button of the main screen's tab: the personal centre. */
	static PersonalCenterActivity centre() {
		// Resetting before the login gives every test the same server data, so passwords, grants
		// or names changed by another test do not carry over.
		Backend.reset();
		main = Backend.login("13800000001", "abc123");
		shown(main.getWindow().getDecorView(), R.id.headLeftBtn).performClick();
		// The personal centre is whatever activity the header tap started, taken from the main
		// screen.
		return Backend.next(main);
	}

	/**
	 * The server's record of the test user, read after a job to check what was stored: nick,
	 * gender, name, icon, password, contact and blocks.
	 */
	static Map<String, Object> me() {
		return Backend.server().user("13800000001");
	}

	/** Taps the entry of a screen and returns the screen it starts. */
	public static <T extends Activity> T open(Activity from, int entry) {
		from.findViewById(entry).performClick();
		return Backend.next(from);
	}

	/** The last alert (a dialog with a positive button) still showing, or null. */
	public static Dialog shownAlert() {
		Dialog alert = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// A later dialog overwrites an earlier one, so the most recent alert still showing
			// wins; dismissed dialogs and dialogs without R.id.positiveButton, such as pickers and
			// edit dialogs, are skipped.
			alert = d.isShowing() && d.findViewById(R.id.positiveButton) != null ? d : alert;
		}
		return alert;
	}

	/** True once an alert shows msg. */
	public static boolean alert(String msg) {
		Dialog d = shownAlert();
		// Compares the whole message, so a partial match fails, and it returns false rather than
		// throwing when no alert shows.
		return d != null && msg.equals(text(d.getWindow().getDecorView(), R.id.message));
	}

	public static void ok() {
		// Only call this while an alert shows, since shownAlert() returns null otherwise.
		shownAlert().findViewById(R.id.positiveButton).performClick();
	}

	@Test
	public void logOutReturnsToTheLoginScreen() {
		PersonalCenterActivity pc = centre();
		pc.findViewById(R.id.logoutbtn).performClick();
		ok();
		// The login screen starts only after the server answers the logout, so the test peeks,
		// which leaves the intent queued, until one appears, and then takes it.
		Backend.await(() -> shadowOf(pc).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(pc).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Backend.server().log().contains("DELETE /api/login -> 200"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void quitClosesEveryScreen() {
		PersonalCenterActivity pc = centre();
		pc.findViewById(R.id.exitbtn).performClick();
		ok();
		Backend.await(() -> pc.isFinishing() && main.isFinishing());
		// Unlike logout, quitting starts no new screen.
		assertNull(shadowOf(pc).getNextStartedActivity());
	}

	@Test
	public void refreshShowsTheRealNameStateAndFollowsItsChange() {
		PersonalCenterActivity pc = centre();
		pc.findViewById(R.id.realnamell).performClick();
		// The first tap only reports the current real-name state in an alert; nothing restarts.
		Backend.await(() -> alert(pc.getString(R.string.vehiclemodulestate_realname)));
		// Changing the vehicle's realNameAuthentication on the server makes the second tap see a
		// new state, which is expected to become RealNameIng.
		Backend.server().vehicle(VIN1).put("realNameAuthentication", "2");
		pc.findViewById(R.id.realnamell).performClick();
		Backend.await(() -> main.isFinishing()); // the main screen restarts for the new state
		assertEquals(VehicleModuleState.VehicleModuleState_RealNameIng, CustomApplication.getVehicleModuleState());
	}

	@Test
	public void personalDetailsShowAndSaveNickGenderAndName() {
		PersonActivity p = open(centre(), R.id.personll);
		// The details load from the server after the screen opens, so the test waits for the
		// stored nickname.
		Backend.await(() -> text(p, R.id.nicknametv).equals("王车主"));
		assertEquals(p.getString(R.string.man), text(p, R.id.gendertv));
		p.findViewById(R.id.nicknamell).performClick();
		((EditText) p.nicknameDialog.getContentView().findViewById(R.id.personet)).setText("小王");
		p.nicknameDialog.findViewById(R.id.dialog_ok).performClick();
		Backend.await(() -> alert(p.getString(R.string.setnicksuccess)));
		p.findViewById(R.id.genderll).performClick();
		((RadioButton) p.genderDialog.getContentView().findViewById(R.id.femalerb)).setChecked(true);
		p.genderDialog.findViewById(R.id.dialog_ok).performClick();
		Backend.await(() -> alert(p.getString(R.string.setgendersuccess)));
		assertEquals("小王", me().get("nick"));
		// The server stores female as gender "0", and the screen then shows the women string.
		assertEquals("0", me().get("gender"));
		assertEquals(p.getString(R.string.women), text(p, R.id.gendertv));
		p.findViewById(R.id.namell).performClick();
		((EditText) p.nameDialog.getContentView().findViewById(R.id.personet)).setText("王小明");
		p.nameDialog.findViewById(R.id.dialog_ok).performClick();
		Backend.await(() -> alert(p.getString(R.string.setnamesuccess)));
		// Logs in again by the same phone number, which shows that changing the name left the
		// login key alone; the reopened details must load the new name from the server.
		main = Backend.login("13800000001", "abc123"); // still by the phone number
		shown(main.getWindow().getDecorView(), R.id.headLeftBtn).performClick();
		PersonActivity again = open(Backend.next(main), R.id.personll);
		Backend.await(() -> text(again, R.id.nametv).equals("王小明"));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedAndUploaded() {
		PersonActivity p = open(centre(), R.id.personll);
		p.findViewById(R.id.photoll).performClick();
		// Item 0 of the photo chooser is the gallery, as the ACTION_PICK check below confirms.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent pick = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning a gallery URI makes the screen start a crop intent for it.
		shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(p).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// A 32x32 bitmap in the "data" extra stands as the cropped image, which the screen then
		// uploads.
		shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
		Backend.await(() -> alert(p.getString(R.string.setphotosuccess)));
		assertTrue(String.valueOf(me().get("icon")).startsWith("/chatfiles/"));
	}

	@Test
	public void vehicleDetailsAndSwitchingTheCurrentVehicle() {
		CarManageActivity cm = open(centre(), R.id.carmanagell);
		assertEquals("京A12345", text(cm, R.id.carnumtv));
		assertEquals("2019-01-01", text(cm, R.id.buy_timetv));
		RelationCarActivity rc = open(cm, R.id.changecarbtn);
		// Waits until the list holds both of the account's vehicles.
		Backend.await(() -> rc.carList.getAdapter() != null && rc.carList.getAdapter().getCount() == 2);
		// The test does not rely on the adapter's order; it picks whichever row holds VIN2.
		int other = VIN2.equals(rc.vehicleList.get(0).getVin()) ? 0 : 1;
		rc.carList.getAdapter().getView(other, null, rc.carList).findViewById(R.id.relationtv).performClick();
		// This confirms the switch prompt; the second ok() dismisses the success alert, after
		// which the main screen restarts.
		ok();
		Backend.await(() -> alert(rc.getString(R.string.relation_car_success)));
		assertEquals("1", Backend.server().vehicle(VIN2).get("vflag"));
		assertEquals(VIN2, CustomApplication.getmVehicleModule().getVin());
		ok();
		Backend.await(() -> main.isFinishing()); // the main screen restarts for the new vehicle
	}

	@Test
	public void messageCentreListsTheRemoteControlHistory() {
		PersonalCenterActivity pc = centre();
		Backend.server().controlHistory(VIN1).add(new JSONObject().fluentPut("id", 1).fluentPut("vin", VIN1).fluentPut("controlType", "2")
				.fluentPut("status", "1").fluentPut("sendingTime", 1714521600000L));
		MessageActivity m = open(pc, R.id.messagell);
		Backend.await(() -> m.adapter != null);
		String row = text(m.adapter.getView(0, null, m.messageList), R.id.messagetv);
		assertTrue(row, row.contains("京A12345") && row.contains("车门上锁指令") && row.contains("执行成功"));
	}

	@Test
	public void accreditGrantsAnotherAccountOnlyWithTheSecurityPassword() {
		AccreditActivity a = open(centre(), R.id.accreditll);
		a.numberEdit.setText("13800000003");
		// Example: at 14:30, from is 02:30 today and to is 02:30 tomorrow; the pickers get hour
		// "2" and minutes "00", so the window runs from 02:00 to 02:00 and covers now.
		java.time.LocalDateTime from = java.time.LocalDateTime.now().minusHours(12), to = from.plusDays(1); // a window covering now
		new BeginTimePickListener(a).onClick(from.getYear(), from.getMonthValue(), from.getDayOfMonth(), String.valueOf(from.getHour()), "00");
		new EndTimePickListener(a).onClick(to.getYear(), to.getMonthValue(), to.getDayOfMonth(), String.valueOf(to.getHour()), "00");
		a.inputEdit.setText("123456");
		a.inputEndEdit.setText("123456");
		a.findViewById(R.id.ensurebtn).performClick();
		// A wrong security password must be refused before any grant is stored.
		Backend.await(() -> alert("安全密码错误"));
		a.inputEdit.setText("888888");
		a.inputEndEdit.setText("888888");
		a.findViewById(R.id.ensurebtn).performClick();
		Backend.await(() -> alert(a.getString(R.string.accredit_success)));
		JSONObject grant = (JSONObject) ((java.util.List<?>) Backend.server().vehicle(VIN1).get("grants")).get(0);
		assertEquals("13800000003", grant.getString("name"));
		// Both ends use the same hour and "00" minutes one day apart, so the difference is exactly
		// 86 400 000 ms.
		assertTrue(grant.getLongValue("endTime") - grant.getLongValue("startTime") == 24 * 3600 * 1000L);
		ok();
		assertTrue(a.isFinishing());
		// The grantee logs in with its own account.
		main = Backend.login("13800000003", "abc123"); // the grantee sees the car in the vehicle list, beside the current one
		shown(main.getWindow().getDecorView(), R.id.headLeftBtn).performClick();
		RelationCarActivity rc = open(open(Backend.next(main), R.id.carmanagell), R.id.changecarbtn);
		Backend.await(() -> rc.carList.getAdapter() != null && rc.carList.getAdapter().getCount() == 2);
		// Picks the row holding the granted VIN1, whatever the adapter's order.
		int granted = VIN1.equals(rc.vehicleList.get(0).getVin()) ? 0 : 1;
		assertEquals("京A12345", text(rc.carList.getAdapter().getView(granted, null, rc.carList), R.id.carnumtv));
		// Until the grantee chooses the granted car, its current vehicle stays its own.
		assertEquals("LTEST00000F700004", CustomApplication.getmVehicleModule().getVin());
		// Sets the car's fuel on the server so the restarted home tab has a known value to show.
		Backend.server().realtime(VIN1).put("fuelOil", "45"); // the grantee chooses it and sees its status on the home tab
		rc.carList.getAdapter().getView(granted, null, rc.carList).findViewById(R.id.relationtv).performClick();
		ok();
		Backend.await(() -> alert(rc.getString(R.string.relation_car_success)));
		ok();
		Backend.await(() -> main.isFinishing()); // the main screen restarts for the new vehicle
		MainActivity restarted = Backend.next(main);
		// The fuel value 45 must appear on the home tab as "45%".
		Backend.await(() -> "45%".equals(text(restarted, R.id.t_fuelOil)));
		assertEquals(VIN1, CustomApplication.getmVehicleModule().getVin());
		assertEquals("1", Backend.server().vehicle(VIN1).get("vflag")); // the owner's current car stays
	}

	@Test
	public void loginPasswordChangesOnlyWithTheOldOne() throws Exception {
		UpdatePwdActivity u = open(centre(), R.id.updatepwdll);
		// A wrong old password must be refused with the alert below.
		u.oldPwdEdit.setText("abc999");
		u.newPwdEdit.setText("abc456");
		u.ensureNewPwdEdit.setText("abc456");
		u.findViewById(R.id.btnOk).performClick();
		Backend.await(() -> alert("原密码错误"));
		u.oldPwdEdit.setText("abc123");
		u.findViewById(R.id.btnOk).performClick();
		Backend.await(() -> alert(u.getString(R.string.updatepwd_success)));
		// The server holds the MD5 of the password, so the check compares the Md5Utils encoding.
		assertEquals(Md5Utils.encode2String("abc456"), me().get("password"));
	}

	@Test
	public void securityPasswordChanges() throws Exception {
		UpdateSPwdActivity u = open(centre(), R.id.updatespwdll);
		u.oldSecurityPwdEdit.setText("888888");
		u.securityPwdEdit.setText("666666");
		u.ensureSecurityPwdEdit.setText("666666");
		u.findViewById(R.id.btnOk).performClick();
		Backend.await(() -> alert(u.getString(R.string.updatepwd_success)));
		// The security password is kept on the vehicle, not the user, and also stored encoded.
		assertEquals(Md5Utils.encode2String("666666"), Backend.server().vehicle(VIN1).get("security_pwd"));
	}

	@Test
	public void emergencyContactShowsAndChanges() {
		ContentchangeActivity c = open(centre(), R.id.contentchangell);
		// The contact loads from the server after the screen opens.
		Backend.await(() -> text(c, R.id.contenttvname).equals("王太太"));
		assertEquals("13900000001", text(c, R.id.contenttv));
		c.findViewById(R.id.contentbtn).performClick();
		((EditText) c.dialog.getContentView().findViewById(R.id.inputetname)).setText("李四");
		((EditText) c.dialog.getContentView().findViewById(R.id.inputet)).setText("1391111222");
		c.dialog.findViewById(R.id.dialog_ok).performClick();
		// "1391111222" has only ten digits and is refused at once, so the check needs no wait; the
		// eleven-digit number below is accepted.
		assertTrue(alert(c.getString(R.string.contactnumnotempty1)));
		((EditText) c.dialog.getContentView().findViewById(R.id.inputet)).setText("13911112222");
		c.dialog.findViewById(R.id.dialog_ok).performClick();
		// A successful save closes the screen and leaves a toast.
		Backend.await(c::isFinishing);
		assertEquals("更改紧急联系人成功", ShadowToast.getTextOfLatestToast());
		assertEquals("李四", ((JSONObject) me().get("contact")).getString("cname"));
	}

	@Test
	public void privacySwitchesAndUnblockingFromTheBlacklist() {
		PrivacyActivity pv = open(centre(), R.id.privacyll);
		// Waits for the blacklist to load into the contact manager with user 1006.
		Backend.await(() -> NEUContactManager.getInstance().getBlackListUsernames().contains("1006"));
		pv.findViewById(R.id.sharepositioniv).performClick();
		// Each tap toggles sharePosition: it starts true, turns false, then true again.
		assertEquals("false", CustomApplication.getData(CustomApplication.sharePosition, true).toString());
		pv.findViewById(R.id.sharepositioniv).performClick();
		assertEquals("true", CustomApplication.getData(CustomApplication.sharePosition, true).toString());
		BlackListActivity bl = open(pv, R.id.blacklistrl);
		Backend.await(() -> bl.adapter != null);
		View row = bl.adapter.getView(0, null, bl.mainListView);
		assertEquals("陈先生", text(row, R.id.friendName));
		row.findViewById(R.id.groupItemLayout).performClick();
		BlackDetailActivity bd = Backend.next(bl);
		assertEquals("陈先生", text(bd, R.id.headName));
		bd.findViewById(R.id.setMsgBtn).performClick();
		Backend.await(() -> "已从黑名单中移出".equals(ShadowToast.getTextOfLatestToast()));
		// Unblocking clears the server's blocks and the local blacklist both.
		assertTrue(((java.util.List<?>) me().get("blocks")).isEmpty());
		assertFalse(NEUContactManager.getInstance().getBlackListUsernames().contains("1006"));
	}

	@Test
	public void languageSwitchesToEnglishAndBack() {
		PersonalCenterActivity pc = centre();
		CommonActivity c = open(pc, R.id.commonll);
		c.findViewById(R.id.setiv).performClick();
		// Each tap of setiv switches the stored language between english and chinese.
		assertEquals("english", CustomApplication.getData("lang", ""));
		Backend.await(() -> main.isFinishing()); // the main screen restarts in the new language
		// After the switch, the application context resolves strings in English.
		assertEquals("Personal centre", pc.getApplicationContext().getString(R.string.personal_center));
		c.findViewById(R.id.setiv).performClick();
		assertEquals("chinese", CustomApplication.getData("lang", ""));
	}

	@Test
	public void ownerManualOpensItsPage() {
		ManualActivity m = open(centre(), R.id.manualll);
		m.findViewById(R.id.manualll1).performClick();
		Backend.await(() -> shadowOf(m).peekNextStartedActivity() != null);
		ManualDetailsActivity d = Backend.next(m);
		// The manual page's address is built from BASE_URL.
		assertEquals(ServerConfig.BASE_URL + "/manual/owner", d.url);
		Backend.await(() -> d.webView.getVisibility() == View.VISIBLE);
		// The page comes through loadDataWithBaseURL, so the check reads the loaded HTML, not a
		// URL.
		assertTrue(shadowOf(d.webView).getLastLoadDataWithBaseURL().data.contains("<html"));
	}

	@Test
	public void suggestionIsSentAndTheHotlineCalled() {
		SuggestionsActivity s = open(centre(), R.id.suggestionsll);
		// The hotline row becomes visible only after the screen has loaded.
		Backend.await(() -> s.hotlineLayout.getVisibility() == View.VISIBLE);
		s.findViewById(R.id.hotlinell).performClick();
		Intent call = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-0000", call.getDataString());
		s.suggestionEdit.setText("希望增加夜间模式");
		s.findViewById(R.id.submitBtn).performClick();
		Backend.await(() -> alert("感谢您的宝贵意见"));
		ok();
		assertTrue(s.isFinishing());
	}

	@Test
	public void disclaimerAboutAndBatteryScreens() {
		PersonalCenterActivity pc = centre();
		DeclarationActivity d = open(pc, R.id.declarationll);
		assertEquals(ServerConfig.BASE_URL + "/disclaimerLiability", shadowOf(d.webView).getLastLoadedUrl());
		AboutActivity a = open(pc, R.id.aboutll);
		assertEquals("1.0", text(a, R.id.s_versiontv));
		// The tap sits inside the condition, so it is repeated at each check until the result
		// alert shows, and the test never hangs on a single unanswered tap.
		Backend.await(() -> {
			a.findViewById(R.id.s_versionbtn).performClick();
			return alert(a.getString(R.string.check_newversion_result));
		});
		BatteryActivity b = open(pc, R.id.batteryll);
		// The battery screen is checked only by its title.
		assertEquals(b.getString(R.string.personal_batterystate), text(b, R.id.headTitle));
	}
}
