/*
 * Handles the HTTP reply to a car-location request on the car-finding screen. A reply with status
 * "success" carries a JSON message parsed into a CarFoundBin. Its coordinates become the
 * activity's end point and its one-entry end-point list, feed a reverse-geocode query, and are
 * followed by a marker refresh. A transport failure ends the same way as a reply that fails any of
 * these checks: the progress dialog is hidden and a formatted failure text is toasted.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.service.navi.bean.CarFoundBin;

import java.util.Map;

class CarFoundCallback extends RequestCallBack<String> {
	final SmartCarFoundActivity activity;

	CarFoundCallback(SmartCarFoundActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.d(msg);

		activity.hideProgressDialog();

		activity.showToask(String
				.format(activity
						.getString(R.string.service_message_fail),
						activity.getString(R.string.service_getcatlocation)));
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d(responseInfo.toString());

		// Set only at the end of the full success path, so any early exit or caught exception
		// leads to the failure toast below.
		boolean sucess = false;

		try {
			Map<String, String> map = responseInfo.parseMapData();

			if (map != null) {
				String status = map.get("status");

				if (status != null && "success".equals(status)) {
					String message = map.get("message");

					if (message != null) {
						CarFoundBin car = JSON.parseObject(message,
								CarFoundBin.class);

						if (car != null) {
							// A zero or negative latitude or longitude counts as no location, so a
							// car reported at 0,0 takes the failure path.
							if (car.latitude > 0 && car.longitude > 0) {
								LatLng point = null;

								// When model function 9 is reported, the coordinates are used as
								// received; otherwise they first pass through the activity's
								// coordConverter.
								if (ModelFuncChecker
										.queryModelFun(9)) {
									point = new LatLng(car.latitude, car.longitude);
								} else if (!ModelFuncChecker
										.queryModelFun(9)) {
									point = activity.coordConverter
											.coord(new LatLng(car.latitude,
													car.longitude)).convert();
								}

								if (activity.endPoint == null) {
									activity.endPoint = new RoutePoint();
								}

								activity.endPoint
										.setLongitude(point.longitude)
										.setLatitude(point.latitude);

								// Cleared first so the list holds only the newest car position.
								activity.endPoints.clear();
								activity.endPoints.add(new NaviLatLng(
										activity.endPoint.getLatitude(),
										activity.endPoint.getLongitude()));

								// 逆地址编码查询条件：逆地址编码查询的经纬度，查询范围，高德坐标系
								RegeocodeQuery query = new RegeocodeQuery(
										new LatLonPoint(
												activity.endPoint
														.getLatitude(),
												activity.endPoint
														.getLongitude()), 200,
										"autonavi");
								// 异步查询
								activity.geocodeSearch.getFromLocationAsyn(query);

								activity.refreshMarkers();

								sucess = true;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!sucess) {
			activity.hideProgressDialog();

			activity.showToask(String
					.format(activity
							.getString(R.string.service_message_fail),
							activity.getString(R.string.service_getcatlocation)));
		}
	}
}
