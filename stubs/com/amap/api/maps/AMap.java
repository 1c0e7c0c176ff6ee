/*
 * Holds one map's state in plain fields that MapView draws, and emulates the SDK's listener calls,
 * but has none of the SDK's tilt, rotation or map tiles.
 */
package com.amap.api.maps;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

/**
 * Stand-in for the AMap map SDK's AMap: the state of one MapView (camera, map type, markers,
 * polylines, the one open info window, the own location) and the app's listeners. Camera moves
 * made in code reach the camera listener on the main thread (onCameraChange, then
 * onCameraChangeFinish); the MapView reports touches, drags and marker taps. A location source is
 * activated as soon as it is set.
 */
public class AMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_NIGHT = 3;
	public static final int MAP_TYPE_NAVI = 4;

	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	final MapView view;
	final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	LatLng target = new LatLng(39.90923, 116.397428);
	float zoom = 10;
	int mapType = MAP_TYPE_NORMAL;
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();
	Marker infoMarker;
	View infoView;
	boolean myLocationEnabled;
	Location myLocation;
	MyLocationStyle myLocationStyle = new MyLocationStyle();
	float myLocationRotateAngle;
	OnMapTouchListener touchListener;
	OnCameraChangeListener cameraListener;
	OnMarkerClickListener markerClickListener;
	OnInfoWindowClickListener infoWindowClickListener;
	OnMapLoadedListener mapLoadedListener;
	private InfoWindowAdapter infoWindowAdapter;

	private final Consumer<Marker> markerChanged = new Consumer<Marker>() {
		public void accept(Marker m) {
			if (!m.isVisible()) {
				markers.remove(m);
			}
			if (m.isInfoWindowShown() && m != infoMarker) {
				openInfoWindow(m);
			} else if (!m.isInfoWindowShown() && m == infoMarker) {
				closeInfoWindow();
			}
			view.refresh();
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapType(int type) {
		mapType = type;
		view.refresh();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.refresh();
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
		view.refresh();
	}

	public void setMyLocationRotateAngle(float angle) {
		// The angle is only stored and MapView never draws it, whereas the SDK turns the
		// own-location marker by it.
		myLocationRotateAngle = angle;
	}

	/** Activates the source at once; each location it reports becomes the own location. */
	public void setLocationSource(LocationSource source) {
		if (source != null) {
			source.activate(new LocationSource.OnLocationChangedListener() {
				public void onLocationChanged(Location location) {
					myLocation = location;
					view.refresh();
				}
			});
		}
	}

	public void setOnMapTouchListener(OnMapTouchListener l) {
		touchListener = l;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener l) {
		cameraListener = l;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerClickListener = l;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
		infoWindowClickListener = l;
	}

	public void setOnMapLoadedListener(OnMapLoadedListener l) {
		mapLoadedListener = l;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker m = new Marker(options, markerChanged);
		markers.add(m);
		view.refresh();
		return m;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline p = new Polyline(options);
		polylines.add(p);
		view.refresh();
		return p;
	}

	/** Removes every marker, line and info window. */
	public void clear() {
		if (infoMarker != null) {
			infoMarker.hideInfoWindow();
		}
		markers.clear();
		polylines.clear();
		view.refresh();
	}

	public CameraPosition getCameraPosition() {
		// Tilt and bearing are always 0 in this stub, while the SDK reports the map's current tilt
		// and bearing.
		return new CameraPosition(target, zoom, 0, 0);
	}

	public void moveCamera(CameraUpdate update) {
		if (update.bounds != null) {
			float[] tz = view.fit(update.bounds, update.padding);
			target = new LatLng(tz[0], tz[1]);
			zoom = tz[2];
		}
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(3, Math.min(20, update.zoom));
		}
		view.refresh();
		handler.post(new Runnable() {
			public void run() {
				if (cameraListener != null) {
					CameraPosition p = getCameraPosition();
					cameraListener.onCameraChange(p);
					cameraListener.onCameraChangeFinish(p);
				}
			}
		});
	}

	/** The stand-in map does not animate: the same as moveCamera. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/** A marker tap: the app's listener first, else the default (open the info window, centre on the marker). */
	void markerTapped(Marker m) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
			m.showInfoWindow();
			moveCamera(CameraUpdateFactory.changeLatLng(m.getPosition()));
		}
	}

	private void openInfoWindow(final Marker m) {
		if (infoMarker != null) {
			infoMarker.hideInfoWindow();
		}
		infoMarker = m;
		View v = null;
		if (infoWindowAdapter != null) {
			v = infoWindowAdapter.getInfoWindow(m);
			if (v == null) {
				v = infoWindowAdapter.getInfoContents(m);
			}
		}
		if (v == null && m.getTitle() != null && m.getTitle().length() > 0) {
			TextView t = new TextView(view.getContext());
			t.setText(m.getSnippet() == null || m.getSnippet().length() == 0 ? m.getTitle() : m.getTitle() + "\n" + m.getSnippet());
			t.setBackgroundColor(0xFFFFFFFF);
			t.setPadding(16, 8, 16, 8);
			v = t;
		}
		if (v != null) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View clicked) {
					if (infoWindowClickListener != null) {
						infoWindowClickListener.onInfoWindowClick(m);
					}
				}
			});
			infoView = v;
			view.addView(v, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
		}
	}

	private void closeInfoWindow() {
		if (infoView != null) {
			view.removeView(infoView);
		}
		infoView = null;
		infoMarker = null;
	}
}
