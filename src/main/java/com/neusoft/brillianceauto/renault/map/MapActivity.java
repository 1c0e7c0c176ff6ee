/*
 * Lets the user pick a location to send, or shows a given location, depending on the "sendtype"
 * intent extra (0 means send; the default 1 means show). In send mode it shows a loading dialog, a
 * center pin and a POI list fed by a PoiSearch, and wires its listeners through bindListeners. In
 * show mode it places a marker at the passed coordinates and reverse-geocodes them if no address
 * came with the intent. A continuous AMapLocationClient starts in onCreate, and a broadcast
 * receiver is registered for a location action. updateLocation handles a fix only while
 * locateState is 1. sendLocation returns the target coordinates and address to the caller.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.map.adapter.PoiItemAdapter;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MapActivity extends BaseActivity implements LocationSource,AMapNaviListener{
	/**
	 * Static reference set in onCreate and cleared in onDestroy.
	 */
	public static MapActivity instance=null;

	//**************uiBindingStart*******************
	 static MapView mapView = null;
	//**************uiBindingEnd*********************

	 private CustomHeadView headView;
	 /**
	  * Looked up in setupNavi, so it is null before that call.
	  */
	 ImageView myLocationButton;
	 TextView refreshView;
	 ListView poiListView;
	 PoiItemAdapter poiAdapter;
	
	//****************存储模块*********************

	FrameLayout mapContainer=null;
	private LocationBroadcastReceiver locationReceiver;
	AMap aMap;
	 /**
	  * Created only in send mode and shared with poiAdapter, so it stays null when sendtype is not
	  * 0.
	  */
	 List<PoiItem> poiItems;

	private RouteOverLay routeOverlay;
	/**
	 * Stored by activate once setupMap registers this activity as the location source.
	 * updateLocation needs it to draw the location dot.
	 */
	LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClient locationClient = null;
	/**
	 * Applied by startLocating just before startLocation; destroyLocationClient sets it to null.
	 */
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	String poiName="";
	String updateTime="";
	/**
	 * The last device fix, in AMap coordinates, as recorded by updateLocation.
	 */
	double latitude=0;
	double longitude=0;
	String currentAddress="";
	/**
	 * The point returned by sendLocation. A latitude of 0 counts as unset, which lets the first
	 * fix fill it in.
	 */
	double targetLatitude=0;
	double targetLongitude=0;
	String targetAddress="";
	private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
	EditText editText = null;
	private LinearLayout contentLayout = null;
	boolean firstTime = true;
	int count = 0;
	private GeocodeSearch geocodeSearch = null;
	
	LatLng centerLatLng;
	LatLng lastLatLng;
	PoiSearch poiSearch;
	private Query poiQuery;
	PoiItem currentPoi = null;
	
	
	/**
	 * Both are cleared by refreshPoiList once new POI results are shown.
	 */
	boolean refreshing;
	boolean searching;
	// 地图移动后是否以中心点重新检索
	boolean followEnabled = true;
	
	ImageView centerIcon = null;
	
	/**
	 * Read from the "sendtype" extra in onCreate. It decides the head buttons, the POI list and
	 * the visibility of myLocationButton.
	 */
	int sendType;
	AMapNavi aMapNavi;
	
    AMapLocationListener locationListener = new MapLocationListener(this);
    
    
	
	private final int MODE_DEFAULT = 0;
	private final int MODE_SEND = 1;
	private final int MODE_NAVI = 2;
	
	/**
	 * Calling mapView.getMap here needs mapView.onCreate to have run first. The views found here
	 * must exist before initHead and bindListeners use them. Navigation timeouts are 30000 ms
	 * each.
	 */
	private void setupNavi() {
	
		if (aMap == null) {
			aMap = mapView.getMap();
			setupMap();
		}
		
		aMapNavi = AMapNavi.getInstance(this);
		aMapNavi.setAMapNaviListener(this);
		aMapNavi.setSoTimeout(30000);
		aMapNavi.setConnectionTimeout(30000);
		routeOverlay = new RouteOverLay(aMap, null, null);
		
		myLocationButton = (ImageView) findViewById(R.id.bmap_local_myself);
		poiListView= (ListView) findViewById(R.id.bmap_listview);
		centerIcon=(ImageView) findViewById(R.id.bmap_center_icon);
		refreshView=(TextView) findViewById(R.id.bmap_refresh);
		
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
	}
	
	/**
	 * Reads sendType, so it must run after onCreate has parsed the intent. The click listener is
	 * attached in both modes, but the send text is visible only when sendType is 0.
	 */
	private void initHead() {
		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(getString(R.string.attach_location));
        headView.setLeftBtnVisibility(View.VISIBLE);
        if (sendType==0) {
            headView.setRightTxtVisibility(View.VISIBLE);
			headView.setRightTxtText(getString(R.string.button_send));
		}
        else {
        	headView.setRightTxtVisibility(View.GONE);
		}

        headView.setRightBtnVisibility(View.GONE);
        headView.getHeadRightBtn().setBackgroundResource(R.drawable.head_add_friend_button);
        
        headView.setRightTxtClickListener(new SendLocationClickListener(this));
        headView.setLeftClickListener(new BackClickListener(this));
	}
	
	
	private void setupMap() {
		// Registering this activity as the location source is what makes AMap call activate with
		// the listener that updateLocation uses.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位蓝点，用户不可见。设置为true表示显示定位层并可触发定位，用户可见
		
	}
	
	
	/**
	 * Needs poiSearch, which only the send-mode branch of onCreate creates. It also replaces the
	 * geocode listener set in setupNavi with a new GeocodeListener.
	 */
	private void bindListeners() {
		
		aMap.setOnMapTouchListener(new MapTouchListener(this));
		myLocationButton.setOnClickListener(new SearchHereClickListener(this));
		poiListView.setOnItemClickListener(new PoiItemClickListener(this));
		poiSearch.setOnPoiSearchListener(new MapPoiSearchListener(this));
		aMap.setOnCameraChangeListener(new CameraChangeListener(this));
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
	}
	

	// 定位状态：1 时处理下一次定位结果，处理后置为 2
	int locateState = 0;
	// **************工具方法*********************
	private void showPoiLoadingDialog() {		
        // Cancelling the dialog hands control to DismissFinishListener.
        showProgressDialogCanCancel().setOnCancelListener(new DismissFinishListener(this));  
        

	}
	//*****************地图部分************************

	private void startLocationClient() {

		// Uses the application context, so the client holds no reference to this activity.
		locationClient = new AMapLocationClient(getApplicationContext());
		locationClient.setLocationOption(createLocationOption());
		locationClient.setLocationListener(locationListener);
		startLocating();
	}
	
	private AMapLocationClientOption createLocationOption() {
		// Continuous high-accuracy locating every 2000 ms with addresses, a 30000 ms HTTP timeout,
		// and no cache or sensors.
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式
		mOption.setGpsFirst(false);// 可选，设置是否gps优先
		mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间
		mOption.setInterval(2000);// 可选，设置定位间隔
		mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息
		mOption.setOnceLocation(false);// 可选，设置是否单次定位
		mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新
		mOption.setLocationCacheEnable(false);// 可选，设置是否使用缓存定位
		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);// 可选，
																				// 设置网络请求的协议
		mOption.setSensorEnable(false);// 可选，设置是否使用传感器
		return mOption;
	}
	
	
	private void startLocating(){
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
	}
	
	final void stopLocating(){
		// updateLocation calls this after its first usable converted fix, so locating stops once a
		// position is known.
		locationClient.stopLocation();
	}
	
	private void destroyLocationClient(){
		if (null != locationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的， 在Activity的onDestroy中一定要执行AMapLocationClient的
			 * onDestroy
			 */
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	
	final void refreshPoiList() {
		// Call after poiItems has changed so the list shows the new items. It swaps the refresh
		// view for the list and clears both busy flags.
		poiAdapter.notifyDataSetChanged();
		refreshView.setVisibility(View.GONE);
		poiListView.setVisibility(View.VISIBLE);
    	searching = false;
    	refreshing = false;
	}
	
	final void resetPoiList() {
		
	}


	int zoomLevel=0;
	
	 boolean firstFix=true;

	void updateLocation(Location location) {
		// Broadcast fixes are ignored unless locateState is 1. After a successful fix it becomes
		// 2, so later fixes are dropped until something sets it back to 1.
		if (locateState==1) {
			// Converts the GPS fix into AMap coordinates. A null result leaves locateState at 1,
			// so the next fix is tried instead.
			AMapLocation amapLocation=CoordinateHelper.fromGpsToAmap(location, this);
		
			if (amapLocation!=null) {
				stopLocating();
				if (sendType==0) {
					myLocationButton.setVisibility(View.GONE);
				}
				else {
					myLocationButton.setVisibility(View.VISIBLE);
				}
				
				hideProgressDialog();
				poiName=amapLocation.getPoiName();
				updateTime=String.valueOf(System.currentTimeMillis());
				latitude=amapLocation.getLatitude();
				longitude=amapLocation.getLongitude();
				currentAddress=amapLocation.getAddress();
				
				// The target is taken from the first fix only when the intent gave no latitude.
				// For example, opened without extras, a first fix at 41.8, 123.4 becomes the
				// target, and firstFix stops later fixes from replacing it.
				if (targetLatitude==0&&firstFix) {
					targetLatitude=latitude;
					targetLongitude=longitude;
					targetAddress=amapLocation.getAddress();
					firstFix=false;
				}
				
				LatLonPoint p=new LatLonPoint(latitude, longitude);
				// The timestamp string serves as this PoiItem's id.
				currentPoi=new PoiItem(updateTime, p, poiName, currentAddress);
				
				locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
			    
				
				// The camera is centered first and then zoomed to level 16.
				aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
				locateState=2;
			}
			
		}
	}
	
	//**************Activity生命周期************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		
        mapView = (MapView) findViewById(R.id.mapView);
        // mapView.onCreate must run before startLocationClient and setupNavi, because setupNavi
        // calls getMap.
        mapView.onCreate(savedInstanceState);
        startLocationClient();
        setupNavi();
        
        instance=this;
        
        Intent intent=this.getIntent();
        
        // A missing extra gives 1, which selects show mode.
        sendType=intent.getIntExtra("sendtype", 1);
        
        targetLatitude=intent.getDoubleExtra("latitude", 0);
		targetLongitude=intent.getDoubleExtra("longitude", 0);
		// May be null; StringUtils.isEmpty treats null as empty, so a reverse geocode is started
		// for it.
		targetAddress=intent.getStringExtra("address");
		
		initHead();
		
		if (sendType==0) {
			showPoiLoadingDialog();
			centerIcon.setVisibility(View.VISIBLE);
			poiListView.setVisibility(View.VISIBLE);
			
			

	        // The POI query has an empty keyword and a fixed city, and fetches the first page of
	        // 10 results.
	        poiQuery = new Query("", "", "沈阳市");
	        poiQuery.setPageSize(10);
	        poiQuery.setPageNum(1);
	        poiSearch= new PoiSearch(this, poiQuery);        
	        poiItems=new ArrayList<PoiItem>();	        
			poiAdapter=new PoiItemAdapter(this, poiItems, R.layout.adapter_amap_item);
			poiListView.setAdapter(poiAdapter);
			bindListeners();
		}
		else 
		
		{
			
			poiListView.setVisibility(View.GONE);
			refreshView.setVisibility(View.GONE);
			myLocationButton.setVisibility(View.GONE);
			
			aMapNavi=AMapNavi.getInstance(this);
			
			LatLng latLng = new LatLng(targetLatitude,targetLongitude);
		    LatLonPoint point = new LatLonPoint(targetLatitude, targetLongitude);
			
			if (StringUtils.isEmpty(targetAddress)) {
				getAddress(point);
			}
	        final Marker destinationMarker = aMap.addMarker(new MarkerOptions()  
	                .position(latLng));  
	        destinationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_location));  
	        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
	        
	        // In show mode this button starts navigation instead of searching nearby.
	        myLocationButton.setOnClickListener(new NavigationClickListener(this));
		}
		
		// Registered in both modes and unregistered in onDestroy, so each onCreate is paired with
		// one onDestroy.
		registerLocationReceiver();
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLocationReceiver();
		aMapNavi.removeAMapNaviListener(this);
		aMapNavi.destroy();
		mapView.onDestroy();
		destroyLocationClient();
		// Static fields are cleared only if they still belong to this instance, so a newer
		// MapActivity's references are left alone.
		if (instance == this) {
			instance = null;
			mapView = null;
		}
	}
	//**************辅助工具方法****************************
	 private void registerLocationReceiver() {
			locationReceiver = new LocationBroadcastReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
			registerReceiver(locationReceiver, intentFilter);
		}
	 
		private void unregisterLocationReceiver() {
			unregisterReceiver(locationReceiver);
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
		public void activate(OnLocationChangedListener arg0) {
			  // AMap calls this after setLocationSource. The stored listener is what
			  // updateLocation uses to draw the location dot.
			  locationChangedListener = arg0;
		}
		public void back(View v) {
	        finish();
	    }
		@Override
		public void deactivate() {
			
		}
		
	    public void getAddress(final LatLonPoint latLonPoint) {
	        // The search covers a 200 m radius in AMap coordinates, and GeocodeListener receives
	        // the result asynchronously.
	        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
	        geocodeSearch.getFromLocationAsyn(query);  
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
		public void notifyParallelRoad(int arg0) {
			
		}
		@Override
		public void onArriveDestination() {
			
		}
		@Override
		public void onArrivedWayPoint(int arg0) {
			
		}
		@Override
		public void onBackPressed() {
			// Finishes without calling setResult, so the caller receives RESULT_CANCELED.
			finish();
		}
		@Override
		public void onCalculateRouteFailure(int arg0) {
			
		}
		/**
		 * Draws the calculated route with the overlay made in setupNavi. A null route path is ignored.
		 */
		@Override
		public void onCalculateRouteSuccess(int[] arg0) {
			   AMapNaviPath naviPath = aMapNavi.getNaviPath();
			   if(naviPath == null){
			    	return;
			    }
	        	routeOverlay.setRouteInfo(naviPath);
	            routeOverlay.setStartPointBitmap(BitmapFactory.decodeResource(
			        this.getResources(), R.drawable.walk_nav_icon));
	            routeOverlay.setEndPointBitmap(BitmapFactory.decodeResource(
	        		this.getResources(), R.drawable.car_nav_icon));
	            routeOverlay.addToMap();
	            routeOverlay.zoomToSpan();
		}
		@Override
		public void onEndEmulatorNavi() {
			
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
		@Override
		public void onNaviInfoUpdate(NaviInfo arg0) {
			
		}
		@Override
		public void onNaviInfoUpdated(AMapNaviInfo arg0) {
			
		}
		@Override
		public void onPlayRing(int arg0) {
			
		}
		@Override
		public void onReCalculateRouteForTrafficJam() {
			
		}
		@Override
		public void onReCalculateRouteForYaw() {
			
		}
		@Override
		public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {
			
		}
		@Override
		public void onStartNavi(int arg0) {
			
		}
		@Override
		public void onTrafficStatusUpdate() {
			
		}
		
	    public void sendLocation(View v) {
	    	// Sends back the launching intent itself, so its other extras return with it. The
	    	// latitude, longitude and address extras are overwritten with the target values.
	    	Intent intent=getIntent();
	    	intent.putExtra("latitude", targetLatitude);
	    	intent.putExtra("longitude", targetLongitude);
	    	intent.putExtra("address", targetAddress);
	    	setResult(RESULT_OK, intent);
	    	finish();
		    // Placed after finish to replace the default exit animation with a slide.
		    this.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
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
		public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
			
		}
		@Override
		public void updateAimlessModeStatistics(AimLessModeStat arg0) {
			
		}
		@Override
		public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
			
		}

}
