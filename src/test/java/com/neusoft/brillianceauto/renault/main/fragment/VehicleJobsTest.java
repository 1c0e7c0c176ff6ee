/*
 * Drives the car features of the home, service, news and pay tabs against the Backend test server
 * for the seeded car VIN. home resets the server, logs in and waits for the dashboard; press and
 * open reach a remote-control settings screen; ok hands its result back to main; password sends
 * the security password and returns the command the server recorded. Assertions check the
 * dashboard, the command JSON kept in the server's control history, and the car state the server
 * updates from each command. Settings screens are built with Robolectric from the intents main
 * started, so their results are delivered by hand.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.map.CarLocateMapActivity;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;
import com.neusoft.brillianceauto.renault.personal_center.RelationCarActivity;
import com.neusoft.brillianceauto.renault.service.airbags.AirbagsAlarmActivty;
import com.neusoft.brillianceauto.renault.service.analyze.DrivingBehavior2Activty;
import com.neusoft.brillianceauto.renault.service.antitheft.AntiTheftAlarmActivty;
import com.neusoft.brillianceauto.renault.service.diagnosis.RemoteDiagnosisActivity;
import com.neusoft.brillianceauto.renault.service.failure.FailureReminderActivty;
import com.neusoft.brillianceauto.renault.service.maintain.MaintenanceRemindersActivty;
import com.neusoft.brillianceauto.renault.service.navi.ServiceNaviActivity;
import com.neusoft.brillianceauto.renault.service.navi.SmartCarFoundActivity;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {
	/**
	 * The seeded car that home expects to be shown, and the key for the server's realtime data and
	 * control history.
	 */
	static final String VIN = "LTEST00000F700001";
	/**
	 * The server from the latest reset; tests change its realtime data and read its control
	 * history.
	 */
	BackendServer server;
	MainActivity main;
	SafeFragment safe;

	/** Logged in with the verified car: the home tab shows its status. */
	void home() {
		server = Backend.reset();
		main = Backend.login("13800000001", "abc123");
		safe = SafeFragment.getInstance();
		// Fuel showing "60%" marks the dashboard as loaded with the seeded data.
		Backend.await(() -> "60%".equals(text(safe.fuelOilText)));
	}

	static String text(View v) {
		// Null-safe, so missing views make assertions fail instead of throwing.
		return v == null ? null : ((TextView) v).getText().toString();
	}

	/** A tap, then the screen drawn for half a second (wheels and flips move as they are drawn). */
	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		View d = a.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the window must already be laid out; a zero
		// width or height makes createBitmap throw.
		Canvas c = new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888));
		// Ten steps of 50 ms each come to 500 ms, drawing after each step so animations advance.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			d.draw(c);
		}
	}

	/** A finger pulling the view down and letting go. */
	static void pull(View v) {
		// Each row is an action and a y position: down at y 0, move to y 1000, up at y 1000, all
		// at x 10.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1000}, {MotionEvent.ACTION_UP, 1000}}) {
			v.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		}
	}

	static int wheel(Activity a, int id) {
		// The index of the wheel's selected item, not its text.
		return ((LoopView) a.findViewById(id)).getSelectedItem();
	}

	static String dialogText() {
		// Null when the latest dialog has no message view.
		return text(ShadowDialog.getLatestDialog().findViewById(R.id.message));
	}

	/** Control view: taps the grid item of tag and the button; returns the settings screen it opens, if any. */
	Activity press(int tag, int button) {
		// Switches the home tab to its control view before the grid is used.
		safe.getView().findViewById(R.id.t_control).performClick();
		for (int i = 0; i < safe.gridItems.size(); i++) {
			// Matches grid items by tag rather than position, and clicks every item whose tag
			// matches.
			if (safe.gridItems.get(i).getTag() == tag) {
				((GridView) safe.getView().findViewById(R.id.gridview)).performItemClick(null, i, i);
			}
		}
		safe.getView().findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so a later call only sees newer
		// starts; null means the button went straight to the password dialog.
		Intent started = shadowOf(main).getNextStartedActivity();
		return started == null ? null : open(started);
	}

	Activity open(Intent intent) {
		try {
			// Builds the activity named by the intent's component, with that intent, and runs it
			// through setup.
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The settings screen's OK: its result goes back to the home tab. */
	void ok(Activity settings) {
		click(settings, R.id.headRightTxt);
		assertTrue(settings.isFinishing());
		// The settings activity was built on its own, so its result code and data are passed to
		// main through receiveResult.
		shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
	}

	/** Enters the security password in the dialog and waits for the answer; the last command sent, if any. */
	JSONObject password(String pwd) {
		// The history size before sending tells whether this password led to a new command.
		int before = server.controlHistory(VIN).size();
		safe.inputEt.setText(pwd);
		safe.passwordDialog.findViewById(R.id.dialog_ok).performClick();
		// Waits until SafeFragment's static isB_isnt flag reads false, which these tests treat as
		// the answer having arrived.
		Backend.await(() -> !SafeFragment.isB_isnt());
		List<Object> h = server.controlHistory(VIN);
		// Null when nothing was recorded, as after a wrong password.
		return h.size() > before ? (JSONObject) h.get(h.size() - 1) : null;
	}

	@Test
	public void dashboardShowsTheCarsDataAndRefreshes() {
		home();
		assertEquals("12345km", text(safe.mileageText));
		assertEquals("22℃|18℃", text(safe.outerTempText));
		assertEquals(main.getString(R.string.lockstate1), text(safe.lockStateText));
		assertEquals(main.getString(R.string.close), text(safe.leftFrontDoorText));
		assertEquals(main.getString(R.string.close), text(safe.skylightText));
		assertEquals("1.8", text(safe.rrTireText));
		assertEquals("2.2 | 2.6bar", text(safe.frontTirePressureRangeText));
		assertEquals(3, safe.drivingRangeLayout.getChildCount());
		// The second range item lies to the right of the first.
		assertTrue(safe.drivingRangeLayout.getChildAt(1).getLeft() > safe.drivingRangeLayout.getChildAt(0).getLeft()); // side by side
		// An out-of-range fuel value and a changed door value, read at the next refresh.
		server.realtime(VIN).put("fuelOil", "-200");
		server.realtime(VIN).put("leftFrontDoorInformation", "0");
		pull(safe.refreshableView);
		// The fuel value -200 is shown as "--", and door value "0" is shown as open.
		Backend.await(() -> "--".equals(text(safe.fuelOilText)));
		assertEquals(main.getString(R.string.open), text(safe.leftFrontDoorText));
	}

	@Test
	public void switchingTheVehicleRefreshesTheDashboard() {
		home();
		// Only the second car's fuel differs, so "35%" on the dashboard proves that the switch
		// reloaded it.
		server.realtime("LTEST00000F700002").put("fuelOil", "35");
		RelationCarActivity cars = Robolectric.buildActivity(RelationCarActivity.class).setup().get();
		ListView list = cars.findViewById(R.id.carlist);
		// The list fills asynchronously; the test waits until both cars are shown.
		Backend.await(() -> list.getChildCount() == 2);
		list.getChildAt(1).findViewById(R.id.relationtv).performClick();
		// The first positiveButton confirms the switch; the second dismisses the success dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Backend.await(() -> ShadowDialog.getLatestDialog().isShowing() && main.getString(R.string.relation_car_success).equals(dialogText()));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Backend.await(() -> "35%".equals(text(safe.fuelOilText)));
	}

	@Test
	public void overviewCardFlips() {
		home();
		click(main, R.id.safe_view_carstatus);
		// After the tap and 500 ms of drawing, the back of the card is visible and the front is
		// gone.
		assertEquals(View.VISIBLE, safe.backView.getVisibility());
		assertEquals(View.GONE, safe.frontView.getVisibility());
	}

	@Test
	public void mapButtonOpensTheCarLocationMap() {
		home();
		safe.headLeftBtn.performClick();
		assertTrue(Backend.next(main) instanceof CarLocateMapActivity);
	}

	@Test
	public void headerButtonOpensThePersonalCentre() {
		home();
		// Found by id in the fragment's layout; this test expects it to open the personal centre,
		// while the headLeftBtn field above opens the map.
		safe.getView().findViewById(R.id.headLeftBtn).performClick();
		assertTrue(Backend.next(main) instanceof PersonalCenterActivity);
	}

	@Test
	public void eachCommandKindReachesTheCar() {
		home();
		// Each row is a grid tag, a button id and the controlType the server should record.
		Object[][] cmds = {{0, R.id.Safer, "2"}, {0, R.id.Safel, "3"}, {1, R.id.Safel, "0"}, {1, R.id.Safer, "1"}, {2, R.id.Safel, "4"},
				{2, R.id.Safer, "5"}, {3, R.id.Safeall, "6"}, {4, R.id.Safel, "10"}, {4, R.id.Safer, "10"}, {5, R.id.Safeall, "11"}};
		for (Object[] c : cmds) {
			Activity settings = press((Integer) c[0], (Integer) c[1]);
			// Only some tag and button pairs open a settings screen; for those, OK must be pressed
			// before the password dialog is checked.
			if (settings != null) {
				ok(settings);
			}
			assertTrue(safe.passwordDialog.isShowing());
			// "888888" is the seeded security password.
			JSONObject sent = password("888888");
			assertEquals(c[2], sent.getString("controlType"));
			assertEquals(main.getString(R.string.Remote_commands_issued_t), dialogText());
			// Tag 4 sends deActive "1" from Safel and "0" from Safer.
			if (c[0].equals(4)) {
				assertEquals(c[1].equals(R.id.Safel) ? "1" : "0", sent.getString("deActive"));
			}
			// ControlType "0" sets the server's engineState to "1".
			if (c[2].equals("0")) {
				assertEquals("1", server.realtime(VIN).get("engineState"));
			}
		}
		// After every command has run, the server's blow value is "0"; a refresh then shows the
		// final lock and engine states.
		assertEquals("0", server.realtime(VIN).get("blow"));
		pull(safe.refreshableView);
		Backend.await(() -> main.getString(R.string.lockstate0).equals(text(safe.lockStateText)));
		assertEquals(main.getString(R.string.enginestate0), text(safe.engineStateText));
	}

	@Test
	public void securityPasswordIsCheckedBeforeTheCommand() {
		home();
		press(1, R.id.Safel);
		// Five digits are refused locally with a toast, and the dialog stays open.
		safe.inputEt.setText("12345");
		safe.passwordDialog.findViewById(R.id.dialog_ok).performClick();
		assertEquals(main.getString(R.string.checkspasswordresult), ShadowToast.getTextOfLatestToast());
		assertTrue(safe.passwordDialog.isShowing());
		// Six wrong digits get the server's refusal, shown in either language, and no command or
		// /control/ request is recorded.
		assertNull(password("123456"));
		assertTrue(dialogText().matches("安全密码错误|Wrong security password"));
		assertFalse(server.log().toString().contains("/control/"));
		assertEquals("0", server.realtime(VIN).get("engineState"));
	}

	@Test
	public void airConditionerSettingsFeedTheCommand() {
		home();
		Activity air = press(2, R.id.Safel);
		// Each tap is drawn for 500 ms, so each wheel move is complete before the next tap.
		click(air, R.id.manually);
		click(air, R.id.on);
		click(air, R.id.inside);
		click(air, R.id.air_down1);
		click(air, R.id.air_down1);
		click(air, R.id.air_down3);
		ok(air);
		JSONObject sent = password("888888").getJSONObject("params");
		assertEquals(JSON.parse("{\"autoMode\":\"0\",\"recirMode\":\"0\",\"acMode\":\"1\",\"fan\":\"3\",\"mode\":\"5\",\"temp\":\"16.5\"}"), sent);
		// The server's blow value follows the fan value "3" sent in the command.
		assertEquals("3", server.realtime(VIN).get("blow"));
		Activity again = press(2, R.id.Safel);
		// The reopened screen restores the last choice: wheel index 2, with e0 visible.
		assertEquals(2, wheel(again, R.id.cycleWheelView));
		assertEquals(View.VISIBLE, again.findViewById(R.id.e0).getVisibility());
	}

	@Test
	public void seatHeatingSettingsFeedTheCommand() {
		home();
		Activity seat = press(3, R.id.Safeall);
		click(seat, R.id.on);
		click(seat, R.id.air_down1);
		ok(seat);
		// The seat command has its own password dialog title.
		assertEquals(main.getString(R.string.remote_control_related_tips72), text(safe.passwordDialog.findViewById(R.id.titletv)));
		JSONObject sent = password("888888").getJSONObject("params");
		assertEquals(JSON.parse("{\"masterStat\":\"1\",\"slaveStat\":\"0\",\"masterLevel\":\"2\",\"slaveLevel\":\"1\"}"), sent);
		// The seat level is restored as wheel index 1 on the next opening.
		assertEquals(1, wheel(press(3, R.id.Safeall), R.id.cycleWheelView));
	}

	@Test
	public void findCarSettingsFeedTheCommand() {
		home();
		Activity find = press(4, R.id.Safel);
		// The popup's textView1 sets the option that is sent as deActive "1".
		click(find, R.id.popButton);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView1).performClick();
		// Two taps on air_down5 and one on air_down4 give lightNum "3" and actTime "0.3".
		click(find, R.id.air_down5);
		click(find, R.id.air_down5);
		click(find, R.id.air_down4);
		ok(find);
		JSONObject sent = password("888888").getJSONObject("params");
		assertEquals(JSON.parse("{\"deActive\":\"1\",\"lightNum\":\"3\",\"actTime\":\"0.3\"}"), sent);
		Activity again = press(4, R.id.Safel);
		assertEquals(2, wheel(again, R.id.cycleWheelView4));
		assertEquals(View.VISIBLE, again.findViewById(R.id.rl3).getVisibility());
	}

	@Test
	public void windowSettingsFeedTheCommand() {
		home();
		Activity window = press(5, R.id.Safeall);
		click(window, R.id.skywindow);
		click(window, R.id.down);
		ok(window);
		assertEquals(main.getString(R.string.remote_control_related_tips2011), text(safe.passwordDialog.findViewById(R.id.titletv)));
		JSONObject sent = password("888888");
		// The window command records controlType "12" with windowStat "1", and the server then
		// reports the skylight state as "0".
		assertEquals("12", sent.getString("controlType"));
		assertEquals("1", sent.getString("windowStat"));
		assertEquals("0", server.realtime(VIN).get("skylightState"));
		assertEquals(1, wheel(press(5, R.id.Safeall), R.id.cycleWheelView));
	}

	@Test
	public void flashAndWhistleSettingsFromFindMyCarFeedItsCommand() {
		home();
		// The finder is built with an explicit intent whose context is main.
		SmartCarFoundActivity finder = Robolectric.buildActivity(SmartCarFoundActivity.class, new Intent(main, SmartCarFoundActivity.class)).setup().get();
		// The count key sent for each button: flashing sends lightNum, whistle sends hornNum.
		String[] counts = {"lightNum", "hornNum"};
		int[] buttons = {R.id.flashing, R.id.whistle};
		for (int i = 0; i < 2; i++) {
			click(finder, buttons[i]);
			Activity settings = open(shadowOf(finder).getNextStartedActivity());
			click(settings, R.id.air_down1);
			click(settings, R.id.air_down2);
			click(settings, R.id.air_down2);
			// Here OK is pressed without the finishing check that ok makes, and the result is sent
			// to the finder rather than to main.
			click(settings, R.id.headRightTxt);
			shadowOf(finder).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
			int before = server.controlHistory(VIN).size();
			android.app.Dialog pwd = ShadowDialog.getLatestDialog();
			((TextView) pwd.findViewById(R.id.inputet)).setText(i == 0 ? "888889" : "888888");
			pwd.findViewById(R.id.dialog_ok).performClick();
			if (i == 0) {
				Backend.await(() -> !SafeFragment.isB_isnt());
				// The wrong password adds nothing to the history, and the same dialog then accepts
				// the right one.
				assertEquals(before, server.controlHistory(VIN).size());
				((TextView) pwd.findViewById(R.id.inputet)).setText("888888");
				pwd.findViewById(R.id.dialog_ok).performClick();
			}
			Backend.await(() -> !SafeFragment.isB_isnt());
			List<Object> history = server.controlHistory(VIN);
			JSONObject sent = ((JSONObject) history.get(history.size() - 1)).getJSONObject("params");
			// Exactly one command per round, so the retry did not send twice.
			assertEquals(before + 1, history.size());
			assertEquals("10", ((JSONObject) history.get(history.size() - 1)).getString("controlType"));
			assertEquals(JSON.parse("{\"deActive\":\"1\",\"" + counts[i] + "\":\"3\",\"actTime\":\"0.3\"}"), sent);
			assertEquals(main.getString(R.string.Remote_commands_issued_t), dialogText());
			click(finder, buttons[i]);
			// Reopening the settings shows wheel index 2, after one tap down and two taps on
			// air_down2.
			assertEquals(2, wheel(open(shadowOf(finder).getNextStartedActivity()), R.id.cycleWheelView1));
		}
	}

	@Test
	public void serviceTabOpensEachServiceScreen() {
		home();
		click(main, R.id.service_tab);
		// The maintenance text becoming visible marks the service tab as loaded.
		Backend.await(() -> main.findViewById(R.id.maintenanceRemindersText).getVisibility() == View.VISIBLE);
		Object[][] menu = {{R.id.faukt_reminder_layout0, RemoteDiagnosisActivity.class}, {R.id.faukt_reminder_layout, FailureReminderActivty.class},
				{R.id.Airbags_Alarm_layout, AirbagsAlarmActivty.class}, {R.id.Maintenance_reminders_layout, MaintenanceRemindersActivty.class},
				{R.id.Anti_theft_alarm_layout, AntiTheftAlarmActivty.class}, {R.id.Driving_Behavior_layout, DrivingBehavior2Activty.class},
				{R.id.Service_Navi_layout, ServiceNaviActivity.class}};
		for (Object[] m : menu) {
			main.findViewById((Integer) m[0]).performClick();
			// getNextStartedActivity removes each intent, so each menu item is checked only
			// against the start it caused.
			assertEquals(((Class<?>) m[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void newsTabLoadsTheNewsPage() {
		home();
		click(main, R.id.new_tab);
		WebView web = main.findViewById(R.id.webView);
		Backend.await(() -> web.getVisibility() == View.VISIBLE);
		// The news page URL ends in the car's series, F70.
		assertEquals(ServerConfig.serverHome + "/newsLists/F70", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void payTabShowsTheDataPlanUsage() {
		home();
		click(main, R.id.pay_tab);
		// The seeded plan is 1024M with 300M used, so 1024 - 300 = 724M remains.
		Backend.await(() -> "724M".equals(text(main.findViewById(R.id.pay_surplus_flow1))));
		assertEquals("300M", text(main.findViewById(R.id.pay_aleady_userd_traffic1)));
		assertEquals(main.getString(R.string.pay_total) + "1024M", text(main.findViewById(R.id.pay_plan1)));
		assertEquals(VIN, text(main.findViewById(R.id.vincode)));
	}
}
