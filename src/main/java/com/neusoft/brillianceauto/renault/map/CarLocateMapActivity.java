/*
 * Shows the current vehicle's position on an AMap map and lets the user forward that position to
 * chat contacts. onCreate sets up the map, a reverse geocoder and a GPS-source coordinate
 * converter. It then starts a background thread running LocatePollTask, with running set true
 * first. requestVehicleLocation asks the server for the vehicle's gpsdata by VIN and hands the
 * reply to LocateResponseCallback. Tapping locateMarker toggles its info window, and building that
 * window starts a reverse geocode whose address lands in addressView. The send button stores the
 * marker, opens a contact picker with request code 1, and onActivityResult posts the coordinates
 * to the chosen ids.
 */
package com.neusoft.brillianceauto.renault.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.CoordinateConverter.CoordType;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chat.cloud.HttpFileManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.CreatChatRoomActivity;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.HashMap;
import java.util.Map;

public class CarLocateMapActivity extends BaseActivity implements View.OnClickListener, InfoWindowAdapter,
		OnMarkerClickListener, OnGeocodeSearchListener, ViewClickListener {
	/**
	 * The map view of this instance, destroyed with it.
	 */
	MapView mapView = null;
	AMap aMap;
	private CustomHeadView headView;
	PolylineOptions polylineOptions = null;
	CoordinateConverter coordinateConverter;
	private GeocodeSearch geocodeSearch;
	private Marker sendMarker;
	private TextView addressView;
    @ViewInject(R.id.mapType)
    private ImageView mapTypeView;
	/**
	 * Set true in onCreate just before the background thread starts and false in onDestroy.
	 */
	boolean running;
	/**
	 * Set true each time requestVehicleLocation sends a request; onCreate and onDestroy reset it
	 * to false.
	 */
	boolean requesting;
	/**
	 * Compared against in onMarkerClick and dereferenced in getInfoWindow, so it must be set
	 * before its info window can be shown.
	 */
	Marker locateMarker;
	private VehicleModule vehicleModule;
	/**
	 * Starts as NORMAL; the mapType button flips it between NORMAL and SATELLITE only.
	 */
	MapType mapType = MapType.NORMAL;
    @SuppressLint("HandlerLeak")
	Handler handler = new LocateHandler(this);

    /**
     * Does nothing until the send button has copied locateMarker into sendMarker. textContent is
     * "latitude,longitude"; for example a marker at 41.8, 123.4 is sent as "41.8,123.4".
     */
    private void sendLocationMessage(String userIds) {
    	if (sendMarker!=null) {
        	Map<String, String> exts=new HashMap<String, String>();
        	exts.put("sourceId", String.valueOf(CustomApplication.getUserInfo().getId()));
        	exts.put("resourceFrom", "1");
        	exts.put("targetType", "1");
        	exts.put("targetId", userIds);
        	exts.put("resourceTo", "1");
        	exts.put("funType", "1");
        	exts.put("contentType", "41");
        	exts.put("textContent", String.valueOf(sendMarker.getPosition().latitude) + "," + sendMarker.getPosition().longitude);
        	HttpFileManager.sendFiletoServerHttp(
    				CustomApplication
    						.convertURL("message/filePush"),
    				exts, new LoggingCloudCallback(this));
		}
    }
    
    /**
     * No request is sent when there is no vehicle module or the VIN is null or empty. VIN "ABC"
     * gives the path "vehicledata/vehicle/ABC/gpsdata", and a cache expiry of 0 stops a cached
     * reply from being reused.
     */
    final void requestVehicleLocation() {
    	vehicleModule = CustomApplication.getmVehicleModule();
    	if (vehicleModule != null) {
    		String vin = vehicleModule.getVin();
    		if (vin != null && vin.equals("") == false) {
    			String url = "vehicledata/vehicle/"+vin+"/gpsdata";
    			requesting = true;
	            RequestParams params = CustomApplication.getRequestParamsInstance();
	    	    CustomApplication.getHttpObj().configCurrentHttpCacheExpiry(0).send(HttpMethod.GET,
	    				CustomApplication.convertURL(url), params, new LocateResponseCallback(this));
    		}
    	}
    }

    /**
     * Any value other than SATELLITE, NIGHT or NAVI, including NORMAL, falls through to the normal
     * map type.
     */
    private void applyMapType() {
    	switch (mapType) {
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
    
	@Override
	public void OnClick(View v) {
		// Callback for the head view's left button, registered in onCreate.
		finish();
	}
    
	@Override
	public View getInfoContents(Marker arg0) {
		// Returning null here is harmless, because getInfoWindow supplies the whole window.
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
        // A new view is inflated on each call, and addressView is repointed to it so the pending
        // geocode result fills the window now on screen.
        View v = getLayoutInflater().inflate(R.layout.car_locate_infowindow,
                null);
        View sendView = v.findViewById(R.id.send);
        addressView = (TextView) v.findViewById(R.id.title);

        sendView.setOnClickListener(this);
        
        sendView.setVisibility(View.GONE);

        // Reverse-geocodes locateMarker within 200 m. The answer arrives later in
        // onRegeocodeSearched, so the window first shows its layout text.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(locateMarker.getPosition().latitude, locateMarker.getPosition().longitude),
				200, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
		
		return v;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the picker started from onClick. The picker must return result
		// code 1 with an "ids" extra.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			String userIds=data.getStringExtra("ids");
			if (userIds!=null) {
				LogUtils.d(userIds);
				sendLocationMessage(userIds);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send:
			locateMarker.hideInfoWindow();
			// sendMarker is kept even when the picker does not open, so a later result still sends
			// this position.
			sendMarker = locateMarker;
			// The picker opens only after the reverse geocode has filled in a non-empty address.
			if (addressView!=null&&!addressView.getText().toString().equals("")) {
				startActivityForResult(new Intent(CarLocateMapActivity.this, CreatChatRoomActivity.class).putExtra("selectType", 1), 1);	
			}
			break;
		case R.id.mapType:
			if (mapType == MapType.NORMAL) {
				mapType = MapType.SATELLITE;
			}
			else {
				mapType = MapType.NORMAL;
			}
			
			applyMapType();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_locate_map);
		// The injection must run before mapTypeView is used below; until then the field is null.
		ViewUtils.inject(this);
        mapView = (MapView) findViewById(R.id.mapView);
        headView = (CustomHeadView) findViewById(R.id.customHeadView);
        
        headView.setHeadTitle(R.string.location_tracking);
        
        headView.setLeftClickListener(this);
        // mapView.onCreate must come before getMap is called.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        
        coordinateConverter = new CoordinateConverter(this);
        // CoordType.GPS 待转换坐标类型
        coordinateConverter.from(CoordType.GPS);
        
        mapTypeView.setOnClickListener(this);
        
        polylineOptions = new PolylineOptions();
        
        Thread thread=new Thread(new LocatePollTask(this));
        // The flags are set before start so the new thread reads running as true from its first
        // step.
        running = true;
        requesting = false;
        thread.start();
	}

	@Override
	protected void onDestroy() {
		// Clearing running lets the background task see that the activity is going away.
		running = false;
		requesting = false;
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
		
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// Only locateMarker reacts. Returning true consumes every marker click, so AMap's default
		// click handling never runs.
		if (arg0.equals(locateMarker)) {
			if (arg0.isInfoWindowShown()) {
				arg0.hideInfoWindow();
			}
			else {
				arg0.showInfoWindow();
			}
		}
		return true;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		if (arg0 != null) {
			
			// Only a result code of 0 is applied; any other code leaves the address text
			// unchanged.
			if (arg1 == 0) {
				
		         if (arg0 != null&& arg0.getRegeocodeAddress() != null && arg0.getRegeocodeAddress().getFormatAddress() != null&&addressView!=null) {
		          addressView.setText(arg0.getRegeocodeAddress()
		                                  .getFormatAddress());
		         }
			}

		}
	}
}
