/*
 * Runs a trip-planning map screen: it gets one location fix for the start, lets the user search
 * points of interest for a destination, computes a driving route between them, and can start
 * navigation or push a location to the car or to chosen users through an HTTP file-push call.
 * onCreate must call releaseWakeLock before registerReceivers, which attaches this activity to the
 * poiSearch created there. A location broadcast reaches applyLocation, which fills startPoint and
 * startPoints; tapping a search result fills endPoint and endPoints through setDestination; both
 * then call refreshRoute, whose outcome returns in onCalculateRouteSuccess or
 * onCalculateRouteFailure.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapTouchListener;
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.DensityUtils;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.map.location.CoordinateHelper;
import com.neusoft.brillianceauto.renault.navigation.NavigationLauncher;
import com.neusoft.brillianceauto.renault.navigation.RouteInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_tripplanning)
public class TripPlanningActivity extends BaseActivity implements
		OnItemClickListener, AMapLocationListener, OnMapTouchListener,
		AMapNaviListener, OnPoiSearchListener,ViewClickListener {
	
  
	/* -----------------------------UI初始化变量------------------------------ */

    @ViewInject(R.id.map)
    private MapView mapView;
    // headView组件 
    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;
    // 发送到车上按钮
    @ViewInject(R.id.sendToCar)
    TextView sendToCarButton;
    // 开始导航按钮
    @ViewInject(R.id.startNav)
    private ImageView startNavButton;
   
    @ViewInject(R.id.input)
    private EditText searchInput;
    @ViewInject(R.id.pop_list)
    private ListView popList;
    @ViewInject(R.id.searchLayout)
    private View searchLayoutView;
    
    /*
     * popView下拉弹出菜单
     *           —— 搜索结果列表
     */
    private View popView;
    /**
     * Drop-down list of search results, anchored below searchLayoutView and built in
     * registerReceivers.
     */
    private PopupWindow popupWindow;
    PoiAdapter resultAdapter;
    View.OnClickListener clickListener;
    
    
    /**
     * Start and end of the trip; RoutePoint keeps name and city for display and sending, while
     * startPoints and endPoints hold the same coordinates as the lists calculateDriveRoute reads.
     */
    RoutePoint startPoint;
    RoutePoint endPoint;
    
    /* ------------------------地图变量------------------------- */
    private AMap aMap;
    private AMapNavi aMapNavi;
    private RouteOverLay routeOverlay;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    
    /**
     * Each list is only ever cleared and refilled with a single entry when its point changes, so
     * each holds at most one entry.
     */
    List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    
    /*--------------------定位相关变量---------------------------*/
	private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /*-------------------定位广播接收器--------------------------------*/
	private LocationBroadcastReceiver locationReceiver;

    /*-------------------------导航-------------------------------*/
    private NavigationLauncher navigationLauncher;


    /* 设置*/
    boolean voiceEnabled = true;
    MapType mapMode = MapType.NORMAL;
    /**
     * Zoom used when centering on a single start point, in refreshRoute and the position button.
     */
    int zoomLevel=17;
    
    AMapLocationListener locationListener = new TripLocationListener(this);
    
    Handler handler = new ResultToastHandler(this);
    
    @SuppressLint("HandlerLeak")
	private Handler messageHandler = new MessageToastHandler(this);

	private String startName;

	private String endName;
    
    /**
     * Planning states held in planState; applyLocation accepts a fix only in stateSearching and
     * then moves to stateLocated, and the position button starts locating only in stateIdle.
     */
    private final int  stateIdle=0 , stateSearching=1 , stateLocated = 2;
    
    int planState=stateIdle;
                         

    /**
     * Accepts a GPS fix only while planState is stateSearching, converts it to map coordinates and
     * makes it the route start. A null conversion leaves the state unchanged so a later broadcast
     * can retry.
     */
    void applyLocation (Location location){
        /* 仅当状态为定位时才会显示结果 */
    	if(planState== stateSearching){          
            AMapLocation aMapLocation =CoordinateHelper.fromGpsToAmap(location ,this);
            if(aMapLocation!=null){
            	// Location updates stop once a fix is accepted; this needs locationClient to be
            	// non-null, which holds between startLocating and releaseLocationClient.
            	stopLocating();
            	sendToCarButton.setVisibility(View.VISIBLE);
                
            	if(startPoint==null) startPoint =new RoutePoint(); 
            	// City and address come from the converted location; the city later scopes POI
            	// searches.
            	startPoint.setLatitude(aMapLocation.getLatitude()).setLongitude(aMapLocation.getLongitude()).setCity(aMapLocation.getCity()).setName(aMapLocation.getAddress());
            	
            	// The navigation list must be rebuilt before refreshRoute, which passes
            	// startPoints, not startPoint, to the route calculation.
            	startPoints.clear();
            	startPoints.add(new NaviLatLng(startPoint.getLatitude() , startPoint.getLongitude()));
            	
            	refreshRoute();
            	// Set after refreshRoute, so further broadcasts are ignored while the state stays
            	// stateLocated.
            	planState= stateLocated;
            }
        }     
    }
    
    /**
     * Used when route calculation fails: draws green start and red end markers and moves the
     * camera so both fit, with 200 pixels of padding around the bounds.
     */
    private void addRouteMarkers(AMap aMap , RoutePoint p1, RoutePoint p2){

    	// 在地图上添加起点（绿色）和终点（红色）标记
		aMap.addMarker(new MarkerOptions().position(p1.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_location)));
		aMap.addMarker(new MarkerOptions().position(p2.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_red_location)));
		
 		LatLngBounds.Builder b = new LatLngBounds.Builder(); 
		b.include(p1.getLatLng()) ; 
		b.include(p2.getLatLng()); 
	
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build() , 200));            

	}

    /**
     * Copies a POI's coordinates, city and snippet into endPoint. Only when flag is true are
     * endPoints rebuilt and the search box set to the POI title; with flag false the route
     * calculation would still read the previous endPoints entry.
     */
    final void setDestination(PoiItem item, boolean flag) {
    	
    	if(endPoint==null) endPoint=new RoutePoint();

        endPoint.setLatitude(item.getLatLonPoint().getLatitude()).setLongitude(item.getLatLonPoint().getLongitude()).setCity(item.getCityName()).setName(item.getSnippet());
        if (flag) {
        	endPoints.clear();
        	endPoints.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
            searchInput.setText(item.getTitle());
        }
    }

    
    // 发送指定地点信息到车上显示
    void sendLocationToCar (RoutePoint routePoint){
		// Builds the push request for the car: sender and target are both the current user's id,
		// and the fixed type codes are passed as given. textContent is latitude and longitude
		// joined by a comma, e.g. 41.8 and 123.4 become "41.8,123.4".
		Map<String , String> params = new HashMap<String,String>();	
		params.put("sourceId",String.valueOf(CustomApplication.getUserInfo().getId()));
		params.put("resourceFrom", "1");
		params.put("targetType", "1");
		params.put("targetId", String.valueOf(CustomApplication.getUserInfo().getId()));
		params.put("resourceTo", "2");
		params.put("funType", "2");
		params.put("pType", "10");
		params.put("contentType", "41");
		
		// 地点名称
		params.put("locationName", routePoint.getName());
		// 地点坐标
		params.put("textContent" , new StringBuilder(String.valueOf(routePoint.getLatitude())).append(",").append(routePoint.getLongitude()).toString());
	
		String url_str = CustomApplication.convertURL("message/filePush");
		// The request goes out through HttpFileManager; its outcome is handled by CarSendCallback,
		// not here.
		HttpFileManager.sendFiletoServerHttp(url_str, params, new CarSendCallback(this));  
        
    }
    
    /**
     * Wraps the text under the key "message" in a Bundle and queues it on messageHandler;
     * Handler.sendMessage may be called from any thread.
     */
    void postMessage(String text) {
		Message msg = new Message();
		Bundle bundle=new Bundle();
    	bundle.putString("message", text);
        msg.setData(bundle); 
    	messageHandler.sendMessage(msg);
	}
    
    /**
     * Sends the destination coordinates to the given user ids as a "lat,lng" string; nothing is
     * sent if no destination has been chosen. Unlike sendLocationToCar it sets no location name.
     */
    private void sendDestinationToUser(String userId){
    	if(endPoint!=null){
			Map<String , String> params = new HashMap<String,String>();	
			params.put("sourceId",String.valueOf(CustomApplication.getUserInfo().getId()));
			params.put("resourceFrom", "1");
			params.put("targetType", "1");
			// userId is passed through unchanged from the "ids" extra in onActivityResult.
			params.put("targetId", userId);
			params.put("resourceTo", "1");
			params.put("funType", "1");
			params.put("contentType", "41");
			
			// 目的地坐标
			params.put("textContent" , new StringBuilder(String.valueOf(endPoint.getLatitude())).append(",").append(endPoint.getLongitude()).toString());
			
			String url_str = CustomApplication.convertURL("message/filePush");
			HttpFileManager.sendFiletoServerHttp(url_str, params, new FriendSendCallback(this));  
    	}
    }

    /**
     * Creates the objects registerReceivers relies on: an empty startPoint, the poiSearch it
     * attaches a listener to, and the navigation launcher. poiQuery is still null here; a real
     * query is set before each search.
     */
    private void releaseWakeLock(){
        // 初始化起点、poi搜索、导航及语音设置
        startPoint = new RoutePoint();
        poiSearch = new PoiSearch(TripPlanningActivity.this, poiQuery);
        navigationLauncher = new NavigationLauncher(TripPlanningActivity.this);
        // voiceEnabled is read from stored app data with true as the default, parsed from its
        // string form; onActivityResult rereads it for request code 2.
        voiceEnabled = Boolean.parseBoolean(CustomApplication.getData(CustomApplication.sharePosition, true).toString());

    }
    
 
    
    /**
     * Wires the map, navigator, header and POI search to this activity and builds the results
     * popup. Requires mapView injected and poiSearch created, so it runs after ViewUtils.inject
     * and releaseWakeLock.
     */
    private void registerReceivers(){
        aMap = mapView.getMap();
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为false表示不显示定位图层，同时不触发定位事件
        aMap.setOnMapTouchListener(this);
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.setAMapNaviListener(this);
        aMapNavi.setSoTimeout(30000);
		aMapNavi.setConnectionTimeout(30000);
    	aMap.setOnCameraChangeListener(new TripCameraListener(this));     	
    	
    	headView.setLeftClickListener(this);
    	headView.setHeadTitle(R.string.Trip_planning);
    	
    	// 设置poiSearch监听事件
        poiSearch.setOnPoiSearchListener(this);    	
        // One overlay is created up front and reused for every successful route.
        routeOverlay = new RouteOverLay(aMap, null, null);  
    	
    	// 初始化poi搜索弹出列表
        popView = getLayoutInflater().inflate(R.layout.pop_navi_search, null);
        // popList is reassigned to the list inside the inflated popup, replacing the injected
        // view, so results appear in the drop-down.
        popList = (ListView) popView.findViewById(R.id.pop_list);
		popList.setAdapter(resultAdapter = new PoiAdapter(this));
        popList.setOnItemClickListener(this);            
        popupWindow = new PopupWindow(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(DensityUtils.dip2px(getBaseContext(), 250f));
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        
        clickListener = new PoiClickListener(this);
        
	}

    /**
     * Maps the mapMode enum onto the AMap constant; the mapType button only toggles NORMAL and
     * SATELLITE, and any unmatched value falls back to the normal map.
     */
    private void applyMapType() {
        
        switch (mapMode) {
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
        }
    }


    /*-------------------------定位相关函数-------------------------------*/
    
	private void startLocating(){
		
        //初始化定位
        releaseLocationClient();
        // Any earlier client is destroyed first, so at most one location client exists; a new
        // client and option are built on every call.
        locationClient = new AMapLocationClient(getApplicationContext());
        // The locationOption field keeps this option so requestLocation applies the same settings.
        locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // Results go to locationListener, not to this activity's own onLocationChanged, which is
        // empty.
        requestLocation();
	      
	}
    
    // 请求定位
    private void requestLocation() {
    	 //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
	}
	
	/**
	 * Precondition: locationClient must exist; after releaseLocationClient the field is null.
	 */
	final void stopLocating(){
		locationClient.stopLocation();
	}
    
	// 释放连接
	private void releaseLocationClient(){
		 if(locationClient != null){
		        //销毁定位客户端
			 	locationClient.onDestroy();
		        locationClient = null;
		        // Clearing locationOption too means requestLocation must not run until
		        // startLocating builds a new option.
		        locationOption = null;
		 }
	}
	
	// 创建AMapLocationClientOption
    private AMapLocationClientOption createLocationOption() { 	
        // One-shot request: a single fix, taking the latest rather than the first, GPS preferred
        // in high-accuracy mode, with address lookup so city and address are filled.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        locationOption.setGpsFirst(true);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(30000);
        //设置定位间隔
    	locationOption.setInterval(100000);
        //设置是否获取地址信息
        locationOption.setNeedAddress(true);
		locationOption.setOnceLocation(true);
		locationOption.setOnceLocationLatest(true);
		locationOption.setLocationCacheEnable(false);
		// This setter is static, so the HTTP protocol choice applies to every location client in
		// the process.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		
		//设置是否返回手机的传感器信息
		locationOption.setSensorEnable(false);
        return locationOption;
    }
    
    // 请求重新规划路线
    final void refreshRoute(){
    	// 如果搜索窗口可见，则隐藏搜索窗口
    	hidePopup();
        // Redraws from scratch: aMap.clear removes old markers and route lines. With only a start,
        // one green marker is shown centered at zoomLevel; with both ends, a progress dialog
        // opens, the route is computed from startPoints and endPoints, and the dialog is closed in
        // the success or failure callback. Nothing happens before the map is created.
        if (aMap!=null){
            aMap.clear();
            if(startPoint!=null){
            		if(endPoint==null ){
            			 aMap.addMarker(new MarkerOptions().position(startPoint.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_green_location)));
            			 aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPoint.getLatLng() , zoomLevel));
            		}else{
            			// 显示等待dialog
    					showProgressDialog(R.string.planning_route);
    					// 计算路线
    			        aMapNavi.calculateDriveRoute(startPoints, endPoints, null, AMapNavi.GPSNaviMode);
            		}
            }
            
        } 
    }
    
    /**
     * Without a destination only the current location can be sent, so a confirm dialog is shown;
     * with one, the two buttons choose between sending startPoint and endPoint.
     */
    private void showSendDialog(){

    	if (endPoint == null) {
			showAlertDialog(getString(R.string.message_current_location), getString(R.string.btn_ok), getString(R.string.btn_cancel),
					new ConfirmDialogListener(this),
					new DismissDialogListener(this));
		} else {
			showAlertDialog1(getString(R.string.message_chose_location), getString(R.string.btn_now_location), getString(R.string.btn_target_location),
					new CurrentLocationSendListener(this),
                    new DestinationSendListener(this));
		}

    }
    
    /**
     * The isShowing check keeps an open popup from being shown again; focus returns to the search
     * box either way.
     */
    private void showSearchPopup() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(searchLayoutView);
        }
        searchInput.requestFocus();
        
    }
    private void hidePopup() {
      if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
      }
    }

    /**
     * Called by LocationBroadcastReceiver when no fix is available or reading it throws; it takes
     * no action.
     */
    final void onLocationUnavailable(){

    }

    /**
     * Listens for the same action string LocationBroadcastReceiver checks; registered in onCreate
     * and unregistered in onDestroy, one to one.
     */
    private void registerLocationReceiver() {

        locationReceiver= new LocationBroadcastReceiver(this) ;
        IntentFilter locationFilter=new IntentFilter("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST");
        this.registerReceiver(locationReceiver, locationFilter);

    }

  
    
    private void unregisterLocationReceiver(){
    	unregisterReceiver(locationReceiver);

    }

    @Override
    public void OnClick(View v) {
        // Header back action: the keyboard is hidden before finishing.
        hideSoftInput(searchInput);
        finish();
    }

    
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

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
    protected void onActivityResult (int requestCode , int resultCode ,Intent data){
    	super.onActivityResult(requestCode, resultCode, data);
    	// Request 1 returning result 1 carries the chosen user ids in the "ids" extra; a missing
    	// intent or extra sends nothing. Request 2 only reloads the voice setting, whatever the
    	// result.
    	if(requestCode==1 && resultCode==1){
    		if(data!=null){
    			String ids = data.getStringExtra("ids");
    			if(ids!=null){
    				LogUtils.d(ids);
        			sendDestinationToUser(ids);
    			}
    		}
    	}
    	else if(requestCode==2){
    		voiceEnabled= Boolean.parseBoolean(CustomApplication.getData(CustomApplication.sharePosition , true).toString());
    	}
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // On failure the navigate button is hidden and, since refreshRoute cleared the map, the
        // two endpoint markers are drawn alone so the user still sees both places.
        hideProgressDialog();
        startNavButton.setVisibility(View.GONE);
        showAlertDialogOk(R.string.amap_routefailure, R.string.btn_ok);
        addRouteMarkers(aMap ,startPoint ,endPoint);
    }



    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    	hideProgressDialog();
    	
         // A null path returns after only the dialog is hidden, leaving the map without a route
         // and the navigate button as it was.
         AMapNaviPath naviPath = aMapNavi.getNaviPath();
         if (naviPath == null) {
              return;
         }

         // 绘制路线
         routeOverlay.setRouteInfo(naviPath);
         // Endpoint icons match the green start and red end markers used elsewhere.
         routeOverlay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_location));
         routeOverlay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_green_location));
         routeOverlay.addToMap(); 
         // zoomToSpan fits the camera to the whole route.
         routeOverlay.zoomToSpan();       
    	
         startNavButton.setVisibility(View.VISIBLE);
    	
    }
    
    @OnClick({R.id.position ,R.id.mapType ,R.id.sendToCar,R.id.startNav,R.id.clear,R.id.search})
	public void onClick(View v){
	   
		switch(v.getId()){
			
			case R.id.position:
                // In stateIdle the button starts a new location request; in any other state it
                // animates to startPoint, which releaseWakeLock makes non-null.
                if(planState!=stateIdle)
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startPoint.getLatLng() , zoomLevel));
                else
                    startLocating();
				break;
			case R.id.mapType:   
				// Toggles between normal and satellite only; any other mode switches back to
				// normal.
				if(mapMode== MapType.NORMAL) mapMode = MapType.SATELLITE;
                else mapMode=MapType.NORMAL;
				applyMapType();
				break;
			case R.id.sendToCar: 
				showSendDialog();
		       	break;
		       	
			case  R.id.startNav:
				// RouteInfo takes longitude before latitude for each end. This case reads
				// endPoint, which exists once a route has been requested; the navigate button is
				// shown on route success.
				RouteInfo routeInfo=new RouteInfo(startPoint.getLongitude(), startPoint.getLatitude(), endPoint.getLongitude(), endPoint.getLatitude(),2);
					
				startName=  startPoint.getName();
				endName= endPoint.getName();
				
				 // A null name is not passed to RouteInfo.
				 if (startName != null)
				     routeInfo.setStartName(startName);
				 if (endName != null)
					 routeInfo.setEndName(endName);
					
				 navigationLauncher.startNavigation(routeInfo);
				
				break;
			case R.id.clear: 
				searchInput.setText("");
				showSoftInput(searchInput);
	            break;
			case R.id.search:
				String input = searchInput.getText().toString();
				// Empty input does nothing. A new Query is built for each search, limited to the
				// start point's city and starting at page 0; onPoiSearched compares results
				// against this object.
				if (!"".equals(input)) {
					// 隐藏软键盘
					hideSoftInput(searchInput);
					// 初始化查询对象
					poiQuery = new PoiSearch.Query(input, "", startPoint.getCity());
					poiQuery.setPageNum(0);
					// 设置查询对象
					poiSearch.setQuery(poiQuery);
					// 查询
					poiSearch.searchPOIAsyn();
					// The dialog is closed in onPoiSearched whatever the result code.
					showProgressDialog(R.string.searching);
				}
				break;
			default: break;
		}
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Order matters: releaseWakeLock creates poiSearch and startPoint, registerReceivers uses
        // them, and only then does locating begin.
        releaseWakeLock();
        registerReceivers();
        startLocating();
        registerLocationReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registration; the location client is destroyed last.
        unregisterLocationReceiver();
        mapView.onDestroy();
        aMapNavi.destroy();
        AMapNavi.getInstance(this).removeAMapNaviListener(this);
        releaseLocationClient();

    }



    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A tapped result becomes the destination with flag true, so endPoints is rebuilt before
        // refreshRoute plans the route.
        PoiItem item = (PoiItem) resultAdapter.getItem(i);
        if (item != null) {
            setDestination(item, true);
            refreshRoute();
        }
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity's lifecycle forwarded: onCreate, onResume, onPause,
        // onSaveInstanceState and onDestroy each call the matching mapView method.
        mapView.onPause();
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        hideProgressDialog();
        // rCode 0 is treated as success; any other code, a null result or a null query closes the
        // popup.
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {  
                // Results for an older query are dropped: if the user searched "A" then "B" before
                // A's answer came, poiQuery now holds B's query and A's results fail this check.
                if (result.getQuery().equals(poiQuery)) {
                    List<PoiItem> poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                    	showSearchPopup();
                        resultAdapter.notifyDataSetChanged(poiItems);
                    } else {
                    	// An empty result shows a toast and closes any earlier list.
                    	showToask(R.string.message_trip_no_result);
                        hidePopup();
                    }
                }
            } else {          
                hidePopup();
            }
        } else {
        	hidePopup();
        }
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        hideSoftInput(searchInput);
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }
}
