/*
 * Checks the service tab's alarm, diagnosis and ranking screens against the test backend.
 * serviceTab() logs 1001 in and opens the tab, reusing the BackendServer in s when the test has
 * already reset it, so a push sent before the login stays. push() sends a relaxed-JSON
 * notification for user 1001 through that server. Each alarm test pushes a raise with cf '0',
 * checks the badge and the detail screen, then pushes cf '1' and checks that it clears.
 */
package com.neusoft.brillianceauto.renault.service;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSON;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.analyze.DrivingBehaviorActivty;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class AlarmJobsTest {
	MainActivity main;
	/**
	 * Set either by serviceTab() or by a test that must push before the login.
	 */
	BackendServer s;

	/** 1001 on the service tab (reset() first when something is to happen before the login). */
	void serviceTab() {
		// Resets only when no test has reset already; otherwise a push sent before the login would
		// be wiped.
		s = s == null ? Backend.reset() : s;
		main = Backend.login("13800000001", "abc123");
		main.findViewById(R.id.service_tab).performClick();
		// The tab's content counts as ready once the airbag badge view exists.
		Backend.await(() -> main.findViewById(R.id.airbagsAlarmText) != null);
	}

	String push(String json, String alert) {
		// fastjson reads the relaxed JSON, with unquoted keys and single quotes, into a Map, which
		// is sent to user 1001 together with the alert text.
		return s.push(1001, JSON.parseObject(json, Map.class), alert);
	}

	static void press(int button) {
		// Presses a button in the most recent dialog, whether or not it is still showing.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	/** A pushed airbag alarm marks the service tab; its screen shows the details and position; a clear push ends it. */
	@Test
	public void airbagAlarm() {
		serviceTab();
		View badge = main.findViewById(R.id.airbagsAlarmText);
		push("{pt:'8',cf:'0',c:{srs_warning:'1',safety_belt_count:'2',contacts_phone:'13900000001',vehicle_hit_speed:'60',"
				+ "position:{heading:'100',speed:'60',latitude:'41.7945',longitude:'123.3937'}}}", "安全气囊报警");
		Backend.await(() -> badge.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.Airbags_Alarm_layout).performClick();
		Activity a = Backend.next(main);
		// The location text is filled after the screen opens, so the test waits for it.
		Backend.await(() -> text(a, R.id.airbag_location).contains("胜利南街2号"));
		assertEquals(a.getString(R.string.airbags_open), text(a, R.id.airbag_status));
		assertEquals("60", text(a, R.id.airbag_speed));
		assertEquals("2", text(a, R.id.airbag_safetybelt));
		assertEquals("13900000001", text(a, R.id.airbag_linkman));
		// The pushed heading '100' is expected to show as east.
		assertEquals(a.getString(R.string.direction_e), text(a, R.id.airbag_direction));
		push("{pt:'8',cf:'1',c:{}}", "安全气囊报警解除");
		Backend.await(() -> a.findViewById(R.id.normalLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, badge.getVisibility());
	}

	/** An anti-theft alarm pushed while the app was closed marks the tab at start; the screen shows what was opened. */
	@Test
	public void antiTheftAlarm() {
		// Reset before the push so the alarm is stored while the app is closed, and serviceTab()
		// reuses s.
		s = Backend.reset();
		push("{pt:'9',cf:'0',c:{ata_warning:'1',engineCoverState:'1',trunkLidState:'0',leftFrontDoorInformation:'0',leftRearDoorInformation:'1',"
				+ "rightFrontDoorInformation:'1',rightRearDoorInformation:'1',position:{heading:'350',latitude:'41.7945',longitude:'123.3937'}}}", "防盗报警");
		serviceTab();
		View badge = main.findViewById(R.id.antiTheftAlarmText);
		Backend.await(() -> badge.getVisibility() == View.VISIBLE);
		main.findViewById(R.id.Anti_theft_alarm_layout).performClick();
		Activity a = Backend.next(main);
		Backend.await(() -> text(a, R.id.theft_location).contains("胜利南街2号"));
		assertEquals(a.getString(R.string.direction_n), text(a, R.id.theft_direction));
		// The list names exactly the two fields sent as '0', the trunk lid and the left front
		// door.
		assertEquals("非法开启：后备箱 左前门", text(a, R.id.text));
		push("{pt:'9',cf:'1',c:{}}", "防盗报警解除");
		Backend.await(() -> text(a, R.id.text).equals(a.getString(R.string.status_car_good)));
		assertEquals(View.GONE, badge.getVisibility());
	}

	/** A pushed fault report marks the tab with its count; the screen lists the faults with time and distance. */
	@Test
	public void failureReminder() {
		serviceTab();
		push("{pt:'2',cf:'0',c:{failure_num:2,failure_info:['发动机系统','胎压监测系统'],driving_time:'2024-05-01 08:00:00',driving_range:350}}", "车辆故障提醒");
		TextView badge = main.findViewById(R.id.failureReminderText);
		// The badge text is failure_num, here "2".
		Backend.await(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
		main.findViewById(R.id.faukt_reminder_layout).performClick();
		Activity a = Backend.next(main);
		ListView list = a.findViewById(R.id.list);
		Backend.await(() -> list.getAdapter().getCount() == 2);
		assertEquals("胎压监测系统", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.title)).getText().toString());
		// The distance is driving_range followed by the km string.
		assertEquals("350" + a.getString(R.string.service_km), text(a, R.id.travel_distance));
		assertEquals("2024-05-01 08:00:00", text(a, R.id.travel_time));
	}

	/** A remote diagnosis shows one row per checked system and the result; a stopped one ignores the late reply. */
	@Test
	public void remoteDiagnosis() {
		serviceTab();
		main.findViewById(R.id.faukt_reminder_layout0).performClick();
		Activity a = Backend.next(main);
		ListView list = a.findViewById(R.id.remotelist);
		a.findViewById(R.id.retframeLayout).performClick();
		press(R.id.positiveButton);
		// This first run ends in failure and lists five rows.
		Backend.await(() -> text(a, R.id.diagnoseStatus).equals(a.getString(R.string.service_diagnosised_fail)));
		assertEquals(5, list.getAdapter().getCount());
		a.findViewById(R.id.retframeLayout).performClick();
		press(R.id.positiveButton);
		a.findViewById(R.id.cancelDiagnose).performClick();
		// Cancels the second run through the dialog's negative button.
		press(R.id.negativeButton);
		// Waits until the second diagnostic request has reached the server.
		Backend.await(() -> s.log().stream().filter(l -> l.contains("/diagnostic/1")).count() == 2);
		long t = System.currentTimeMillis() + 1000;
		// Waits one more second so that any late reply would have arrived and been ignored.
		Backend.await(() -> System.currentTimeMillis() > t);
		assertEquals(a.getString(R.string.service_no_diagnosis), text(a, R.id.diagnoseStatus));
		assertEquals(0, list.getAdapter().getCount());
		// a car that reports no systems: the run still ends
		((List<Object>) s.vehicle("LTEST00000F700001").get("diagnosis")).clear();
		a.findViewById(R.id.retframeLayout).performClick();
		press(R.id.positiveButton);
		Backend.await(() -> s.log().stream().filter(l -> l.contains("/diagnostic/1")).count() == 3);
		// The run has ended once the cancel button hides.
		Backend.await(() -> a.findViewById(R.id.cancelDiagnose).getVisibility() != View.VISIBLE);
	}

	/** The ranking screen of this month (nothing in the app opens it). */
	@Test
	public void drivingRanking() {
		s = Backend.reset();
		Backend.login("13800000001", "abc123");
		Calendar c = Calendar.getInstance();
		((List<Object>) s.vehicle("LTEST00000F700001").get("rankings")).add(JSON.parseObject("{id:3,leval:1,rangeYear:" + c.get(Calendar.YEAR)
				+ ",rangeMonth:" + (c.get(Calendar.MONTH) + 1) + ",rangeWeek:1,dataType:5,dataValue:320}"));
		// Built directly with setup(), since no screen in the app opens it.
		Activity a = Robolectric.buildActivity(DrivingBehaviorActivty.class).setup().get();
		Backend.await(() -> text(a, R.id.mileage_num).equals("320"));
		// leval 1 shows as first place, with the trophy visible.
		assertEquals("第1名", text(a, R.id.mileage_ranking));
		assertEquals(View.VISIBLE, a.findViewById(R.id.mileage_trophy).getVisibility());
	}
}
