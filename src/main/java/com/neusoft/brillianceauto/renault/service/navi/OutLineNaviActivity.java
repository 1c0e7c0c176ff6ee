/*
 * Shows a map with a walking route from the user's located position to either the parked car or a
 * destination, and hands the chosen route to NavigationLauncher. onCreate sets up the map and the
 * AMap navigator, starts a one-shot location request and registers two broadcast receivers.
 * handleLocation stores the fix in currentPoint and then queries the server for the stored message
 * id. parseRoutePoints turns a "car;destination" coordinate string into carPoint and destPoint and
 * calls refreshRoute. refreshRoute asks the navigator for a walk route, whose result arrives later
 * in onCalculateRouteSuccess or onCalculateRouteFailure; naviMode selects the target and is
 * toggled by the change-mode button, while onDestroy releases receivers, map, navigator and
 * location client.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.CoordinateConverter.CoordType;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.chat.NEUChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;
import com.neusoft.brillianceauto.renault.navigation.NavigationLauncher;
import com.neusoft.brillianceauto.renault.navigation.RouteInfo;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;

/**
 * 离线导航 Activity
 */
public class OutLineNaviActivity extends BaseActivity implements AMapNaviListener, ViewClickListener{

	/**
	 * Filled by ViewUtils.inject in onCreate, so these views are null until then and initMap must
	 * run after injection.
	 */
	@ViewInject(R.id.map)
	private MapView mapView;
	@ViewInject(R.id.startNav)
	private ImageView startNavButton;
	@ViewInject(R.id.changeMode)
	ImageView changeModeButton;
	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;
	/**
	 * Created in initMap; refreshRoute returns early while aMap is still null.
	 */
	private AMap aMap;
	private AMapNavi amapNavi;
	private RouteOverLay routeOverlay;
	/**
	 * Set up in initMap with GPS as its source coordinate type.
	 */
	private CoordinateConverter coordConverter;

	/**
	 * carPoint and destPoint come from parseRoutePoints; currentPoint is the user's position from
	 * handleLocation and must exist before any route can be planned.
	 */
	private RoutePoint carPoint;
	private RoutePoint destPoint;
	RoutePoint currentPoint;

	private NavigationLauncher navigationStarter;
	ServiceMessageStore messageService;

	String currentAddress;
	private String destAddress;

	/**
	 * Null until initLocationClient runs and again after releaseLocationClient.
	 */
	private AMapLocationClient locationClient = null;// 声明AMapLocationClient类对象
	/**
	 * Replaced by the option from createLocationOption when the client is initialised.
	 */
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();

	private OutLineLocationReceiver locationReceiver;

	// 当前导航目标：车辆或目的地
	RouteTarget naviMode = RouteTarget.des;

	// 定义一个地图模式
	MapType mapType = MapType.NORMAL;

	/**
	 * Zoom used when the position button recentres the camera on currentPoint.
	 */
	int zoomLevel = 17;

	/**
	 * Both objects are given this activity so their callbacks can reach it.
	 */
	AMapLocationListener locationListener=new OutLineLocationListener(this);
	private BroadcastReceiver messageReceiver = new OutLineMessageReceiver(this);

	// 初始状态
	private final int stateIdle = 0;
	// 重新定位状态
	private final int stateLocating = 1;
	// 定位成功状态
	private final int stateLocated = 2;

	/**
	 * handleLocation accepts a fix only in stateLocating; after one accepted fix it becomes
	 * stateLocated and later fixes are ignored until the state is set back.
	 */
	int locateState = stateIdle;

