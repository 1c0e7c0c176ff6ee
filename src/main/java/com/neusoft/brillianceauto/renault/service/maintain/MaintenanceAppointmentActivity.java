/*
 * Drives a maintenance-appointment screen with two pages: a list of dealer shops for a chosen
 * province and city, and a map with a route from the user's position to a chosen place. Startup
 * builds the map, navigation, POI search, dialogs and area popup, starts location, posts a
 * countdown task and shows the list page. The first usable location fix fills province and city
 * and requests the shop list. The user can switch city through the popup, book a time slot, send a
 * position to the car, or launch navigation. Shared fields such as currentPoint, targetPoint,
 * startPoints, endPoints, pageState and locationState link the callbacks.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.chat.cloud.HttpFileManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.group.AreaAdapter;
import com.neusoft.brillianceauto.renault.addresslist.group.AreaAdapter2;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;
import com.neusoft.brillianceauto.renault.navigation.NavigationLauncher;
import com.neusoft.brillianceauto.renault.navigation.RouteInfo;
import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;
import com.neusoft.brillianceauto.renault.service.navi.MapType;
import com.neusoft.brillianceauto.renault.service.navi.RoutePoint;
import com.neusoft.brillianceauto.renault.widget.serviceview.MyDataPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class MaintenanceAppointmentActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, AMap.OnMapTouchListener,
		AMapNaviListener, OnPoiSearchListener, ViewClickListener {

	@ViewInject(R.id.customHeadView)
	private CustomHeadView customHeadView;
	@ViewInject(R.id.list)
	ListView shopListLayout;
	@ViewInject(R.id.btn_data_picker)
	TextView appointmentDate;// 显示所选的预约时间，点击弹出时间选择框
	@ViewInject(R.id.MyDataPicker)
	MyDataPicker dataPicker;
	@ViewInject(R.id.line)
	ImageView lineView;

	/**
	 * Full-screen popup holding the province and city lists; built once in initAreaPopup and
	 * dismissed and cleared in onDestroy.
	 */
	private PopupWindow areaPopup;
	@ViewInject(R.id.provinceListView)
	private ListView provinceListView;
	@ViewInject(R.id.cityListView)
	private ListView cityListView;

	@ViewInject(R.id.ll1)
	private LinearLayout listLayout;

	@ViewInject(R.id.ll2)
	private LinearLayout mapLayout;

	@ViewInject(R.id.map)
	private MapView mapView;

	@ViewInject(R.id.sendToCar)
	TextView sendToCarButton;

	@ViewInject(R.id.startNav)
	private ImageView startNavButton;

	@ViewInject(R.id.location)
	TextView locationText;

	private AMap aMap;
	private AMapNavi aMapNavi;
	private RouteOverLay routeOverLay;
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;
	private NavigationLauncher navigationLauncher;

	private AreaAdapter2 provinceAdapter;
	private AreaAdapter cityAdapter;

	/**
	 * First fix that carried a non-empty city and province; once set, later fixes no longer change
	 * the shop list.
	 */
	AMapLocation locatedCity;
	/**
	 * Empty until a fix or a popup choice fills them; searchPoi uses city as the search scope.
	 */
	String city = "";
	String province = "";

	/**
	 * Route start and end; targetPoint stays null until a POI result arrives, and refreshMap uses
	 * that null to choose between a single marker and route planning.
	 */
	RoutePoint currentPoint;
	RoutePoint targetPoint;

	String startName;
	String endName;

	/**
	 * Shops for the current city; submitAppointment reads the entry at selectedPosition.
	 */
	List<Bin4S> shopList = new ArrayList<Bin4S>();

	boolean dataLoaded = false;
	/**
	 * Guards the automatic city lookup in handleLocation so it runs at most once.
	 */
	boolean cityResolved = false;

	/**
	 * Runs countdownTask, which initViews posts once at startup.
	 */
	protected Handler handler = new Handler();

	MapType mapType = MapType.NORMAL;

	/**
	 * 0 means list page, 1 means map page; -1 holds only until initViews calls showPage(0).
	 */
	private int pageState = -1;

	/**
	 * Single-element lists passed to calculateDriveRoute; each is cleared before its new point is
	 * added.
	 */
	List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

	private AMapLocationClient locationClient = null;

	private AMapLocationClientOption locationOption = new AMapLocationClientOption();

	private final int stateNone = 0;
	private final int stateLocating = 1;
	private final int stateLocated = 2;

	/**
	 * Only stateLocating lets handleLocation act; it then moves to stateLocated, so later fixes
	 * are ignored until the state is set back.
	 */
	int locationState = stateNone;

	private LocationBroadcastReceiver locationReceiver;

	View.OnClickListener clickListener;

	Runnable countdownTask = new AppointmentCountdown(this);

	ShopListAdapter shopAdapter;
	ConfirmDialog appointmentDialog;

	// 选择日期的对话框
	ConfirmDialog dataPickerDialog;
	/**
	 * Index into shopList for the booking; -1 means no shop has been picked yet.
	 */
	int selectedPosition = -1;

	int defaultPageSize = 10;
	int pageSize = defaultPageSize;

	@SuppressLint("HandlerLeak")
	private Handler toastHandler = new ToastHandler(this);

	@SuppressLint("HandlerLeak")
	private Handler toastHandler2 = new ToastHandler2(this);

	/**
	 * Converts the raw GPS fix into map coordinates and stops location after the first fix handled
	 * in the locating state. If the city is not yet known and the fix has a non-empty city and
	 * province, it stores them, keeps the address as the start name and loads shops for that city.
	 * Any non-null conversion result also becomes currentPoint and the single route start, and the
	 * map is redrawn.
	 */
	void handleLocation(Location location) {
		if (locationState == stateLocating) {

			AMapLocation to = CoordinateHelper.fromGpsToAmap(location, this);
			// Location stops even when the conversion returns null, so a failed fix ends this
			// locating round.
			stopLocation();

			if (!cityResolved && locatedCity == null && to != null
					&& to.getCity() != null && !"".equals(to.getCity())
					&& to.getProvince() != null
					&& !"".equals(to.getProvince())) {
				cityResolved = true;
				locatedCity = to;
				province = locatedCity.getProvince();
				city = locatedCity.getCity();
				startName = locatedCity.getAddress();
				requestShops(province, city);
			}

			if (to != null) {

				sendToCarButton.setVisibility(View.VISIBLE);

				if (currentPoint == null) {
					currentPoint = new RoutePoint();
				}

				currentPoint.setLatitude(to.getLatitude())
						.setLongitude(to.getLongitude()).setCity(to.getCity())
						.setName(to.getAddress());

				// Clearing first keeps exactly one start point, so repeated fixes never add extra
				// origins to the route.
				startPoints.clear();
				startPoints.add(new NaviLatLng(currentPoint.getLatitude(),
						currentPoint.getLongitude()));

				refreshMap();
			}

			locationState = stateLocated;
		}
	}

	/**
	 * Used when route planning fails: draws green and shop markers, then fits the camera to both
	 * points with 200 pixels of padding.
	 */
	private void addMarkers(AMap aMap, RoutePoint start, RoutePoint end) {

		aMap.addMarker(new MarkerOptions()
				.position(start.getLatLng())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_green_location)));

		aMap.addMarker(new MarkerOptions()
				.position(end.getLatLng())
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.icon_4s_location)));

		LatLngBounds.Builder b = new LatLngBounds.Builder();

		b.include(start.getLatLng());
		b.include(end.getLatLng());

		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 200));
	}

	/**
	 * Copies the POI's position, city and snippet into targetPoint, creating it on first use. The
	 * route end list is replaced only when clearShop is true; with false, targetPoint changes but
	 * the next route still ends at the old destination.
	 */
	private void updateTarget(PoiItem target, boolean clearShop) {
		if (targetPoint == null) {
			targetPoint = new RoutePoint();
		}

		targetPoint
				.setLatitude(target.getLatLonPoint().getLatitude())
				.setLongitude(target.getLatLonPoint().getLongitude())
				.setCity(target.getCityName()).setName(target.getSnippet());

		if (clearShop) {
			endPoints.clear();
			endPoints.add(new NaviLatLng(targetPoint.getLatitude(), targetPoint
					.getLongitude()));
		}
	}

	/**
	 * Builds a push-message form that uses the logged-in user's id as both source and target and
	 * sends it through HttpFileManager. The position goes in textContent as "latitude,longitude",
	 * e.g. 31.2 and 121.5 give "31.2,121.5", with the place name in locationName. The result goes
	 * to SendToCarCallback.
	 */
	void sendLocationMessage(RoutePoint targetPoint) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sourceId",
				String.valueOf(CustomApplication.getUserInfo().getId()));
		params.put("resourceFrom", "1");
		params.put("targetType", "1");
		params.put("targetId",
				String.valueOf(CustomApplication.getUserInfo().getId()));
		params.put("resourceTo", "2");
		params.put("funType", "2");
		params.put("pType", "10");
		params.put("contentType", "41");
		params.put("locationName", targetPoint.getName());
		params.put("textContent",
				new StringBuilder(String.valueOf(targetPoint.getLatitude()))
						.append(",")
						.append(String.valueOf(targetPoint.getLongitude()))
						.toString());

		String sendUrl = CustomApplication.convertURL("message/filePush");

		HttpFileManager.sendFiletoServerHttp(sendUrl, params,
				new SendToCarCallback(this));
	}

	/**
	 * Static so helper classes can call it with the activity; the text travels in a Bundle under
	 * "message" to toastHandler2, which shows it on the handler's thread rather than the caller's.
	 */
	static void showMessage(MaintenanceAppointmentActivity activity, String message) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("message", message);
		msg.setData(bundle);
		activity.toastHandler2.sendMessage(msg);
	}

	/**
	 * Sets queryFinished before the request goes out, then GETs the shop list with province and
	 * city as query parameters; Shop4sListCallback handles the reply.
	 */
	void requestShops(final String province, final String city) {
		queryFinished = true;
		RequestParams params = CustomApplication.getRequestParamsInstance();
		params.addQueryStringParameter("province", province);
		params.addQueryStringParameter("city", city);
		LogUtils.d("【4s店列表】[获取4s店列表] 请求... " + province + city);
		getHttp().send(HttpRequest.HttpMethod.GET,
				CustomApplication.convertURL("4s/info/F70"), params,
				new Shop4sListCallback(this));
	}

	/**
	 * Switches between the list page (0) and the map page (1); any other value changes nothing,
	 * pageState included. The change-city text shows only on the list page.
	 */
	void showPage(int page) {
		if (page == 0) {
			customHeadView.setRightTxtVisibility(View.VISIBLE);
			pageState = page;
			listLayout.setVisibility(View.VISIBLE);
			mapLayout.setVisibility(View.GONE);
		} else if (page == 1) {
			customHeadView.setRightTxtVisibility(View.GONE);
			pageState = page;
			listLayout.setVisibility(View.GONE);
			mapLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty keyword starts nothing. Each call makes a new query object, and onPoiSearched drops
	 * results whose query does not equal this latest poiQuery, so an older search that returns
	 * late cannot move the target.
	 */
	void searchPoi(String keyword) {
		if (!"".equals(keyword)) {
			poiQuery = new PoiSearch.Query(keyword, "", city);
			poiQuery.setPageNum(0);
			poiSearch.setQuery(poiQuery);
			poiSearch.searchPOIAsyn();
			showProgressDialog(R.string.searching);
		}
	}

	private void initViews() {
		// The built-in my-location layer and button are turned off; the position button and the
		// green marker from refreshMap take their place.
		aMap = mapView.getMap();
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(false);
		aMap.setOnMapTouchListener(this);
		aMap.setOnCameraChangeListener(new CameraChangeListener(this));

		// Both network timeouts are 30000 ms, which matches the 30-second HTTP timeout in
		// createLocationOption.
		aMapNavi = AMapNavi.getInstance(this);
		aMapNavi.setAMapNaviListener(this);
		aMapNavi.setSoTimeout(30000);
		aMapNavi.setConnectionTimeout(30000);

		// poiSearch comes from initComponents, so initComponents must run before this method.
		poiSearch.setOnPoiSearchListener(this);

		routeOverLay = new RouteOverLay(aMap, null, null);

		customHeadView.setLeftClickListener(this);
		customHeadView.setHeadTitle(R.string.maintenance_appointment);
		customHeadView.setRightBtnVisibility(View.GONE);
		customHeadView.setRightTxtVisibility(View.VISIBLE);
		customHeadView.setRightTxtText(getResources().getString(
				R.string.changeCity));
		customHeadView.setRightTxtcolor(getResources().getColor(
				R.color.bule_safe));
		customHeadView.setRightTxtClickListener(new AreaClickListener(this));

		shopAdapter = new ShopListAdapter(this);
		shopListLayout.setAdapter(shopAdapter);
		shopListLayout.setOnItemClickListener(new ShopItemClickListener(this));

		appointmentDialog = new ConfirmDialog(
				MaintenanceAppointmentActivity.this,
				R.layout.service_maintenance_appointment_time_dialog,
				getResources().getString(R.string.btn_ok),
				new ConfirmClickListener(this),
				getResources().getString(R.string.btn_cancel),
				new CancelClickListener(this));

		dataPickerDialog = new ConfirmDialog(
				MaintenanceAppointmentActivity.this,
				R.layout.service_maintenance_appointment_datapicker_dialog,
				getResources().getString(R.string.btn_ok),
				new AppointmentDateClickListener(this),

				getResources().getString(R.string.btn_cancel),
				new AppointmentCancelClickListener(this));

		// Injecting on each dialog's content view binds annotated fields whose ids live in those
		// dialog layouts instead of the main layout.
		ViewUtils.inject(this, dataPickerDialog.getContentView());
		ViewUtils.inject(this, appointmentDialog.getContentView());

		initAreaPopup();

		clickListener = new Shop4sItemClickListener(this);

		// Location, the countdown and the progress dialog start together; handleLocation or the
		// countdown task later end the wait.
		startLocation();

		handler.post(countdownTask);

		showProgressDialog();

		showPage(0);
	}

	private void initComponents() {
		currentPoint = new RoutePoint();

		poiSearch = new PoiSearch(this, poiQuery);
		navigationLauncher = new NavigationLauncher(this);
	}

	/**
	 * Order matters: injection fills mapView and the other views, MapView needs onCreate before
	 * getMap, and initViews needs the objects built in initComponents.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_maintenance_appointment);

		ViewUtils.inject(this);

		mapView.onCreate(savedInstanceState);

		initComponents();

		initViews();

		registerLocationReceiver();
	}

	/**
	 * Each lifecycle call is passed on to MapView, which needs it to pause, save and resume its
	 * rendering state.
	 */
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Tears down the popup, the broadcast receiver, the map, navigation and the location client.
	 * releaseLocation tolerates a client that is already null.
	 */
	@Override
	protected void onDestroy() {
		if (areaPopup != null) {
			areaPopup.dismiss();
		}
		areaPopup = null;
		super.onDestroy();
		unregisterLocationReceiver();
		mapView.onDestroy();
		aMapNavi.destroy();
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		releaseLocation();
	}

	/**
	 * A first back press is always consumed: on the map page it returns to the list, on the list
	 * page it closes the screen. Held-key repeats go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			if (pageState == 0) {
				finish();
			} else if (pageState == 1) {
				showPage(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * The header's left button does the same as back: map page to list, list page closes.
	 */
	@Override
	public void OnClick(View view) {
		if (pageState == 0) {
			finish();
		} else if (pageState == 1) {
			showPage(0);
		}
	}

	/**
	 * The popup fills the screen (-1 is MATCH_PARENT for both sizes). It is focusable and closes
	 * on outside touch, so it takes key and touch input while shown.
	 */
	private void initAreaPopup() {
		View contentView = getLayoutInflater().inflate(
				R.layout.address_group_area, null);
		ViewUtils.inject(this, contentView);
		areaPopup = new PopupWindow(contentView, -1, -1);
		areaPopup.setBackgroundDrawable(new ColorDrawable(
				android.R.color.black));
		areaPopup.setOutsideTouchable(true);
		areaPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		areaPopup.setTouchable(true);
		areaPopup.setFocusable(true);

		provinceListView.setAdapter(provinceAdapter = new AreaAdapter2(this));
		cityListView.setAdapter(cityAdapter = new AreaAdapter(this));
	}

	/**
	 * Precondition: the application's area list must hold at least one province, since the city
	 * list is seeded from entry 0 with its first city selected.
	 */
	final void showAreaDialog() {
		hideProgressDialog();

		provinceAdapter.setDatas(getCustomApplication().getAreaDataList());
		cityAdapter.setDatas(((AreaModule) getCustomApplication()
				.getAreaDataList().get(0)).getChildrens());
		cityAdapter.setSelectItem(0);

		// showAsDropDown runs only when the popup exists and is hidden, so repeat calls do not
		// reopen it.
		if (areaPopup != null && !areaPopup.isShowing()) {
			areaPopup.showAsDropDown(customHeadView);
		}
	}

	/**
	 * Posts a JSON body with the vehicle id, the chosen shop's oid and the appointment time as
	 * epoch milliseconds. The time comes from parsing the date text with "yyyy-MM-dd HH:mm". A
	 * parse error, a selectedPosition outside shopList, or any other exception ends in the failure
	 * dialog and sends nothing.
	 */
	final void submitAppointment() {
		try {
			JsonParams entity = new JsonParams();
			RequestParams params = CustomApplication
					.getRequestParamsInstance();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
					Locale.getDefault());

			entity.addKeyValueParam("vid", String.valueOf(CustomApplication
					.getmVehicleModule().getId()));
			entity.addKeyValueParam("oid", shopList.get(selectedPosition).oid);
			entity.addKeyValueParam("reservation_time", String.valueOf(sdf
					.parse(appointmentDate.getText().toString()).getTime()));

			String entityJson = entity.conver2StringJson();
			LogUtils.d("【保养预约】[保养预约] 请求... " + entityJson);

			params.setBodyEntity(new StringEntity(entityJson, "UTF-8"));
			getHttp().send(HttpRequest.HttpMethod.POST,
					CustomApplication.convertURL("reservation"), params,
					new AppointmentCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			showAlertDialogOk(getString(R.string.appointment_fail),
					getString(R.string.btn_ok),
					new AppointmentDialogCancelListener(this));
		}
	}

	// 获取地区列表
	final void initAreaData() {

		// Loads the province and city tree; AreaListCallback handles the reply, and a send error
		// hides the progress dialog and shows a prompt.
		try {
			RequestParams requestParams = CustomApplication
					.getRequestParamsInstance();
			getHttp().send(HttpRequest.HttpMethod.GET,
					CustomApplication.convertURL("/china"), requestParams,
					new AreaListCallback(this));
		} catch (Exception e) {
			hideProgressDialog();
			LogUtils.e("【车友录】[获取地区列表] 失败 : ", e);
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}

	@Override
	@OnItemClick({ R.id.provinceListView, R.id.cityListView })
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A province tap fills the city list with its children, clears the city selection and
		// scrolls to the top. A city tap closes the popup, stores that city and province, and
		// reloads the shop list behind a progress dialog.
		switch (parent.getId()) {
		case R.id.provinceListView: {
			AreaModule province = (AreaModule) provinceAdapter.getItem(position);
			cityAdapter.setDatas(province.getChildrens());
			cityAdapter.setSelectItem(-1);
			provinceAdapter.setSelectItem(position);
			if (cityAdapter.getCount() > 0) {
				cityListView.setSelection(0);
			}
		}
			break;
		case R.id.cityListView:
			areaPopup.dismiss();
			cityAdapter.setSelectItem(position);
			city = ((AreaModule) cityAdapter.getItem(position)).getCity();
			province = ((AreaModule) cityAdapter.getItem(position))
					.getProvince();
			showProgressDialog();
			requestShops(province, city);
			break;
		default:
			break;
		}
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
	}

	/**
	 * Any type other than satellite, navi or night, NORMAL included, falls through to the normal
	 * map.
	 */
	private void applyMapType() {
		switch (mapType) {
		case SATELLITE:
			aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
			break;
		case NAVI:
			aMap.setMapType(AMap.MAP_TYPE_NAVI);
			break;
		case NIGHT:
			aMap.setMapType(AMap.MAP_TYPE_NIGHT);
			break;
		default:
			aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			break;
		}
	}

	/**
	 * With no target yet, the dialog only asks about sending the current location; once a target
	 * exists, the user picks between current and target location. The listener classes decide what
	 * happens next.
	 */
	private void showSendDialog() {
		if (targetPoint == null) {
			showAlertDialog(getString(R.string.message_current_location),
					getString(R.string.btn_ok),
					getString(R.string.btn_cancel),
					new DismissRetryPrimaryListener(this),
					new DismissOnlyListener(this));
		} else {
			showAlertDialog1(getString(R.string.message_chose_location),
					getString(R.string.btn_now_location),
					getString(R.string.btn_target_location),
					new DismissRetryListener(this),
					new DismissRetrySecondaryListener(this));
		}
	}

	/**
	 * Clears every overlay first, so old markers and routes never pile up. With a target, it only
	 * starts route planning; drawing then happens in onCalculateRouteSuccess or
	 * onCalculateRouteFailure. Without one, it centres a green marker on the current point.
	 */
	final void refreshMap() {
		if (aMap != null) {
			aMap.clear();

			if (currentPoint != null) {
				if (targetPoint != null) {
					showProgressDialog(R.string.planning_route);

					aMapNavi.calculateDriveRoute(startPoints, endPoints, null,
							AMapNavi.GPSNaviMode);

				} else {

					aMap.addMarker(new MarkerOptions()
							.position(currentPoint.getLatLng())
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.icon_green_location)));

					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							currentPoint.getLatLng(), zoomLevel));
				}
			}
		}
	}

	/**
	 * Zoom used both for the single-marker view and for the position button.
	 */
	int zoomLevel = 17;

	// 定位查询超时（秒），AppointmentCountdown 每秒递减
	int queryTimeout = 30;
	/**
	 * Starts at the full timeout; querying and queryFinished are the flags shared with the
	 * countdown task.
	 */
	int queryTimeLeft = queryTimeout;
	boolean querying = false;
	boolean queryFinished = false;

	/**
	 * Hides the navigate button and falls back to plain start and end markers; targetPoint is
	 * non-null here because refreshMap only plans routes once a target exists.
	 */
	@Override
	public void onCalculateRouteFailure(int errorCode) {

		hideProgressDialog();

		startNavButton.setVisibility(View.GONE);

		showAlertDialogOk(R.string.amap_routefailure, R.string.btn_ok);

		addMarkers(aMap, currentPoint, targetPoint);
	}

	/**
	 * Draws the planned path with the same icons as the fallback markers and zooms to fit it. The
	 * navigate button appears only when a path exists.
	 */
	@Override
	public void onCalculateRouteSuccess(int[] arg0) {

		hideProgressDialog();

		AMapNaviPath path = aMapNavi.getNaviPath();

		if (path != null) {
			routeOverLay.setRouteInfo(path);
			routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_4s_location));
			routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.icon_green_location));
			routeOverLay.addToMap();
			routeOverLay.zoomToSpan();

			startNavButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	/**
	 * Only code 0 with a result for the current poiQuery is used, and only its first POI becomes
	 * the target, replacing the route end before the map is redrawn.
	 */
	@Override
	public void onPoiSearched(PoiResult result, int code) {

		hideProgressDialog();

		if (code == 0) {
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(poiQuery)) {

				List<PoiItem> pois = result.getPois();

				if (pois != null && pois.size() > 0) {

					PoiItem target = pois.get(0);

					if (target != null) {
						updateTarget(target, true);

						refreshMap();
					}
				}
			}
		}
	}

	/**
	 * Builds a new client each call, with the listener and options, then starts it through
	 * requestLocation.
	 */
	private void startLocation() {
		locationClient = new AMapLocationClient(getApplicationContext());

		locationClient.setLocationOption(createLocationOption());

		locationClient.setLocationListener(locationListener);

		requestLocation();
	}

	/**
	 * Continuous high-accuracy location every 2000 ms with addresses on, since handleLocation
	 * needs city, province and address. The protocol setter is static and so applies to every
	 * client in the process.
	 */
	private AMapLocationClientOption createLocationOption() {
		AMapLocationClientOption locationOption = new AMapLocationClientOption();

		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);

		locationOption.setGpsFirst(false);

		locationOption.setHttpTimeOut(30 * 1000);

		locationOption.setInterval(2000);

		locationOption.setNeedAddress(true);

		locationOption.setOnceLocation(false);

		locationOption.setOnceLocationLatest(false);

		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);

		locationOption.setSensorEnable(false);
		locationOption.setLocationCacheEnable(false);

		return locationOption;
	}

	/**
	 * Applies the locationOption field to the client before starting it.
	 */
	void requestLocation() {
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}

	final void stopLocation() {
		locationClient.stopLocation();
	}

	/**
	 * Null checks make a second call harmless; afterwards the client must be rebuilt through
	 * startLocation.
	 */
	private void releaseLocation() {
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	final void reserved() {

	}

	// 注册广播
	private void registerLocationReceiver() {
		// The receiver listens for a custom location broadcast action; it must stay registered
		// until onDestroy, because unregisterReceiver throws if it is not registered.
		locationReceiver = new LocationBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
		registerReceiver(locationReceiver, intentFilter);
	}

	// 注消广播
	private void unregisterLocationReceiver() {
		unregisterReceiver(locationReceiver);
	}

	/**
	 * Set as a field initializer, so it already exists when startLocation attaches it.
	 */
	AMapLocationListener locationListener = new LocationChangeListener(this);

	/**
	 * This and the other empty AMapNaviListener callbacks take no action; the screen uses only
	 * route calculation results, and guidance runs through NavigationLauncher.
	 */
	public void onArriveDestination() {

	}

	public void onArrivedWayPoint(int arg0) {

	}

	public void onEndEmulatorNavi() {

	}

	public void onGetNavigationText(int arg0, String arg1) {

	}

	public void onGpsOpenStatus(boolean arg0) {

	}

	public void onInitNaviFailure() {

	}

	public void onInitNaviSuccess() {

	}

	public void onLocationChange(AMapNaviLocation arg0) {

	}

	public void onNaviInfoUpdate(NaviInfo arg0) {

	}

	public void onNaviInfoUpdated(AMapNaviInfo arg0) {

	}

	public void onReCalculateRouteForTrafficJam() {

	}

	public void onReCalculateRouteForYaw() {

	}

	public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

	}

	public void onStartNavi(int arg0) {

	}

	public void onTrafficStatusUpdate() {

	}

	public void showCross(AMapNaviCross arg0) {

	}

	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {

	}

	public void hideCross() {

	}

	public void hideLaneInfo() {

	}

	public void onGetNavigationText(String arg0) {

	}

	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

	}

	public void showModeCross(AMapModelCross arg0) {

	}

	public void hideModeCross() {

	}

	public void updateAimlessModeStatistics(AimLessModeStat arg0) {

	}

	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {

	}

	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

	}

	public void OnUpdateTrafficFacility(
			AMapNaviTrafficFacilityInfo[] arg0) {

	}

	public void onPlayRing(int arg0) {

	}

	public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {

	}

	public void notifyParallelRoad(int arg0) {

	}

	@OnClick({ R.id.position, R.id.mapType, R.id.sendToCar, R.id.startNav,
			R.id.btn_data_picker })
	// 进行各个组件点击事件绑定
	public void onClick(View v) {
		// The position button recentres on currentPoint, or starts location again if there is
		// none. The map-type button toggles between normal and satellite, so any other type goes
		// back to normal. Start-navigation needs both points, and its button is shown only after a
		// route has been calculated. The start and end names are optional.
		switch (v.getId()) {
		case R.id.position:
			if (currentPoint != null) {
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						currentPoint.getLatLng(), zoomLevel));
			} else {
				startLocation();
			}
			break;
		case R.id.mapType:
			if (mapType == MapType.NORMAL) {
				mapType = MapType.SATELLITE;
			} else {
				mapType = MapType.NORMAL;
			}
			applyMapType();
			break;
		case R.id.sendToCar:
			showSendDialog();
			break;
		case R.id.startNav:
			RouteInfo info = new RouteInfo(currentPoint.getLongitude(),
					currentPoint.getLatitude(),
					targetPoint.getLongitude(),
					targetPoint.getLatitude(), 2);
			if (startName != null) {
				info.setStartName(startName);
			}
			if (endName != null) {
				info.setEndName(endName);
			}

			navigationLauncher.startNavigation(info);
			break;
		case R.id.btn_data_picker:
			// The picker resets to now each time the dialog opens, so an earlier choice is not
			// kept.
			dataPickerDialog.show();
			if (dataPicker != null) {
				dataPicker.setToNow();
			}

			break;
		}
	}
}
