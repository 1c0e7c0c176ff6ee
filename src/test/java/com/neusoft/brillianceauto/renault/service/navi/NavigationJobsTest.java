/*
 * Covers the navigation hub and the screens it opens: trip planning, sending a destination to the
 * car or to a friend, find my car, offline navigation from a pushed route, external navigators,
 * and built-in guidance up to arrival. Tests start from the service tab through
 * MaintenanceJobsTest.fromServiceTab, so they share its login and Beijing fix. trip() chains a
 * search and a result pick so several tests begin with a planned route. routeEnd reads the last
 * point of the navigation singleton's current path to check where a route ends. Pushes are sent
 * through the backend to user 1001 and observed through the hub's message store.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.CreatChatRoomActivity;
import com.neusoft.brillianceauto.renault.safe.flashlight.FlashLightActivity;
import com.neusoft.brillianceauto.renault.service.maintain.MaintenanceJobsTest;
import com.neusoft.brillianceauto.renault.service.navi.ttsutil.NaviTtsUtil;

import server.BackendServer;

/** Navigation hub, trip planning, find my car, offline and built-in navigation. */
@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {
	/**
	 * The same VIN as in MaintenanceJobsTest; the car's server inbox is read under it.
	 */
	static final String VIN = "LTEST00000F700001";

	static ServiceNaviActivity hub() {
		return MaintenanceJobsTest.fromServiceTab(R.id.Service_Navi_layout);
	}

	/** A type-11 push (offline navigation: "carLon,carLat;destLon,destLat"), as the car sends it. */
	static String push11(String p) {
		Map<String, Object> c = new HashMap<>();
		// pt selects the message type, and p carries each end of the route as longitude before
		// latitude.
		c.put("pt", "11");
		c.put("cf", "0");
		c.put("p", p);
		// Returns the message id the backend assigned, which the hub is expected to store under
		// type 11.
		return Backend.server().push(1001, c, "offline");
	}

	/** Trip planning with 北京站 searched and picked as the destination. */
	static TripPlanningActivity trip() {
		ServiceNaviActivity h = hub();
		h.findViewById(R.id.Trip_planning_layout).performClick();
		TripPlanningActivity t = Backend.next(h);
		// The send-to-car button shows once the screen has loaded, so the search starts only then.
		Backend.await(() -> t.sendToCarButton.getVisibility() == View.VISIBLE);
		((EditText) t.findViewById(R.id.input)).setText("北京站");
		t.findViewById(R.id.search).performClick();
		Backend.await(() -> t.resultAdapter.getCount() > 0);
		// Search results appear in a popup window rather than in the activity's own views.
		ListView results = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
		Shadows.shadowOf(results).performItemClick(0);
		// Start-navigation becomes visible once the route to the picked result has been computed.
		Backend.await(() -> t.findViewById(R.id.startNav).getVisibility() == View.VISIBLE);
		return t;
	}

	static NaviLatLng routeEnd(Context c) {
		// The AMapNavi singleton holds the last computed path, and its final coordinate is the
		// route's destination.
		List<NaviLatLng> l = AMapNavi.getInstance(c).getNaviPath().getCoordList();
		return l.get(l.size() - 1);
	}

	@Test
	public void hubShowsTheOfflineNavigationPrompt() {
		ServiceNaviActivity h = hub();
		View prompt = h.findViewById(R.id.outlineLaytou);
		// Before any push the prompt may be either invisible or gone, hence a not-equals check.
		assertNotEquals(View.VISIBLE, prompt.getVisibility());
		String m = push11("116.3975,39.9087;116.427287,39.902769");
		Backend.await(() -> prompt.getVisibility() == View.VISIBLE);
		assertEquals(m, h.messageService.getMessage("11"));
		// another kind of push (a maintenance reminder) leaves the prompt alone
		Map<String, Object> c = new HashMap<>();
		c.put("pt", "3");
		c.put("cf", "0");
		String m3 = Backend.server().push(1001, c, "care");
		Backend.await(() -> m3.equals(h.messageService.getMessage("3")));
		// Waits 1.5 s of wall time so that a hub reacting wrongly to the other push would have had
		// time to hide the prompt.
		long end = System.currentTimeMillis() + 1500;
		Backend.await(() -> System.currentTimeMillis() > end);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		h.findViewById(R.id.outlineClose).performClick();
		Backend.await(() -> prompt.getVisibility() == View.GONE);
		// Closing the prompt also clears the stored type-11 message.
		assertEquals("", h.messageService.getMessage("11"));
	}

	@Test
	public void planATripAndNavigate() {
		TripPlanningActivity t = trip();
		assertEquals("北京站", ((EditText) t.findViewById(R.id.input)).getText().toString());
		// The planned route ends at the latitude of the picked station.
		assertEquals(39.902769, routeEnd(t).getLatitude(), 1e-6);
		t.findViewById(R.id.startNav).performClick();
		assertEquals(SimpleNaviActivity.class.getName(), Shadows.shadowOf(t).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sendTheDestinationToTheCar() {
		TripPlanningActivity t = trip();
		t.findViewById(R.id.sendToCar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick(); // the destination
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(t.getString(R.string.service_send_to_car_success), ShadowToast.getTextOfLatestToast());
		Map<?, ?> sent = (Map<?, ?>) ((List<?>) Backend.server().vehicle(VIN).get("inbox")).get(0);
		// The destination reaches the car as "lat,lon", the reverse of the order the push uses.
		assertEquals("39.902769,116.427287", sent.get("textContent"));
	}

	@Test
	public void shareTheDestinationWithAFriend() {
		BackendServer s = Backend.server();
		TripPlanningActivity t = trip();
		ListView results = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
		// Sharing starts from the result row's link button, which opens the friend picker.
		t.resultAdapter.getView(0, null, results).findViewById(R.id.link).performClick();
		// The request intent is kept so the picker's result can be handed back to the trip screen
		// by hand below.
		Intent request = Shadows.shadowOf(t).peekNextStartedActivityForResult().intent;
		CreatChatRoomActivity pick = Backend.next(t);
		ListView friends = pick.findViewById(R.id.list);
		// The loop starts past the header rows, so only friend rows are visited.
		for (int i = friends.getHeaderViewsCount(); i < friends.getAdapter().getCount(); i++) {
			View row = friends.getAdapter().getView(i, null, friends);
			// Only the matching friend is checked, so the result should carry exactly that
			// friend's id.
			if ("李车主".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
				((CheckBox) row.findViewById(R.id.checkbox)).setChecked(true);
			}
		}
		pick.findViewById(R.id.headRightTxt).performClick();
		assertEquals("1002", Shadows.shadowOf(pick).getResultIntent().getStringExtra("ids"));
		// The picker's result intent is delivered to the trip screen with result code 1.
		Shadows.shadowOf(t).receiveResult(request, 1, Shadows.shadowOf(pick).getResultIntent());
		// The share lands in user 1002's queue on the server, not in a car inbox.
		Backend.await(() -> !s.queued(1002).isEmpty());
		assertEquals("39.902769,116.427287", s.queued(1002).get(0).getString("textContent"));
		Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(t.getString(R.string.service_send_to_friend_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void findMyCar() {
		ServiceNaviActivity h = hub();
		h.findViewById(R.id.Smart_car_found_layout).performClick();
		SmartCarFoundActivity c = Backend.next(h);
		// Find my car plans a route to the car, so the shown location is the car's address and the
		// route ends at the car's latitude.
		Backend.await(() -> c.findViewById(R.id.startNav).getVisibility() == View.VISIBLE);
		assertEquals("北京市东城区东长安街", Backend.text(c, R.id.location));
		assertEquals(39.9087, routeEnd(c).getLatitude(), 1e-6);
		c.findViewById(R.id.flashing).performClick();
		// The flashing button opens the flash-light screen.
		assertEquals(FlashLightActivity.class.getName(), Shadows.shadowOf(c).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineNavigationFromAPushedRoute() {
		ServiceNaviActivity h = hub();
		push11("116.3975,39.9087;116.427287,39.902769");
		Backend.await(() -> h.findViewById(R.id.outlineLaytou).getVisibility() == View.VISIBLE);
		h.findViewById(R.id.outlineLaytou).performClick();
		OutLineNaviActivity o = Backend.next(h);
		MaintenanceJobsTest.fix(39.9087, 116.3975); // a new fix for the app's location service too
		Backend.await(() -> o.changeModeButton.getVisibility() == View.VISIBLE && o.locateState == 2);
		// The first route ends at the second coordinate pair of the push, the destination.
		assertEquals(39.902769, routeEnd(o).getLatitude(), 1e-6);
		// a new route pushed while the screen is open is applied from the push itself
		String m = push11("116.3975,39.9087;116.397755,39.903182");
		Backend.await(() -> Math.abs(routeEnd(o).getLatitude() - 39.903182) < 1e-6);
		// No message query for the new id appears in the log, so the route was taken from the push
		// payload rather than fetched.
		assertFalse(Backend.server().log().contains("GET /api/message/query?ids=" + m + " -> 200"));
		o.findViewById(R.id.changeMode).performClick();
		Backend.await(() -> Math.abs(routeEnd(o).getLatitude() - 39.9087) < 1e-6); // to the car
	}

	@Test
	public void chooseAnInstalledNavigator() {
		PackageInfo amap = new PackageInfo();
		amap.packageName = "com.autonavi.minimap";
		TripPlanningActivity t = trip();
		// With a package of that name installed, the trip screen offers an external navigator next
		// to the built-in one, giving two options.
		Shadows.shadowOf(t.getPackageManager()).installPackage(amap);
		t.findViewById(R.id.startNav).performClick();
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.list);
		assertEquals(2, options.getAdapter().getCount());
		Shadows.shadowOf(options).performItemClick(0);
		Intent nav = Shadows.shadowOf(t).getNextStartedActivity();
		assertEquals("com.autonavi.minimap", nav.getPackage());
		// The external navigator receives a route URI carrying the destination latitude; the data
		// string doubles as the failure message.
		assertTrue(nav.getDataString(), nav.getDataString().startsWith("androidamap://route?") && nav.getDataString().contains("dlat=39.902769"));
	}

	@Test
	public void builtInNavigationToArrival() throws Exception {
		TripPlanningActivity t = trip();
		t.findViewById(R.id.startNav).performClick();
		SimpleNaviActivity n = Backend.next(t);
		// the user walks to the destination: a GPS fix whose map position is 北京站
		double[] off = CoordinateConverter.gpsToMap(39.902769, 116.427287);
		// Mirrors the converter's offset around the destination: off is the map position of the
		// station's GPS coordinates, so 2·dest − off is a GPS point whose converted position lands
		// close to the station, provided the offset varies little over that short distance.
		MaintenanceJobsTest.fix(2 * 39.902769 - off[0], 2 * 116.427287 - off[1]);
		// The TTS engine is a private field of NaviTtsUtil, so it is read by reflection to inspect
		// the spoken text.
		Field f = NaviTtsUtil.class.getDeclaredField("tts");
		f.setAccessible(true);
		TextToSpeech tts = (TextToSpeech) f.get(NaviTtsUtil.getInstance(n));
		// Arrival is detected through the spoken end-of-navigation announcement.
		Backend.await(() -> Shadows.shadowOf(tts).getSpokenTextList().contains("到达目的地，本次导航结束"));
		// The navigation screen stays open after arrival.
		assertFalse(n.isFinishing());
	}
}