	/**
	 * 解析"车辆经度,纬度;目的地经度,纬度"格式的字符串，并刷新路线
	 * @param locationStr 坐标字符串
	 * @return 解析成功返回true
	 */
	boolean parseRoutePoints(String locationStr) {
		// Pairs are read as longitude,latitude, car first. Example "121.5,31.2;121.6,31.3" gives
		// carPoint (31.2, 121.5) and destPoint (31.3, 121.6). All four numbers are parsed before
		// either point is assigned, so a malformed number returns false and leaves the old points
		// in place.
		try {
			String[] points = locationStr.split(";");

			// Fewer than two ';'-separated parts returns false; parts after the second are
			// ignored.
			if(points == null || points.length < 2 || points[1] == null || points[0] == null){
				return false;
			}

			String[] startPoints = points[0].split(",");
			String[] endPoints = points[1].split(",");

			if(startPoints == null || startPoints.length < 2 || endPoints == null || endPoints.length < 2 || startPoints[0] == null || startPoints[1] == null || endPoints[0] == null || endPoints[1] == null){
				return false;
			}

			double carX = Double.parseDouble(startPoints[0]);
			double carY = Double.parseDouble(startPoints[1]);
			double desX = Double.parseDouble(endPoints[0]);
			double desY = Double.parseDouble(endPoints[1]);

			// The order is swapped here: the second number of each pair (latitude) is the first
			// constructor argument.
			carPoint = new RoutePoint(carY, carX);
			destPoint = new RoutePoint(desY, desX);

			// Without a location fix this only hides the progress dialog, and the points wait for
			// the next refresh.
			refreshRoute();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Looks up the id stored under key "11"; null, empty or whitespace-only means nothing is sent.
	 * Otherwise a GET to message/query carries it as "ids", and OutLineRequestCallback handles the
	 * reply. handleLocation calls this after storing a fix, so currentPoint is set before the
	 * reply arrives.
	 */
	final void fetchMessages() {
		// 查询本地缓存的离线导航消息
		messageService = new ServiceMessageStore(this);
		String rdMsgId = messageService.getMessage("11");
		
		if (rdMsgId == null || "".equals(rdMsgId.trim())) {
			return;
		}
		
		RequestParams params = CustomApplication.getRequestParamsInstance();
		params.addQueryStringParameter("ids", rdMsgId);
		
		getHttp().send(
				HttpRequest.HttpMethod.GET,
				CustomApplication.convertURL("message/query"),
				params,
				new OutLineRequestCallback(this));
	}
	
	/**
	 * Maps mapType to the AMap constant, falling back to normal for any unlisted value. The
	 * map-type button only toggles between NORMAL and SATELLITE.
	 */
	private void applyMapType(){
		switch (mapType) {
		case NORMAL:
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			break;
		case SATELLITE:
			aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
			break;
		case NIGHT:
			aMap.setMapType(AMap.MAP_TYPE_NIGHT);
			break;
		case NAVI:
			aMap.setMapType(AMap.MAP_TYPE_NAVI);
			break;
		default:
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			break;
		}
	}

	/**
	 * Route planning needs the user's own position. Until a location fix has set currentPoint,
	 * this method only closes the progress dialog.
	 */
	final void refreshRoute() {
		if (currentPoint == null || aMap == null) {
			hideProgressDialog();
			return;
		}
		// Removes earlier markers and route drawings before a new calculation.
		aMap.clear();

		// This only starts the calculation; the navigator reports back through
		// onCalculateRouteSuccess or onCalculateRouteFailure, which hide the progress dialog.
		if (naviMode == RouteTarget.car && carPoint != null) {
			amapNavi.calculateWalkRoute(
					new NaviLatLng(currentPoint.getLatitude(), currentPoint
							.getLongitude()),
					new NaviLatLng(carPoint.getLatitude(), carPoint
							.getLongitude()));

		} else if (naviMode == RouteTarget.des && destPoint != null) {
			amapNavi.calculateWalkRoute(
					new NaviLatLng(currentPoint.getLatitude(), currentPoint
							.getLongitude()), new NaviLatLng(destPoint
							.getLatitude(), destPoint.getLongitude()));

		} else {
			// No target point for the current mode, for example before parseRoutePoints has
			// succeeded: show only the user's position at zoom 13.
			hideProgressDialog();
			aMap.addMarker(new MarkerOptions()
					.position(currentPoint.getLatLng())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_location)));
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
					currentPoint.getLatLng(), 13.0f));
		}

	}
	
	/**
	 * 初始化AMap对象
	 */
	private void initMap(Bundle savedInstanceState) {
		// MapView.onCreate must run before getMap and any other map call.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位
		AMap.OnCameraChangeListener camera=new OutLineCameraListener(this);
		aMap.setOnCameraChangeListener(camera);
		// AMapNavi comes from getInstance; this activity becomes its listener, and onDestroy
		// removes the listener and destroys it.
		amapNavi = AMapNavi.getInstance(this);
		// 与路径规划相关的监听
		amapNavi.setAMapNaviListener(this);
		// Both timeouts are 30000 ms, that is 30 seconds.
		amapNavi.setSoTimeout(30000);
		amapNavi.setConnectionTimeout(30000);
		// Bound to aMap now and filled with a path in onCalculateRouteSuccess.
		routeOverlay = new RouteOverLay(aMap, null,null);
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Outline_Car_Navi);
		
		navigationStarter = new NavigationLauncher(OutLineNaviActivity.this);
		coordConverter = new CoordinateConverter(OutLineNaviActivity.this);
		coordConverter.from(CoordType.GPS);
		
		// Receives chat command broadcasts at priority 3; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
		filter.setPriority(3);
		
		this.registerReceiver(
				messageReceiver,
				filter);
	}
	
	/**
	 * Used after a failed route calculation: puts the walk icon at the start and a car or location
	 * icon at the end according to naviMode, then fits the camera to both points with 200 px
	 * padding.
	 */
	private void drawRouteMarkers(AMap amap, RoutePoint startPoint, RoutePoint endPoint) {
		amap.addMarker(new MarkerOptions()
		.position(startPoint.getLatLng())
		.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.walk_nav_icon)));
		if (naviMode == RouteTarget.car) {
			amap.addMarker(new MarkerOptions()
					.position(endPoint.getLatLng())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.car_nav_icon)));
		} else if (naviMode == RouteTarget.des) {
			amap.addMarker(new MarkerOptions()
					.position(endPoint.getLatLng())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.location_nav_icon)));
		}
		
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		b.include(startPoint.getLatLng());
		b.include(endPoint.getLatLng());
		amap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 200));
	}

	/**
	 * 初始化定位对象
	 * 
	 */
	private void initLocationClient() {
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位参数
		locationClient.setLocationOption(locationOption = createLocationOption());
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
		// 启动定位
		startLocating();
	}

	/**
	 * 创建定位参数
	 * @return AMapLocationClientOption
	 */
	private AMapLocationClientOption createLocationOption() {
		// Builds a one-shot request: high accuracy, GPS first, 30000 ms HTTP timeout, address
		// included, latest best fix, no cache and no sensor.
		AMapLocationClientOption locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// 优先采用GPS定位
		locationOption.setGpsFirst(true);
		// 设置定位请求超时时间，单位毫秒
		locationOption.setHttpTimeOut(30000L);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(100000);
		// 设置是否返回地址信息
		locationOption.setNeedAddress(true);
		// 设置是否只定位一次
		locationOption.setOnceLocation(true);
		
		// 设置是否返回最近精度最高的一次定位结果
		locationOption.setOnceLocationLatest(true);
		
		// 设置是否开启缓存
		locationOption.setLocationCacheEnable(false);

		// This setter is static, so the HTTP protocol applies to every location client in the
		// process, not just this option.
		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);
		
		locationOption.setSensorEnable(false);
		
		return locationOption;
	}
	
	/**
	 * Needs the client created in initLocationClient; the stored option is applied again before
	 * each start.
	 */
	private void startLocating() {
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}
	
	/**
	 * Takes a raw Location, converts it and stores it only while locating. A successful fix sets
	 * currentAddress and currentPoint, triggers fetchMessages and moves to stateLocated.
	 */
	void handleLocation(Location location) {
		if (locateState == stateLocating) {
			// A null conversion result leaves the state at stateLocating, so a later fix can still
			// be accepted.
			AMapLocation amapLocation = CoordinateHelper.fromGpsToAmap(location, this);
			if (amapLocation != null) {
				currentAddress = amapLocation.getAddress();
				
				// Created on the first fix and updated in place afterwards.
				if (currentPoint == null) {
					currentPoint = new RoutePoint();
				}
				currentPoint.setLatitude(amapLocation.getLatitude())
							.setLongitude(amapLocation.getLongitude())
							.setCity(amapLocation.getCity());

				fetchMessages();
				locateState = stateLocated;
			}
		}
	}

	/**
	 * 结束定位
	 */
	private void releaseLocationClient() {
		// The null check makes repeated calls harmless; nulling both fields means a new client
		// must be built to locate again.
		if(locationClient != null){
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	final void resetView() {
		
	}

	/**
	 * Listens for the app's location broadcast action; unregisterLocationReceiver in onDestroy
	 * must pair with this, since Android throws IllegalArgumentException for a receiver that is
	 * not registered.
	 */
	private void registerLocationReceiver() {
		locationReceiver = new OutLineLocationReceiver(this);
		IntentFilter filter = new IntentFilter("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
		registerReceiver(locationReceiver, filter);
	}

	private void unregisterLocationReceiver() {
		unregisterReceiver(locationReceiver);
	}

	/**
	 * Left button of the header, set in initMap, closes the screen.
	 */
	@Override
	public void OnClick(View v) {
		finish();
	}

	/**
	 * ViewUtils binds these four view ids to this method during injection.
	 */
	@OnClick({ R.id.mapType, R.id.startNav, R.id.changeMode, R.id.position })
	public void onClick(View v) {
		switch (v.getId()) {
		// With a fix, animate to it at zoomLevel; without one, build a new location client and
		// request a fix.
		case R.id.position:
			if (currentPoint != null) {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						currentPoint.getLatLng(), zoomLevel));
			} else {
				initLocationClient();
			}
			break;
		case R.id.mapType:
			// Toggle: NORMAL becomes SATELLITE, anything else becomes NORMAL.
			if(mapType == MapType.NORMAL){
				mapType = MapType.SATELLITE;
			}else{
				mapType = MapType.NORMAL;
			}
			applyMapType();
			
			break;
		case R.id.startNav:
			// Start is currentPoint and mode is 1; the end is carPoint or destPoint according to
			// naviMode.
			RouteInfo ri = new RouteInfo();
			ri.setStartLat(currentPoint.getLatitude()).setStartLon(currentPoint.getLongitude()).setMode(1);

			// currentAddress is replaced by the point's name, dropping the address from the
			// location fix; names are put on the route only when non-null.
			currentAddress = currentPoint.getName();
			if (naviMode == RouteTarget.car) {
				destAddress = carPoint.getName();
				ri.setEndLat(carPoint.getLatitude()).setEndLon(carPoint.getLongitude());
			} else if (naviMode == RouteTarget.des) {
				destAddress = destPoint.getName();
				ri.setEndLat(destPoint.getLatitude()).setEndLon(destPoint.getLongitude());
			}
			
			if (currentAddress != null) {
				ri.setStartName(currentAddress);
			}
			
			if (destAddress != null) {
				ri.setEndName(destAddress);
			}

			navigationStarter.startNavigation(ri);
			break;
			
		case R.id.changeMode:
			// The dialog is hidden by refreshRoute or by the route callbacks. If refreshRoute
			// returns early, it hides the dialog itself.
			showProgressDialog();
			// car switches to des and des to car, and the button icon is changed to match.
			if (naviMode == RouteTarget.car) {
				naviMode = RouteTarget.des;
				changeModeButton.setImageResource(R.drawable.service_navi_location);
			}
			else if (naviMode == RouteTarget.des) {
				changeModeButton.setImageResource(R.drawable.service_navi_car);
				naviMode = RouteTarget.car;
			}
			refreshRoute();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: layout, view injection, then map and navigator before location starts,
		// then the location receiver.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outline_navi);
		ViewUtils.inject(this);
		initMap(savedInstanceState);
		initLocationClient();
		registerLocationReceiver();
	}

	@Override
	protected void onDestroy() {
		// Each receiver registered during creation is unregistered here, and messageReceiver is
		// cleared.
		unregisterLocationReceiver();
		
		mapView.onDestroy();
		amapNavi.removeAMapNaviListener(this);
		// Destroys the navigator instance after its listener is removed.
		amapNavi.destroy();
		
		unregisterReceiver(messageReceiver);
		messageReceiver = null;
		
		releaseLocationClient();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// MapView needs its lifecycle calls forwarded by the hosting activity, here and in the
		// methods below.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	/**
	 * 保存Activity的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * These overrides exist because AMapNaviListener requires them; this screen uses only the
	 * route calculation results.
	 */
	@Override
	@Deprecated
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	@Deprecated
	public void onArriveDestination() {
	}

	/**
	 * Hides the start button so navigation cannot begin without a route, shows an alert, and marks
	 * both endpoints.
	 */
	@Override
	public void onCalculateRouteFailure(int arg0) {
		hideProgressDialog();
		startNavButton.setVisibility(View.GONE);
		showAlertDialogOk(R.string.amap_routefailure, R.string.btn_ok);
		drawRouteMarkers(aMap, currentPoint, naviMode == RouteTarget.car ? carPoint : destPoint);
	}

	@Override
	public void onCalculateRouteSuccess(int[] arg0) {
		// Hidden first so the dialog closes even when no path is returned.
		hideProgressDialog();
		// Path calculated by the request from refreshRoute.
		AMapNaviPath previewPath = amapNavi.getNaviPath();
		if (previewPath != null) {
			// 设置路线
			routeOverlay.setRouteInfo(previewPath);
			// 设置起点的图标
			routeOverlay.setStartPointBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.walk_nav_icon));	
			// End icon follows naviMode; if the target point is null, no end icon is set.
			if (naviMode == RouteTarget.car && carPoint != null) {
				// 设置终点的图标
				routeOverlay.setEndPointBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.car_nav_icon));
			} else if (naviMode == RouteTarget.des && destPoint != null) {
				// 设置终点的图标
				routeOverlay.setEndPointBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.location_nav_icon));
			}
			// Draws the route, fits the camera to it and shows the start button.
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
			startNavButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@Deprecated
	public void onEndEmulatorNavi() {
	}

	@Override
	@Deprecated
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGetNavigationText(String arg0) {
	}

	@Override
	@Deprecated
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	@Deprecated
	public void onInitNaviFailure() {
	}

	@Override
	@Deprecated
	public void onInitNaviSuccess() {
	}

	@Override
	@Deprecated
	public void onLocationChange(AMapNaviLocation arg0) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
	}

	@Override
	@Deprecated
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	@Deprecated
	public void onReCalculateRouteForYaw() {
	}

	@Override
	@Deprecated
	public void onStartNavi(int arg0) {
	}

	@Override
	@Deprecated
	public void onTrafficStatusUpdate() {
	}

	/**
	 * Traffic, lane, cross and service-area events are not used here and have empty bodies.
	 */
	@Override
	public void notifyParallelRoad(int arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {
		
	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
		
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
		
	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
		
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {
		
	}

	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
		
	}

	@Override
	public void hideCross() {
		
	}

	@Override
	public void hideLaneInfo() {
		
	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {
		
	}

	@Override
	public void showModeCross(AMapModelCross arg0) {
		
	}
	
	@Override
	public void hideModeCross() {

	}

	/**
	 * Ring events are ignored; this screen plays no sound.
	 */
	@Override
	public void onPlayRing(int arg0) {
		
	}
}
