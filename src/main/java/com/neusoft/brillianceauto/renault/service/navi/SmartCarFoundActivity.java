/*
 * Shows the user's and the car's positions on a map and plans a drive or walk route between them
 * for NavigationLauncher. It also sends a remote find-car command that flashes the lights or
 * sounds the horn. The user's position is a device location that updateLocation converts and
 * stores as startPoint. refreshMarkers draws whichever of startPoint and endPoint is known and
 * requests a route once both are; the route callbacks hide the progress dialog and draw the
 * result. A find-car command passes from the flashlight or whistle screen through onActivityResult
 * and a password dialog, then to sendSafePassword and sendFindCarCommand.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.Md5Utils;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;
import com.neusoft.brillianceauto.renault.navigation.NavigationLauncher;
import com.neusoft.brillianceauto.renault.navigation.RouteInfo;
import com.neusoft.brillianceauto.renault.safe.flashlight.FlashLightActivity;
import com.neusoft.brillianceauto.renault.safe.whistle.WhistleActivity;

import org.apache.http.entity.StringEntity;

import java.util.ArrayList;
import java.util.List;

public class SmartCarFoundActivity extends BaseActivity implements
		AMapNaviListener, OnGeocodeSearchListener, ViewClickListener {
	@ViewInject(R.id.map)
	private MapView mapView;
	@ViewInject(R.id.startNav)
	private ImageView startNavButton;
	@ViewInject(R.id.changeMode)
	private ImageView changeModeButton;
	@ViewInject(R.id.location)
	private TextView locationText;
	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;

	private String startName;
	private String endName;

	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, since
	 * unregisterReceiver throws for a receiver that is not registered.
	 */
	private SmartCarLocationReceiver naviReceiver;

	/**
	 * Null until a converted location fix arrives; refreshMarkers and recalculateRoute decide what
	 * to draw or request from which of the two points are null.
	 */
	RoutePoint startPoint;
	RoutePoint endPoint;
	private AMap aMap;
	private AMapNavi aMapNavi;
	private RouteOverLay routeOverlay;
	CoordinateConverter coordConverter;
	private NavigationLauncher naviLauncher;
	GeocodeSearch geocodeSearch;

	/**
	 * The route requests take these lists. updateLocation replaces the content of startPoints with
	 * a single point, and the walk route reads only index 0 of each list.
	 */
	List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	private AMapLocationClient locationClient = null;
	/**
	 * This instance is the one handed to the client in startLocationClient. It holds the option
	 * built by createLocationOption.
	 */
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	/**
	 * Toggled between drive and walk by the changeMode button. It picks the route type in
	 * recalculateRoute, the start icon in both drawing paths, and the mode given to RouteInfo.
	 */
	TransportMode travelMode = TransportMode.drive;
	MapType mapType = MapType.NORMAL;

	private int lastSelection = -1;

	/**
	 * Null until onActivityResult builds it from a flashlight or whistle result;
	 * sendFindCarCommand posts it as the command body.
	 */
	JsonParams findCarParams;
	/**
	 * Built on the first OK result and reused afterwards, so its title is set only once.
	 */
	ConfirmDialog passwordDialog;

	/**
	 * Zoom level used whenever the camera centres on a single point.
	 */
	int zoomLevel = 17;
	// 定位监听器
	AMapLocationListener locationListener = new SmartCarLocationListener(this);
	// 地图是否已经定位
	private boolean located = false;
	// 终点是否已经居中
	private boolean endCentered = false;

	// ==================== 状态常量 ====================
	private final int stateIdle = 0;
	private final int stateLocating = 1;
	private final int stateRouting = 2;
	// =======================================================
	// 当前状态
	int state = stateIdle;

	final void onStateReset() {
	}

	// ==================== 页面操作方法 以及 Util 方法 ====================
	/**
	 * 更新定位
	 * 
	 * @param location
	 */
	void updateLocation(Location location) {
		// Fixes arriving in any other state are ignored, so once the start is set and the state is
		// stateRouting, later fixes no longer move it.
		if (state == stateLocating) {
			// GPS 坐标需要转换至高德坐标系
			AMapLocation gaoDeLocation = CoordinateHelper.fromGpsToAmap(
					location, this);
			// A failed conversion leaves the client running and the state unchanged, so the next
			// fix can try again.
			if (gaoDeLocation != null) {
				// 停止定位
				stopLocation();
				// 实例化 RoutePoint
				if (startPoint == null) {
					startPoint = new RoutePoint();
				}
				// 经度、纬度
				startPoint.setLatitude(gaoDeLocation.getLatitude()).setLongitude(gaoDeLocation.getLongitude());
				// Clearing first keeps exactly one start point in the list that the route requests
				// read.
				startPoints.clear();
				startPoints.add(new NaviLatLng(startPoint.getLatitude(),
						startPoint.getLongitude()));
				// 刷新 Marker
				refreshMarkers();
				// 进入路线规划状态
				state = stateRouting;
			}
		}
	}

	private void initMap(Bundle savedInstanceState) {
		// 获取地图控件引用
		mapView.onCreate(savedInstanceState);
		// 地图对象
		aMap = mapView.getMap();
		// UI
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 隐藏默认定位按钮
		aMap.setMyLocationEnabled(false);// 设置为false表示隐藏定位蓝点并不进行定位
		// 路径规划
		aMapNavi = AMapNavi.getInstance(this);
		// Route calculation results arrive at onCalculateRouteSuccess and onCalculateRouteFailure
		// below.
		aMapNavi.setAMapNaviListener(this);
		// 设置请求超时时间
		aMapNavi.setSoTimeout(30000);
		// 设置连接超时时间
		aMapNavi.setConnectionTimeout(30000);

		// 初始化路线
		routeOverlay = new RouteOverLay(aMap, null, null);
		// GeocodeSearch
		geocodeSearch = new GeocodeSearch(this);
		// Reverse-geocode results arrive in onRegeocodeSearched, which shows the address text.
		geocodeSearch.setOnGeocodeSearchListener(this);
		// 返回按钮
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Smart_car_found);
		// 导航启动器
		naviLauncher = new NavigationLauncher(this);
		aMap.setOnCameraChangeListener(new SmartCarCameraListener(this));
	}

	/**
	 * 绘制路径导航的 Marker
	 * 
	 * @param start
	 * @param end
	 */
	private void drawRouteMarkers(AMap aMap, RoutePoint start, RoutePoint end) {
		// 设置起点图标
		if (travelMode == TransportMode.walk) {
			aMap.addMarker(
					new MarkerOptions()
							.position(start.getLatLng())
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.walk_nav_icon)));
		} else if (travelMode == TransportMode.drive) {
			aMap.addMarker(new MarkerOptions().position(start.getLatLng())
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_green_location)));
		}

		// 设置终点图标
		aMap.addMarker(new MarkerOptions().position(end.getLatLng()).icon(
				BitmapDescriptorFactory.fromResource(R.drawable.car_nav_icon)));

		// 追踪显示路径
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(start.getLatLng());
		builder.include(end.getLatLng());
		// The padding of 200 keeps both markers clear of the map edges. This plain drawing is what
		// onCalculateRouteFailure uses, and it reads both points, so neither may be null.
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
				200));
	}

	private void requestGpsData() {
		RequestParams params = CustomApplication.getRequestParamsInstance();
		// Asks the server for the vehicle's GPS data, identified by its VIN; CarFoundCallback
		// handles the reply together with this activity.
		getHttp().send(
				HttpMethod.GET,
				CustomApplication.convertURL("vehicledata/vehicle/"
						+ CustomApplication.getmVehicleModule().getVin()
						+ "/gpsdata"), params, new CarFoundCallback(this));
	}

	/**
	 * 初始化AMapLocationClient
	 */
	private void initLocationClient() {
		// Resetting both flags lets refreshMarkers centre the camera once more on the next start
		// or end point it draws.
		located = false;
		endCentered = false;
		// Any running client is destroyed first, so repeated presses of the position button do not
		// leave two clients running.
		destroyLocationClient();
		locationClient = new AMapLocationClient(getApplicationContext());
		// This must come after destroyLocationClient, which nulls locationOption;
		// startLocationClient reads the field again before starting.
		locationOption = createLocationOption();
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(locationListener);
		startLocationClient();
	}

	/**
	 * 创建 AMapLocationClientOption
	 */
	private AMapLocationClientOption createLocationOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);
		option.setGpsFirst(true);
		option.setHttpTimeOut(30000);
		// 周期定位的时间，单位毫秒
		option.setInterval(100000);
		option.setNeedAddress(true);
		// One fix per start, the latest available, with the cache turned off, so each call to
		// initLocationClient asks for a fresh position.
		option.setOnceLocation(true);
		option.setOnceLocationLatest(true);
		option.setLocationCacheEnable(false);
		// This setter is static and is called on the class, so it is not tied to this option
		// object.
		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);
		option.setSensorEnable(false);
		return option;
	}

	/**
	 * 启动定位
	 */
	private void startLocationClient() {
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}

	/**
	 * 终止定位
	 */
	final void stopLocation() {
		// 停止定位
		locationClient.stopLocation();
	}

	/**
	 * 销毁定位
	 */
	private void destroyLocationClient() {
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			// Clearing locationOption as well is why initLocationClient must rebuild the option
			// before starting a new client.
			locationOption = null;
		}
	}

	/**
	 * 切换地图类型
	 */
	private void applyMapType() {
		// Each MapType case maps to the integer that setMapType takes; NORMAL and any case not
		// listed use 1.
		switch (mapType) {
		case SATELLITE:
			aMap.setMapType(2);
			break;
		case NIGHT:
			aMap.setMapType(3);
			break;
		case NAVI:
			aMap.setMapType(4);
			break;
		default:
			aMap.setMapType(1);
			break;
		}
	}

	/**
	 * 刷新 Marker：只有起点或终点时显示该点，两者都有时规划驾车路线
	 */
	final void refreshMarkers() {
		if (aMap != null) {
			// Clearing removes old markers and any drawn route before redrawing, so markers from
			// earlier refreshes do not pile up.
			aMap.clear();
			if (startPoint != null && endPoint == null) {
				aMap.addMarker(new MarkerOptions().position(startPoint.getLatLng())
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_green_location)));
				// The located flag moves the camera to the start only the first time. Later
				// refreshes leave the user's view alone until initLocationClient resets the flag.
				if (!located) {
					located = true;
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							startPoint.getLatLng(), zoomLevel));
				}
			} else if (startPoint == null && endPoint != null) {
				aMap.addMarker(new MarkerOptions().position(endPoint.getLatLng())
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.car_nav_icon)));
				if (!endCentered) {
					endCentered = true;
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							endPoint.getLatLng(), zoomLevel));
				}
			} else if (startPoint != null && endPoint != null) {
				// With both points known, a drive route is requested here whatever travelMode is.
				// The progress dialog stays up until a route callback hides it.
				showProgressDialog(R.string.planning_route);
				aMapNavi.calculateDriveRoute(startPoints, endPoints, null,
						AMapNavi.GPSNaviMode);
			}
		}
	}

	/**
	 * 重新计算路径
	 */
	private void recalculateRoute() {
		// Does nothing until both points are known.
		if (startPoint != null && endPoint != null) {
			if (aMap != null) {
				aMap.clear();
			}
			showProgressDialog(R.string.planning_route);
			if (travelMode == TransportMode.drive) {
				aMapNavi.calculateDriveRoute(startPoints, endPoints, null,
						AMapNavi.GPSNaviMode);
			} else if (travelMode == TransportMode.walk) {
				// The walk request takes single points, so only the first element of each list is
				// used.
				aMapNavi.calculateWalkRoute(startPoints.get(0),
						endPoints.get(0));
			}
		}
	}

	private void openFlashLight() {
		// While the SafeFragment flag is set, for example by sendSafePassword, an alert appears
		// instead of the flashlight screen; openWhistle follows the same rule.
		if (!SafeFragment.isB_isnt()) {
			startActivityForResult(new Intent(this, FlashLightActivity.class),
					43);
		} else {
			showAlertDialogOk(R.string.insting, R.string.btn_ok);
		}
	}

	private void openWhistle() {
		if (!SafeFragment.isB_isnt()) {
			startActivityForResult(new Intent(this, WhistleActivity.class),
					44);
		} else {
			showAlertDialogOk(R.string.insting, R.string.btn_ok);
		}
	}

	private void registerLocationReceiver() {
		naviReceiver = new SmartCarLocationReceiver(this);
		IntentFilter naviActionIntentFilter = new IntentFilter();
		naviActionIntentFilter.addAction("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
		// Only broadcasts with this single app-specific action reach naviReceiver.
		registerReceiver(naviReceiver, naviActionIntentFilter);
	}

	private void unregisterLocationReceiver() {
		unregisterReceiver(naviReceiver);
	}

	@Override
	public void OnClick(View v) {
		// Called by the head view's left button, wired in initMap, and closes the activity.
		finish();
	}

	/**
	 * 闪灯(43)、鸣笛(44)页面返回的设置组成寻车指令的参数，输入安全密码后下发
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK, or that come from other request codes, are ignored.
		if (resultCode == RESULT_OK && (requestCode == 43 || requestCode == 44)) {
			findCarParams = new JsonParams();
			// For request 44 the params become deActive "1", hornNum from cycle_count_value, and
			// actTime from flash_time_value; for 43, lightNum replaces hornNum.
			findCarParams.addKeyValueParam("deActive", 1 + "");
			findCarParams.addKeyValueParam(requestCode == 43 ? "lightNum" : "hornNum",
					data.getStringExtra("cycle_count_value"));
			findCarParams.addKeyValueParam("actTime", data.getStringExtra("flash_time_value"));
			if (passwordDialog == null) {
				passwordDialog = new ConfirmDialog(this, R.layout.dialog_placed_password,
						getString(R.string.btn_ok), new FindCarPasswordListener(this));
				((TextView) passwordDialog.getContentView().findViewById(R.id.titletv))
						.setText(R.string.remote_control_related_tips9);
			}
			passwordDialog.show();
		}
	}

	/**
	 * 验证安全密码，通过后 FindCarCommandCallback 下发寻车指令
	 */
	void sendSafePassword(String password) {
		// Sets the SafeFragment flag that openFlashLight and openWhistle check, so while it stays
		// set they show an alert instead of opening a new command screen.
		SafeFragment.setB_isnt(true);
		showProgressDialog(R.string.message_control_verifing_pwd);
		JsonParams verifyJson = new JsonParams();
		try {
			// The password is sent as its MD5 string; if hashing throws, an empty value is sent
			// instead.
			verifyJson.addKeyValueParam("security_pwd", Md5Utils.encode2String(password));
		} catch (Exception ex) {
			verifyJson.addKeyValueParam("security_pwd", "");
		}
		// The callback is built with verifying true here and false in sendFindCarCommand, which is
		// the only way the two replies differ on this side.
		post("vehicle/" + CustomApplication.getmVehicleModule().getId() + "/safepwd", verifyJson, true);
	}

	void sendFindCarCommand() {
		// Reuses the progress dialog opened in sendSafePassword and only changes its text.
		// findCarParams must already have been set by onActivityResult.
		updateProgressText(R.string.message_control_sending_instruct);
		// 10: 寻车
		post("vehicledata/user/" + CustomApplication.getUserInfo().getId() + "/vehicle/"
				+ CustomApplication.getmVehicleModule().getVin() + "/control/10", findCarParams, false);
	}

	/**
	 * Sends json as the UTF-8 body of a POST to the converted url. Each request gets its own
	 * FindCarCommandCallback carrying the verifying flag.
	 */
	private void post(String url, JsonParams json, boolean verifying) {
		RequestParams params = CustomApplication.getRequestParamsInstance();
		try {
			params.setBodyEntity(new StringEntity(json.conver2StringJson(), "UTF-8"));
		} catch (Exception ex) {
		}
		getHttp().send(HttpMethod.POST, CustomApplication.convertURL(url), params,
				new FindCarCommandCallback(this, verifying));
	}

	// ==================== 按钮事件 ====================

	@OnClick({ R.id.position, R.id.mapType, R.id.startNav, R.id.changeMode,
			R.id.whistle, R.id.flashing })
	public void onClick(View view) {
		switch (view.getId()) {
		// 定位
		case R.id.position:
			// With a known start, the camera animates to it; otherwise location restarts from
			// scratch through initLocationClient.
			if (startPoint != null) {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						startPoint.getLatLng(), zoomLevel));
			} else {
				initLocationClient();
			}
			break;
		// 地图类型
		case R.id.mapType:
			// Toggles only between NORMAL and SATELLITE; any other current type goes back to
			// NORMAL.
			if (mapType == MapType.NORMAL) {
				mapType = MapType.SATELLITE;
			} else {
				mapType = MapType.NORMAL;
			}
			applyMapType();
			break;
		// 导航
		case R.id.startNav:
			// Both points must be set here. RouteInfo takes longitude before latitude for each
			// point.
			RouteInfo info = new RouteInfo(startPoint.getLongitude(),startPoint.getLatitude(),endPoint.getLongitude(), endPoint.getLatitude());
			startName = startPoint.getName();
			endName = endPoint.getName();
			if (startName != null) {
				info.setStartName(startName);
			}
			if (endName != null) {
				info.setEndName(endName);
			}
			if (travelMode == TransportMode.drive) {
				info.setMode(2);
			} else if(travelMode == TransportMode.walk){
				info.setMode(1);
			}
			naviLauncher.startNavigation(info);
			break;
		// 出行方式
		case R.id.changeMode:
			if (travelMode == TransportMode.drive) {
				travelMode = TransportMode.walk;
				changeModeButton.setImageResource(R.drawable.service_navi_walk);
			} else if (travelMode == TransportMode.walk) {
				travelMode = TransportMode.drive;
				changeModeButton.setImageResource(R.drawable.service_navi_car);
			}
			// Requests a route for the new mode; recalculateRoute does nothing until both points
			// are known.
			recalculateRoute();
			break;
		case R.id.whistle:
			openWhistle();
			break;
		case R.id.flashing:
			openFlashLight();
			break;
		default:
			break;
		}
	}

	// ==================== Activity Lifecycle ====================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smartcarfound);
		// Injection must come before initMap, which uses the injected mapView and headView.
		ViewUtils.inject(this);
		initMap(savedInstanceState);
		coordConverter = new CoordinateConverter(this);// 坐标系
		// GPS is set as the source coordinate type for later conversions with this converter.
		coordConverter.from(CoordType.GPS);
		// 请求GPS数据
		requestGpsData();
		// 地图定位功能 需要单独初始化
		initLocationClient();
		registerLocationReceiver();

		// Stays visible until a route callback hides it.
		showProgressDialog(R.string.planning_route);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLocationReceiver();
		mapView.onDestroy();
		aMapNavi.destroy();
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		// 销毁定位
		destroyLocationClient();
	}

	/**
	 * The navigation callbacks without a body do nothing here; only the two route-calculation
	 * callbacks and onRegeocodeSearched act.
	 */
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
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		// Hiding the navigation button means navigation is only offered after a successful plan.
		// Both points are still shown through drawRouteMarkers.
		hideProgressDialog();
		startNavButton.setVisibility(View.GONE);
		showAlertDialogOk(R.string.amap_routefailure, R.string.btn_ok);
		drawRouteMarkers(aMap, startPoint, endPoint);
	}

	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		hideProgressDialog();
		AMapNaviPath path = aMapNavi.getNaviPath();
		// With no path, the dialog is still hidden, nothing is drawn, and the navigation button
		// keeps its current visibility.
		if (path != null) {
			// 获取路径规划线路，显示到地图上
			routeOverlay.setRouteInfo(path);

			// 设置起点图标
			if (travelMode == TransportMode.walk) {
				routeOverlay.setStartPointBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.walk_nav_icon));
			} else if (travelMode == TransportMode.drive) {
				routeOverlay.setStartPointBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.icon_green_location));
			}

			// 设置终点图标
			routeOverlay
					.setEndPointBitmap(BitmapFactory.decodeResource(
							getResources(),
							R.drawable.car_nav_icon));

			// The icons are set before addToMap, so the overlay is drawn with them; zoomToSpan
			// then frames the whole route.
			routeOverlay.addToMap();
			routeOverlay.zoomToSpan();
			startNavButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
	}

	@Override
	public void onGetNavigationText(String arg0) {
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
	}

	@Override
	public void onInitNaviFailure() {
	}

	@Override
	public void onInitNaviSuccess() {
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
	}

	@Deprecated
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
	}

	@Override
	public void onPlayRing(int type) {
	}

	@Deprecated
	public void onProviderDisabled(String arg0) {
	}

	@Deprecated
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// The label becomes visible even on failure. Its text changes only when rCode is 0 and a
		// formatted address exists; otherwise the previous text stays.
		locationText.setVisibility(View.VISIBLE);
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				locationText.setText(result.getRegeocodeAddress()
						.getFormatAddress());
			}
		}
	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {
	}

	@Override
	public void onStartNavi(int arg0) {
	}

	@Deprecated
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onTrafficStatusUpdate() {
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
	}

	@Override
	public void showModeCross(AMapModelCross arg0) {
	}

	@Override
	public void hideCross() {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void notifyParallelRoad(int i) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(
			AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
            
    }
}
