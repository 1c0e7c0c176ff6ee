/*
 * Drives the driving-behaviour report through its day, week and month pickers against the test
 * backend and checks the figures of each period. The test opens the report from the service tab
 * and dismisses the no-data alert that the default period raises. It then selects a date through
 * each picker's listener and waits for the report rows to refresh before asserting on them.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import static com.neusoft.brillianceauto.renault.Backend.text;
import static com.neusoft.brillianceauto.renault.personal_center.PersonalCenterJobsTest.alert;
import static com.neusoft.brillianceauto.renault.personal_center.PersonalCenterJobsTest.ok;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.maintain.MaintenanceJobsTest;

/** The driving report from the service tab (here for its pickers' listeners): the report of the period asked for, or no data. */
@RunWith(RobolectricTestRunner.class)
public class DrivingBehaviorJobsTest {
	/**
	 * Reads the value text of row i of the horizontal list by building that row through its
	 * adapter, so it works even when the row is off screen; in these checks index 7 holds a speed
	 * figure and index 11 a duration.
	 */
	static String row(Activity a, int i) {
		AdapterView<?> list = a.findViewById(R.id.horizon_listview);
		return text(list.getAdapter().getView(i, null, list), R.id.value);
	}

	@Test
	public void drivingReport() {
		DrivingBehavior2Activty a = MaintenanceJobsTest.fromServiceTab(R.id.Driving_Behavior_layout);
		Backend.await(() -> alert("暂无数据")); // yesterday
		ok();
		new MonthDateListener(a).selectDate("2024,5,1");
		Backend.await(() -> text(a, R.id.tv_expert_advice).equals("驾驶平稳，请继续保持。"));
		// Once a report with data is shown, the score layout is expected to hold two children.
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_score)).getChildCount());
		assertEquals("82km/h", row(a, 7));
		assertEquals("40.0分钟", row(a, 11));
		a.findViewById(R.id.weekButton).performClick(); // last week
		Backend.await(() -> alert("暂无数据"));
		ok();
		new WeekViewListener(a).selectDate("2024,5,1");
		Backend.await(() -> row(a, 7).equals("118km/h"));
		a.findViewById(R.id.moonButton).performClick(); // last month
		// Switching to the month view both raises the no-data alert and empties the speed row, so
		// the wait needs both before the alert is dismissed.
		Backend.await(() -> alert("暂无数据") && row(a, 7).isEmpty());
		ok();
		new MoonViewListener(a).selectDate("2024,5");
		Backend.await(() -> row(a, 7).equals("121km/h"));
	}
}
