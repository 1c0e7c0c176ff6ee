/*
 * Screen for sharing real-time location with a chat peer or group. onCreate reads the peer and
 * chat type from the intent, sets up the header, the map with two markers and a my-location style,
 * and a continuous location client, then registers receivers for real-time chat messages and the
 * app's location broadcast. handleLocation acts only while locationState is 1: it converts the GPS
 * fix, moves both markers and the camera, sends a start message to the peer and sets locationState
 * to 2 so the start goes out once. Leaving the screen sends an end message; onDestroy unregisters
 * both receivers and destroys the location client.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chat.NEUChatManager;
import com.chat.NEUMessage;
import com.chat.NEUMessage.ChatType;
import com.chat.NEUMessage.Type;
import com.chat.RtLocationMessageBody;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtMapActivity  extends BaseActivity implements
AMap.OnCameraChangeListener, OnInfoWindowClickListener,
AMap.OnMapLoadedListener, OnMarkerClickListener {
	
	/**
	 * Each instance forwards the lifecycle calls below to its own map view.
	 */
	MapView mapView = null;
	AMap aMap;
	FrameLayout mapContainer = null;
	private AMapLocationClient locationClient = null;
	/**
	 * Replaced by createLocationOption in initLocationClient and set to null by stopLocating.
	 */
	private AMapLocationClientOption clientOption = new AMapLocationClientOption();
	double latitude = 0.0;
	double longitude = 0.0;
	double pendingLatitude = 0.0;
	double pendingLongitude = 0.0;
	String address = "";
	/**
	 * Static reference set in onCreate to the most recently created instance.
	 */
	public static RtMapActivity current = null;
	
	/**
	 * Centred marker that animates through the six point frames; it starts with no position and
	 * handleLocation moves it onto the converted fix.
	 */
	Marker pointMarker;
	/**
	 * Anchored at bottom centre so its pin tip sits on the point; handleLocation swaps its
	 * animated frames for the user's avatar.
	 */
	Marker avatarMarker;
	public Map<String, List<Marker>> markersByUser = new HashMap<String, List<Marker>>();
	 
	EditText inputField = null;
	String peerUsername;
	private String peerNickname;
	private String peerAvatar;
	/**
	 * Read from the chattype extra, defaulting to TYPE_GROUP (1); only TYPE_OTHER (2) switches
	 * outgoing start and end messages to group chat.
	 */
	int chatType;
	int state = 0;
	
	/**
	 * Created with the activity and registered in onCreate with priority 3 for the chat manager's
	 * real-time message action.
	 */
	private BroadcastReceiver rtMessageReceiver = new LocationMessageReceiver(this);
	private LocationBroadcastReceiver2 locationReceiver;
	
	private CustomHeadView headView;
	
	AMapLocationListener locationListener = new LocationUpdateListener(this);
	private final int TYPE_SINGLE = 0;
	private final int TYPE_GROUP = 1;
	private final int TYPE_OTHER = 2;
	
	/**
	 * Starts at 0; handleLocation acts only when it is 1 and sets it to 2 after sending the start
	 * message, so later fixes are ignored.
	 */
	int locationState = 0;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapView = (MapView) findViewById(R.id.mapView);
		// The map view must get its onCreate, with the saved state, before initMap fetches the map
		// from it.
		mapView.onCreate(savedInstanceState);
		RtMapActivity.current = this;
		peerUsername = getIntent().getStringExtra("username");
		peerNickname = getIntent().getStringExtra("usernick");
		peerAvatar = getIntent().getStringExtra("useravatar");
		chatType = getIntent().getIntExtra("chattype", TYPE_GROUP);
		initHeadView();
		initMap();
		initLocationClient();
		IntentFilter rtFilter = new IntentFilter(NEUChatManager.getInstance().getRtMessageBroadcastAction());
		// Priority 3 places this receiver among others for the same action when the broadcast is
		// delivered in order.
		rtFilter.setPriority(3);
		registerReceiver(rtMessageReceiver , rtFilter);
		
		registerLocationReceiver();
	}
	
	/**
	 * Converts a GPS fix to map coordinates with CoordinateHelper; if conversion yields no point
	 * nothing changes and locationState stays 1, so the next call tries again.
	 */
	void handleLocation(Location location){
		if(locationState != 1){
			return;
		}
		AMapLocation amapLocation = CoordinateHelper.fromGpsToAmap(location, this);	
		if(amapLocation != null){
			pointMarker.setPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
			
			// The avatar layout is inflated on each call and rendered into a bitmap by fromView,
			// replacing the animated frames the avatar marker started with.
			View avatarView = getLayoutInflater().inflate(R.layout.map_header_item, null);
			ImageView avatarImageView = (ImageView) avatarView.findViewById(R.id.iv_avatar);
			AvatarUtils.showUserAvatar(avatarImageView, CustomApplication.getUserInfo().getIcon());
			avatarMarker.setPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
			avatarMarker.setIcon(BitmapDescriptorFactory.fromView(avatarView));
			
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
					amapLocation.getLatitude(), amapLocation.getLongitude())));
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
			
			// The my-location arrow is turned to the camera's current bearing, replacing the 180
			// set in setupMarkers.
			float bearing = aMap.getCameraPosition().bearing;
			aMap.setMyLocationRotateAngle(bearing);
			
			startLocation(amapLocation.getLatitude(), amapLocation.getLongitude());
			locationState = 2;
		}
	}
	
	private void initMap() {
		// The null check makes the map and its listeners set up only once even if this runs again.
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMapListeners();
		}
	}

	private void setupMapListeners() {
		setupMarkers();
		aMap.setOnMapLoadedListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
	}
	
	private void setupMarkers(){
		ArrayList<BitmapDescriptor> itemIcons = new ArrayList<BitmapDescriptor>();
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point1));
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point2));
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point3));
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point4));
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point5));
		itemIcons.add(BitmapDescriptorFactory.fromResource(R.drawable.point6));
		pointMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icons(itemIcons).period(50).title("").snippet("")
				.draggable(true));
		
		// Same frames as pointMarker, but the bottom-centre anchor puts the image above the point
		// instead of centred on it.
		avatarMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f)
				.icons(itemIcons).period(50).title("").snippet("")
				.draggable(true));
			
		MyLocationStyle myLocationStyle = new MyLocationStyle();
	  	
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory  
		.fromResource(R.drawable.icon_red_location_small));// 设置小蓝点的图标
		myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		// The built-in my-location layer is styled but left switched off; the two markers show the
		// position.
		aMap.setMyLocationEnabled(false);
	}
	
	private void initHeadView() {
		headView = (CustomHeadView) findViewById(R.id.headView);
		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(getString(R.string.realtime_location));
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtText(getString(R.string.button_end));
		headView.setRightTxtClickListener(new BackClickListener2(this));
		headView.setLeftClickListener(new BackButtonListener(this));
	}
	
	private void initLocationClient() {
		// Uses the application context, configures the client from createLocationOption, routes
		// fixes to locationListener and starts locating at once.
		locationClient = new AMapLocationClient(this.getApplicationContext());
		clientOption = createLocationOption();
		locationClient.setLocationOption(clientOption);
		locationClient.setLocationListener(locationListener);
		startLocating();
	}
	
	private AMapLocationClientOption createLocationOption() {
		// Continuous high-accuracy locating: a fix every 2000 ms, a 30000 ms network timeout,
		// addresses included, no cache, GPS not preferred and sensors off.
		AMapLocationClientOption option = new AMapLocationClientOption();
		AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
		option.setLocationMode(mode);
		option.setGpsFirst(false);
		option.setHttpTimeOut(30000);
		option.setInterval(2000);
		option.setNeedAddress(true);
		option.setOnceLocation(false);
		option.setOnceLocationLatest(false);
		option.setLocationCacheEnable(false);
		AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;
		// setLocationProtocol is static, so HTTP applies to every location client in the process,
		// not just this option.
		AMapLocationClientOption.setLocationProtocol(protocol);
		option.setSensorEnable(false);
		return option;
	}

	/**
	 * Applies clientOption, the field set in initLocationClient, to the client before starting.
	 */
	private void startLocating() {
		locationClient.setLocationOption(clientOption);
		locationClient.startLocation();
	}

	private void stopLocating() {
		// Destroys the client rather than pausing it and clears both fields; the null check makes
		// a second call do nothing, and since startLocating needs a client, only
		// initLocationClient can start locating again.
		if (locationClient != null) {
			locationClient.onDestroy();
			locationClient = null;
			clientOption = null;
		}
	}

	// Intentionally empty.
	final void onLocationEvent() {
	}
	
	private void registerLocationReceiver(){
		// Listens for the same app-wide location broadcast action that LocationBroadcastReceiver
		// checks; onDestroy removes it through unregisterLocationReceiver.
		locationReceiver = new LocationBroadcastReceiver2(this);
		IntentFilter filter = new IntentFilter("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
		registerReceiver(locationReceiver, filter);
	}
	
	private void unregisterLocationReceiver(){
		// Expects registerLocationReceiver to have run; Android throws IllegalArgumentException
		// when unregistering a receiver that is not registered.
		unregisterReceiver(locationReceiver);
	}
	
	public void back(){
		// The end message is sent before the screen finishes.
		endLocation();
		finish();
	}
	@Override
	public void onBackPressed() {
		// The inherited back handling runs first, then back sends the end message and finishes.
		super.onBackPressed();
		back();
	}
	
	public void endLocation(){
		// The end signal is an RTLOCATION message with empty names and coordinates 0.0, 0.0 sent
		// to peerUsername; for any chat type except TYPE_OTHER the chat type createSendMessage
		// gives is kept.
		NEUMessage endRtMessage = NEUMessage.createSendMessage(Type.RTLOCATION);
		if(chatType == TYPE_OTHER){
			endRtMessage.setChatType(ChatType.GroupChat);
		}
		endRtMessage.addBody(new RtLocationMessageBody("", "", 0.0, 0.0));
		endRtMessage.setTo(peerUsername);
		NEUChatManager.getInstance().sendEndRTMessage(endRtMessage,new ServiceListAdapter(this));
	}

	
	public void startLocation(double latitude, double longitude) {
		// Same message shape as endLocation but carrying the converted coordinates, sent through
		// sendStartRTMessage with RtStartCallback receiving the outcome.
		NEUMessage startRtMessage = NEUMessage.createSendMessage(Type.RTLOCATION);
		if(chatType == TYPE_OTHER){
			startRtMessage.setChatType(ChatType.GroupChat);
		}
		startRtMessage.addBody(new RtLocationMessageBody("", "", latitude, longitude));
		startRtMessage.setTo(peerUsername);
		NEUChatManager.getInstance().sendStartRTMessage(startRtMessage, new RtStartCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Tears down the location receiver, map view, chat receiver and location client in that
		// order; each receiver registered in onCreate is unregistered here.
		super.onDestroy();
		unregisterLocationReceiver();
		mapView.onDestroy();
		unregisterReceiver(rtMessageReceiver);
		stopLocating();
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {
		
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		
	}

	@Override
	public void onMapLoaded() {
		CameraUpdateFactory.zoomTo(16);
		Log.e("load", "onMapLoaded");
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map run its default marker click handling.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view writes its own state into outState, which reaches mapView.onCreate when the
		// activity is recreated.
		mapView.onSaveInstanceState(outState);
	}
}
