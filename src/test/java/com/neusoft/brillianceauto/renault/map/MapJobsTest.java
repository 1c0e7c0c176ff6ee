/*
 * Drives the map and location screens against the backend server that Backend.reset() restores
 * before each test. Device fixes are fed through Robolectric's LocationManager, and car positions
 * by editing the server's vehicle record in place. A test follows a user's path: a click starts a
 * screen, Backend.next builds it, and Backend.await pumps the main looper until polls, address
 * lookups or route planning have answered. Sent messages are checked in the server's queue. One
 * test follows a place from the picker through the chat to navigation, across two users logged in
 * one after the other.
 */
package com.neusoft.brillianceauto.renault.map;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;
import com.neusoft.brillianceauto.renault.service.navi.SimpleNaviActivity;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
	/**
	 * The car looked up in the server's vehicle records; its gps entry is edited below.
	 */
	static final String VIN = "LTEST00000F700001";

	/** The car's reported position on the map, its track followed while the screen is open, its address on a tap. */
	@Test
	public void carLocationIsShownAndFollowed() {
		BackendServer s = Backend.reset();
		MainActivity main = Backend.login("13800000001", "abc123");
		// The gps map is the server's own record, so each change is what the app's next poll
		// reads.
		JSONObject gps = (JSONObject) s.vehicle(VIN).get("gps");
		gps.put("latitude", "41.8");
		gps.put("longitude", "123.4");
		main.findViewById(R.id.i_btn_nav).performClick();
		CarLocateMapActivity map = Backend.next(main);
		// The marker appears after the first position poll.
		Backend.await(() -> map.locateMarker != null);
		gps.put("latitude", "41.81");
		// Moving the car 0.01 north shows the marker follows later polls; the camera follows it,
		// while the track's first point stays at 41.8.
		Backend.await(() -> map.locateMarker.getPosition().latitude == 41.81);
		assertEquals(41.81, map.aMap.getCameraPosition().target.latitude, 1e-9);
		assertEquals(123.4, map.aMap.getCameraPosition().target.longitude, 1e-9);
		assertEquals(41.8, map.polylineOptions.getPoints().get(0).latitude, 1e-9);
		// Tapping the marker starts the address lookup whose result fills the info window's title.
		map.onMarkerClick(map.locateMarker);
		TextView address = map.mapView.findViewById(R.id.title);
		Backend.await(() -> address.getText().toString().contains("沈阳市"));
		// Clears the flag the screen's position loop checks, so the loop does not go on into later
		// tests.
		map.running = false;
	}

	/** The device's GPS fix, as Android's LocationManager reports it. */
	static void gps(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		// The shadow LocationManager hands the fix to the listeners registered for GPS; its time
		// is set to now.
		Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	static void press(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static ChatActivity chat(String with) {
		// name carries the friend's id.
		return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("name", with).putExtra("chatType", 1)).setup().get();
	}

	/** 1001 picks a place near him and sends it; 1003 opens it and navigates there. */
	@Test
	public void aPickedPlaceIsSentAndTheFriendNavigatesThere() {
		BackendServer s = Backend.reset();
		Backend.login("13800000001", "abc123");
		gps(41.7925, 123.388);
		ChatActivity chat = chat("1003");
		chat.findViewById(R.id.btn_location).performClick();
		// The dialog asks what to send: positive picks a place, negative starts the real-time
		// share.
		press(R.id.positiveButton);
		// peek leaves the intent in place, so Backend.next can still build the map from it.
		ShadowActivity.IntentForResult picker = Shadows.shadowOf(chat).peekNextStartedActivityForResult();
		MapActivity map = Backend.next(chat);
		Backend.await(() -> map.locateState == 2 && map.poiItems.size() > 1); // the fix of the map and of the location service
		assertFalse(map.isFinishing());
		// the user moves the map north: the first row is the new centre, then the places around it
		map.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(41.8175, 123.4365)));
		Backend.await(() -> map.poiItems.size() > 1 && "沈阳北站".equals(map.poiItems.get(1).getTitle()));
		assertEquals(41.8175, map.poiItems.get(0).getLatLonPoint().getLatitude(), 1e-6);
		// Row 1 is the first place after the centre; the header's right text confirms, and the
		// map's result goes back to the chat as Android would deliver it.
		Shadows.shadowOf(map.poiListView).performItemClick(1);
		((CustomHeadView) map.findViewById(R.id.headView)).getRightTxt().performClick();
		ShadowActivity sm = Shadows.shadowOf(map);
		assertEquals(Activity.RESULT_OK, sm.getResultCode());
		Shadows.shadowOf(chat).receiveResult(picker.intent, sm.getResultCode(), sm.getResultIntent());
		Backend.await(() -> !s.queued(1003).isEmpty());
		// Sent as "latitude,longitude" of the picked place, with its address as locationName.
		assertEquals("41.81833,123.4375", s.queued(1003).get(0).getString("textContent"));
		assertEquals("北站路102号", s.queued(1003).get(0).getString("locationName"));

		Backend.login("13800000003", "abc123");
		// 1003's own fix, from which the route is planned.
		gps(41.79, 123.39);
		ChatActivity chat2 = chat("1001");
		ListView list = chat2.findViewById(R.id.list);
		Backend.await(() -> list.getAdapter().getCount() > 0);
		// The last row is the received location.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals("北站路102号", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());
		row.findViewById(R.id.rl_location).performClick();
		MapActivity view = Backend.next(chat2);
		Backend.await(() -> view.myLocationButton.getVisibility() == View.VISIBLE);
		view.myLocationButton.performClick();
		// Route planning is asynchronous; the path's point at index 1 is the sent latitude, and
		// the navigation screen starts after it.
		Backend.await(() -> view.aMapNavi.getNaviPath() != null);
		assertEquals(41.81833, view.aMapNavi.getNaviPath().getCoordList().get(1).getLatitude(), 1e-6);
		assertEquals(SimpleNaviActivity.class.getName(), Shadows.shadowOf(view).getNextStartedActivity().getComponent().getClassName());
	}

	/** What the peer's own app sends: user `phone` posts a chat message (form fields) to the stand-in. */
	static void peerSends(String phone, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.apiBase + "login").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("{\"name\":\"" + phone + "\",\"pwd\":\"e99a18c428cb38d5f260853678922e03\"}").getBytes("UTF-8"));
		// Reading the header sends the login request; its status is not checked.
		String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
		c = (HttpURLConnection) new URL(ServerConfig.apiBase + "message/filePush").openConnection();
		c.setDoOutput(true);
		// Unlike ChatJobsTest.peer, the form is posted exactly as given, with its content type set
		// explicitly.
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.setRequestProperty("Cookie", cookie);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		assertEquals(200, c.getResponseCode());
	}

	/** 1001 shares his position live with 1003; 1003's positions show on 1001's map until 1003 ends. */
	@Test
	public void realTimeLocationSharing() throws Exception {
		BackendServer s = Backend.reset();
		Backend.login("13800000001", "abc123");
		gps(41.7925, 123.388);
		ChatActivity chat = chat("1003");
		chat.findViewById(R.id.btn_location).performClick();
		press(R.id.negativeButton); // "real-time location"
		// Built from the intent the chat started; the controller is kept so the test can destroy
		// the screen at the end.
		ActivityController<RtMapActivity> rc = Robolectric.buildActivity(RtMapActivity.class, Shadows.shadowOf(chat).getNextStartedActivity()).setup();
		RtMapActivity rt = rc.get();
		// Opening the screen sends 1003 a contentType 44 message.
		Backend.await(() -> s.queued(1003).stream().anyMatch(m -> "44".equals(m.getString("contentType"))));
		// Ends with "contentType=", so appending 44 or 43 completes the form.
		String rtForm = "funType=1&targetType=1&targetId=1001&textContent=41.8,123.45&contentType=";
		peerSends("13800000003", rtForm + "44");
		// 1003's 44 message places a marker under his id at his position; his 43 message below
		// removes his markers.
		Backend.await(() -> rt.markersByUser.containsKey("1003"));
		assertEquals(123.45, rt.markersByUser.get("1003").get(0).getPosition().longitude, 1e-9);
		peerSends("13800000003", rtForm + "43");
		Backend.await(() -> rt.markersByUser.isEmpty());
		((CustomHeadView) rt.findViewById(R.id.headView)).getRightTxt().performClick();
		assertTrue(rt.isFinishing());
		// Closing the screen sends 1003 a 43 message.
		Backend.await(() -> s.queued(1003).stream().anyMatch(m -> "43".equals(m.getString("contentType"))));
		rc.destroy(); // as Android does after finish(): its location client stops
	}

	/** A received location without address (as the real-time share's first message) is looked up when opened. */
	@Test
	public void aLocationWithoutAddressIsLookedUp() {
		Backend.reset();
		// The empty address makes the screen look the place up from its coordinates.
		MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("latitude", 41.8183)
				.putExtra("longitude", 123.4375).putExtra("address", "")).setup().get();
		Backend.await(() -> map.targetAddress.endsWith("北站路102号"));
	}

	/** The location service the main screen binds sends the device's GPS fix on its heartbeat. */
	@Test
	public void theLocationServiceSendsTheGpsFix() {
		Backend.reset();
		Backend.login("13800000001", "abc123");
		gps(41.8, 123.4);
		// The service keeps the last fix in a static field; then its broadcast is checked.
		Backend.await(() -> LocationTimerService.lastLocation != null && LocationTimerService.lastLocation.getLatitude() == 41.8);
		assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST".equals(i.getAction())));
	}

	/** The location service, once unbound, leaves no GPS thread behind. */
	@Test
	public void theGpsThreadEndsWithTheLocationService() {
		Backend.reset();
		// A service of its own, apart from the one Backend.reset() binds: binding registers a GPS
		// listener, and after onUnbind no thread may still run GpsPollTask.
		LocationTimerService service = Robolectric.setupService(LocationTimerService.class);
		service.onBind(new Intent());
		LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Backend.await(() -> !Shadows.shadowOf(gps).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		service.onUnbind(new Intent());
		Backend.await(() -> !Backend.running("com.neusoft.brillianceauto.renault.map.location.GpsPollTask"));
	}
}
