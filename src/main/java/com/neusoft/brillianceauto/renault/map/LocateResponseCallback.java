/*
 * Handles the HTTP reply to a vehicle position request made by CarLocateMapActivity. Both outcomes
 * clear the parent's requesting flag so LocatePollTask resumes sending ticks. A success status
 * carries GPS data in the message field: the point is converted unless model function 9 is on,
 * appended to the parent's polyline, and the map is cleared and redrawn with the track, a start
 * marker and, from the second point on, a car marker. Any other status stops polling and shows the
 * server message in a dialog.
 */
package com.neusoft.brillianceauto.renault.map;

import android.graphics.Color;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.Data.GpsData;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车辆定位响应回调函数类.
 */
class LocateResponseCallback extends RequestCallBack<String> {

	final CarLocateMapActivity parent;

	LocateResponseCallback(CarLocateMapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Without this reset LocatePollTask would never send another tick after a failed request.
		parent.requesting = false;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		parent.requesting = false;
		try {
			LogUtils.d(responseInfo.toString());
			Map<String, String> params = responseInfo
					.parseMapData(new MapTypeReference(this));
			if ("success".equals(params.get("status"))) {
				GpsData gps = JsonParams.parseCustomData(
						params.get("message"), GpsData.class);
				double lat = Double.parseDouble(gps.getLatitude());
				double lon = Double.parseDouble(gps.getLongitude());

				LatLng latLng = null;
				// With model function 9 the coordinates are used as received; otherwise the
				// parent's converter maps them from GPS to the map's coordinate system.
				if (ModelFuncChecker.queryModelFun(9)) {
					latLng = new LatLng(lat, lon);
				} else if (!ModelFuncChecker.queryModelFun(9)) {
					// GPS坐标转火星坐标
					CoordinateConverter converter = parent.coordinateConverter
							.coord(new LatLng(lat, lon));
					// GPS坐标经转化后的火星坐标
					latLng = converter.convert();
				}
				lat = latLng.latitude;
				lon = latLng.longitude;
				// 添加定位结果
				if (lat != 0 && lon != 0) {

					float zoom = parent.aMap.getCameraPosition().zoom;

					parent.aMap.moveCamera(CameraUpdateFactory
							.newLatLngZoom(new LatLng(lat, lon), zoom));

					parent.polylineOptions.add(new LatLng(lat, lon)).color(
							Color.argb(255, 1, 173, 1));

					// clear removes all overlays, the old markers included, so each reply redraws
					// the whole track and both markers.
					parent.aMap.clear();
					parent.aMap.addPolyline(parent.polylineOptions);

					List<LatLng> poiPoints = parent.polylineOptions
							.getPoints();
					LatLng poiLatLng = poiPoints.get(0);

					MarkerOptions markerOptions = new MarkerOptions();
					ArrayList<BitmapDescriptor> itemIcons = new ArrayList<BitmapDescriptor>();
					itemIcons.add(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_green_location));
					parent.aMap.addMarker(new MarkerOptions().title("")
							.anchor(0.5f, 0.5f)
							.position(new LatLng(poiLatLng.latitude,
									poiLatLng.longitude)).icons(itemIcons)
							.perspective(false).draggable(true).period(50));

					// For example, after three good replies the track holds three points: the
					// green marker stays on the first and the car marker sits on the third.
					if (poiPoints.size() > 1) {
						markerOptions = new MarkerOptions();
						ArrayList<BitmapDescriptor> bitmapList = new ArrayList<BitmapDescriptor>();
						bitmapList
								.add(BitmapDescriptorFactory
										.fromResource(R.drawable.car_nav_icon));
						parent.locateMarker = parent.aMap
								.addMarker(new MarkerOptions()
								.title("")
								.anchor(0.5f, 0.5f)
								.position(new LatLng(lat, lon))
								.icons(bitmapList).perspective(false)
								.draggable(true).period(50)
								);
					}
				}
			} else {
				// Clearing running ends the LocatePollTask loop.
				parent.running = false;
				if (params != null
						&& !TextUtils.isEmpty(params.get("message"))) {
					DialogBuilder builder = new DialogBuilder(parent);
					builder.setMessage(params.get("message"));
					builder.setPositiveButton(parent.getString(R.string.btn_ok),
							new DialogDismissListener(this));
					builder.create().show();
				}
			}
		} catch (Exception e) {

		}
	}

}
