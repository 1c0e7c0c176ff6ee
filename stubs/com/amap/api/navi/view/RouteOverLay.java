package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Stand-in for the AMap navi SDK's RouteOverLay: puts a route on a map as a blue line with a start
 * and an end marker (markers are dots on the stand-in map, so the start/end bitmaps are not drawn)
 * and zooms the map to it.
 */
public class RouteOverLay {
	private final AMap map;
	private AMapNaviPath path;

	public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
		this.map = map;
		this.path = path;
	}

	public void setRouteInfo(AMapNaviPath path) {
		this.path = path;
	}

	public void setStartPointBitmap(Bitmap bitmap) {
	}

	public void setEndPointBitmap(Bitmap bitmap) {
	}

	public void addToMap() {
		if (path == null) {
			return;
		}
		PolylineOptions line = new PolylineOptions().color(0xFF1E88E5);
		for (NaviLatLng p : path.getCoordList()) {
			line.add(new LatLng(p.getLatitude(), p.getLongitude()));
		}
		map.addPolyline(line);
		map.addMarker(new MarkerOptions().position(line.getPoints().get(0)));
		map.addMarker(new MarkerOptions().position(line.getPoints().get(line.getPoints().size() - 1)));
	}

	public void zoomToSpan() {
		if (path == null) {
			return;
		}
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		for (NaviLatLng p : path.getCoordList()) {
			b.include(new LatLng(p.getLatitude(), p.getLongitude()));
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 100));
	}
}
