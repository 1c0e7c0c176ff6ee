/*
 * Exercises the maintenance-reminder and 4S-shop screens against the in-process backend, each test
 * starting from a fresh login with a fixed GPS position. fromServiceTab is the shared entry point
 * that other test classes reuse. reminders, shops and route build on one another, and each waits
 * for the previous screen's asynchronous load before the next tap. Care data is checked on both
 * sides: the text on screen and the vehicle record the backend keeps under the VIN. Dialogs are
 * driven through the most recently shown one, so ok() acts on whatever dialog opened last.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;

import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.navi.SimpleNaviActivity;

/** Maintenance reminders and 4S shops, from the main screen's service tab. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {
	/**
	 * The VIN under which the backend keeps the logged-in user's car; care() and the inbox checks
	 * read that record.
	 */
	static final String VIN = "LTEST00000F700001";

	/** Gives the device a GPS (WGS-84) fix, which the map stand-in's location client reads. */
	public static void fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		// simulateLocation makes this the last known GPS location, which the location client reads
		// on its next tick.
		Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** 1001 logs in (standing in Beijing), opens the service tab and taps the entry with the given id. */
	public static <T extends Activity> T fromServiceTab(int entry) {
		// The reset comes before the fix and the login, so each test starts from the seeded
		// backend state whatever an earlier test changed.
		Backend.reset();
		// The fix is set before login so that a last-known position exists by the time screens
		// opened after login ask for one.
		fix(39.9087, 116.3975);
		MainActivity main = Backend.login("13800000001", "abc123");
		main.findViewById(R.id.service_tab).performClick();
		main.findViewById(entry).performClick();
		// Backend.next yields the activity started from main; the generic return type lets callers
		// assign it without a cast.
		return Backend.next(main);
	}

	static MaintenanceRemindersActivty reminders() {
		MaintenanceRemindersActivty a = fromServiceTab(R.id.Maintenance_reminders_layout);
		// Waits both for the request flag to clear and for the distance to be filled, so
		// assertions never read a screen still showing its empty layout.
		Backend.await(() -> !a.requestPending && text(a, R.id.current_distance).length() > 0);
		return a;
	}

	static Map<String, Object> care() {
		// The care object of the server-side vehicle record, compared with what the screen shows
		// after each change.
		return ((JSONObject) Backend.server().vehicle(VIN)).getJSONObject("care");
	}

	/** Reminders -> 4S shops, the list of the located city. */
	static MaintenanceAppointmentActivity shops() {
		MaintenanceRemindersActivty r = reminders();
		r.findViewById(R.id.maintenance_appointment).performClick();
		MaintenanceAppointmentActivity a = Backend.next(r);
		// The shop list loads asynchronously after the city is located, so the helper returns only
		// once at least one shop has arrived.
		Backend.await(() -> a.shopList.size() > 0);
		return a;
	}

	static View row(MaintenanceAppointmentActivity a, int i) {
		ListView list = a.findViewById(R.id.list);
		// The row is built fresh from the adapter, so its child views can be found and clicked
		// even if the list has not laid out.
		return list.getAdapter().getView(i, null, list);
	}

	static void ok() {
		// Clicks OK on the most recently shown dialog, so callers must open the intended dialog
		// just before calling this.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
	}

	@Test
	public void overviewShowsTheCarsCareData() {
		MaintenanceRemindersActivty a = reminders();
		String km = a.getString(R.string.service_km);
		assertEquals("12345" + km, text(a, R.id.current_distance));
		assertEquals("5000" + km, text(a, R.id.maintenance_distance));
		// last service at 7400 km + 5000 km interval - 12345 km now
		assertEquals("55" + km, text(a, R.id.next_maintenance));
		assertEquals(a.getString(R.string.next_maintenance), text(a, R.id.next_maintenance_title));
		// For this seeded state, with only 55 km left, the next-maintenance figure is expected in
		// the red text colour.
		assertEquals(a.getResources().getColor(R.color.fount_red), ((TextView) a.findViewById(R.id.next_maintenance)).getCurrentTextColor());
	}

	@Test
	public void skipTheCurrentReminder() {
		MaintenanceRemindersActivty a = reminders();
		Backend.await(() -> "9001".equals(a.messageStore.getMessage("3"))); // stored by the push sync at start
		assertEquals("您的爱车即将到达保养里程，请及时保养", text(a, R.id.maintenance_message));
		assertTrue(a.findViewById(R.id.maintenance_message).isShown() && a.findViewById(R.id.skip_maintenance).isShown());
		a.findViewById(R.id.skip_maintenance).performClick();
		// The skip is confirmed asynchronously, so the wait needs both the toast and the hidden
		// message.
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null && !a.findViewById(R.id.maintenance_message).isShown());
		assertFalse(a.findViewById(R.id.skip_maintenance).isShown());
		// Skipping clears the care flag on the server and empties the stored type-3 message on the
		// device.
		assertEquals(0, care().get("careflag"));
		assertEquals("", a.messageStore.getMessage("3"));
		// The success toast embeds the skip button's own label through the format string.
		assertEquals(String.format(a.getString(R.string.service_message_success), text(a, R.id.skip_maintenance)), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setTheServiceInterval() {
		MaintenanceRemindersActivty a = reminders();
		a.findViewById(R.id.maintenance_setting).performClick();
		// Pressing OK with an empty interval field is refused with a toast, and the dialog stays
		// open for the entry that follows.
		ok();
		assertEquals(a.getString(R.string.maintenance_distance_empty), ShadowToast.getTextOfLatestToast());
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.setting_maintenance_distance)).setText("8000");
		ok();
		Backend.await(() -> text(a, R.id.maintenance_distance).startsWith("8000"));
		assertEquals(8000, care().get("caremileage"));
		// With the new 8000 km interval: 7400 + 8000 − 12345 = 3055 km left.
		assertEquals("3055" + a.getString(R.string.service_km), text(a, R.id.next_maintenance));
	}

	@Test
	public void recordACompletedService() {
		MaintenanceRemindersActivty a = reminders();
		a.findViewById(R.id.maintenance_complete).performClick();
		// getRootView of a known child gives the dialog's content root, kept so later lookups stay
		// within this dialog after the date picker opens another.
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.complete_current_maintenance_distance).getRootView();
		dialog.findViewById(R.id.complete_current_maintenance_date).performClick();
		// Confirms the date picker with its default date, which the assertion compares with
		// dataPicker.getNow().
		ok();
		assertEquals(a.dataPicker.getNow(), a.completeCurrentMaintenanceDate.getText().toString());
		((EditText) dialog.findViewById(R.id.complete_current_maintenance_distance)).setText("12000");
		dialog.findViewById(R.id.dialog_ok).performClick();
		// Recording a service at 12000 km gives 12000 + 5000 − 12345 = 4655 km to the next one.
		Backend.await(() -> text(a, R.id.next_maintenance).startsWith("4655"));
		assertEquals(12000, care().get("lastmile"));
		// The completion also appends exactly one entry to the server's service records.
		assertEquals(1, ((List<?>) care().get("records")).size());
	}

	@Test
	public void shopsOfTheLocatedOrAPickedCity() {
		MaintenanceAppointmentActivity a = shops();
		// The city follows from the Beijing fix set in fromServiceTab.
		assertEquals("北京市", a.city);
		assertEquals(2, a.shopList.size());
		assertTrue(((TextView) row(a, 0).findViewById(R.id.title)).getText().toString().endsWith("北京朝阳4S店"));
		a.findViewById(R.id.headRightTxt).performClick();
		// The city picker is a popup window that appears asynchronously, so the test waits for it.
		Backend.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((ListView) popup.findViewById(R.id.provinceListView)).performItemClick(null, 2, 0); // 辽宁
		((ListView) popup.findViewById(R.id.cityListView)).performItemClick(null, 0, 0); // 沈阳市
		// Picking a province and a city reloads the shop list for that city, which is expected to
		// hold one shop.
		Backend.await(() -> a.shopList.size() == 1);
		assertEquals("沈阳4S店", a.shopList.get(0).name);
	}

	@Test
	public void callAShop() {
		MaintenanceAppointmentActivity a = shops();
		row(a, 0).findViewById(R.id.call).performClick();
		Intent call = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The shop's number is dialled directly with ACTION_CALL rather than through the dialer
		// screen.
		assertEquals("tel:010-60000001", call.getDataString());
	}

	@Test
	public void bookAnAppointment() {
		MaintenanceAppointmentActivity a = shops();
		// The second shop offers booking, so its button must be visible.
		View book = row(a, 1).findViewById(R.id.appointment);
		assertEquals(View.VISIBLE, book.getVisibility());
		book.performClick();
		View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_data_picker).getRootView();
		dialog.findViewById(R.id.dialog_ok).performClick();
		// Pressing OK before a date is picked is refused with this toast.
		assertEquals(a.getString(R.string.current_maintenance_appointment_empty), ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.btn_data_picker).performClick();
		ok();
		// The picked date text is captured before submitting, so the success label can be compared
		// with it.
		String when = a.appointmentDate.getText().toString();
		dialog.findViewById(R.id.dialog_ok).performClick();
		Backend.await(() -> a.shopList.get(1).isAppointmented);
		// The server log confirms that the reservation POST succeeded.
		assertTrue(Backend.server().log().contains("POST /api/reservation -> 200"));
		TextView booked = row(a, 1).findViewById(R.id.appointment_success);
		assertEquals(View.VISIBLE, booked.getVisibility());
		// The booked row shows a success label, with the booked date on its second line.
		assertEquals(a.getString(R.string.appointment_success) + "\n" + when, booked.getText().toString());
	}

	/** The route from the user to the first shop. */
	static MaintenanceAppointmentActivity route() {
		MaintenanceAppointmentActivity a = shops();
		// Tapping the shop row itself, not one of its buttons, plans a route to the shop; the
		// navigation button appears once the route is ready.
		Shadows.shadowOf((ListView) a.findViewById(R.id.list)).performItemClick(0);
		Backend.await(() -> a.findViewById(R.id.startNav).getVisibility() == View.VISIBLE);
		return a;
	}

	@Test
	public void routeToAShopAndNavigate() {
		MaintenanceAppointmentActivity a = route();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll2).getVisibility());
		assertEquals("北京朝阳4S店", text(a, R.id.location));
		// The target point's latitude matches the map position of the first shop.
		assertEquals(39.923, a.targetPoint.getLatitude(), 1e-6);
		a.findViewById(R.id.startNav).performClick();
		assertEquals(SimpleNaviActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sendTheShopToTheCar() {
		MaintenanceAppointmentActivity a = route();
		a.findViewById(R.id.sendToCar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // the target
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(a.getString(R.string.service_send_to_car_success), ShadowToast.getTextOfLatestToast());
		// The car's inbox on the server receives the shop as a message whose text is "lat,lon" and
		// whose location name is the shop's street.
		Map<?, ?> sent = (Map<?, ?>) ((List<?>) Backend.server().vehicle(VIN).get("inbox")).get(0);
		assertEquals("39.923,116.461", sent.get("textContent"));
		assertEquals("东三环北路1号", sent.get("locationName"));
	}
}
