/*
 * Handles dragging, pinching and tapping itself but has none of the SDK's rotate or tilt gestures,
 * and the camera kept in the Bundle is only centre and zoom.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * Stand-in for the AMap map SDK's MapView: a plain area in Web Mercator projection (one colour per
 * map type, no tiles) with the map's lines, markers as small dots, the own location and the open
 * info window (a child view above its marker). Dragging pans and pinching zooms (camera listener:
 * onCameraChange while moving, onCameraChangeFinish on release); a tap near a marker is a marker
 * click; every touch goes to the map touch listener; the first layout reports the map loaded.
 */
public class MapView extends FrameLayout {
	private static final String STATE = "com.amap.api.maps.camera";
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final ScaleGestureDetector scaler;
	private float downX, downY, lastX, lastY;
	private boolean dragging, loaded;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		density = context.getResources().getDisplayMetrics().density;
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				map.zoom = (float) Math.max(3, Math.min(20, map.zoom + Math.log(d.getScaleFactor()) / Math.log(2)));
				dragging = true;
				cameraMoving();
				return true;
			}
		});
	}

	public AMap getMap() {
		return map;
	}

	/** Restores the camera kept by onSaveInstanceState. */
	public void onCreate(Bundle state) {
		double[] c = state == null ? null : state.getDoubleArray(STATE);
		if (c != null) {
			map.target = new LatLng(c[0], c[1]);
			map.zoom = (float) c[2];
		}
	}

	public void onSaveInstanceState(Bundle out) {
		out.putDoubleArray(STATE, new double[] { map.target.latitude, map.target.longitude, map.zoom });
	}

	/** Nothing runs in the background while paused, so resume and pause have nothing to do. */
	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Only empties AMap and forgets the own location, so the map stays usable afterwards, whereas
	 * the SDK's onDestroy releases the map.
	 */
	public void onDestroy() {
		map.clear();
		map.myLocation = null;
	}

	void refresh() {
		invalidate();
		if (map.infoView != null) {
			requestLayout();
		}
	}

	private double worldSize() {
		return 256 * density * Math.pow(2, map.zoom);
	}

	private static double mercatorY(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	/** Screen position of a point. */
	private float[] toScreen(LatLng p) {
		double w = worldSize();
		double x = ((p.longitude - map.target.longitude) / 360) * w;
		double y = (mercatorY(p.latitude) - mercatorY(map.target.latitude)) * w;
		return new float[] { (float) (getWidth() / 2.0 + x), (float) (getHeight() / 2.0 + y) };
	}

	/** Moves the centre by a screen distance. */
	private void pan(float dx, float dy) {
		double w = worldSize();
		double lon = map.target.longitude - dx / w * 360;
		double y = mercatorY(map.target.latitude) - dy / w;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
		map.target = new LatLng(Math.max(-85, Math.min(85, lat)), ((lon + 540) % 360) - 180);
	}

	/** Centre and zoom {lat, lon, zoom} that show the bounds inside the view less the padding (the screen size before layout). */
	float[] fit(LatLngBounds b, int padding) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = getWidth() > 0 ? getWidth() : dm.widthPixels, h = getHeight() > 0 ? getHeight() : dm.heightPixels;
		double dx = (b.northeast.longitude - b.southwest.longitude) / 360;
		double dy = mercatorY(b.southwest.latitude) - mercatorY(b.northeast.latitude);
		double room = Math.min(Math.max(w - 2 * padding, w / 4) / Math.max(dx, 1e-9), Math.max(h - 2 * padding, h / 4) / Math.max(dy, 1e-9));
		float zoom = (float) Math.max(3, Math.min(20, Math.log(room / (256 * density)) / Math.log(2)));
		double y = (mercatorY(b.southwest.latitude) + mercatorY(b.northeast.latitude)) / 2;
		return new float[] { (float) Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))),
				(float) ((b.southwest.longitude + b.northeast.longitude) / 2), zoom };
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View v = map.infoView;
		if (v != null && map.infoMarker != null && map.infoMarker.getPosition() != null) {
			float[] p = toScreen(map.infoMarker.getPosition());
			int left = (int) p[0] - v.getMeasuredWidth() / 2, top = (int) (p[1] - 8 * density) - v.getMeasuredHeight();
			v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
		}
		if (!loaded && getWidth() > 0) {
			loaded = true;
			map.handler.post(new Runnable() {
				public void run() {
					if (map.mapLoadedListener != null) {
						map.mapLoadedListener.onMapLoaded();
					}
				}
			});
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] colours = { 0xFFF2EFE9, 0xFF4A6B3F, 0xFF1E2838, 0xFFE6ECF2 };
		canvas.drawColor(colours[map.mapType >= 1 && map.mapType <= 4 ? map.mapType - 1 : 0]);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * density);
		for (Polyline line : map.polylines) {
			paint.setColor(line.getColor());
			float[] last = null;
			for (LatLng p : line.getPoints()) {
				float[] s = toScreen(p);
				if (last != null) {
					canvas.drawLine(last[0], last[1], s[0], s[1], paint);
				}
				last = s;
			}
		}
		paint.setStyle(Paint.Style.FILL);
		for (Marker m : map.markers) {
			if (m.getPosition() != null) {
				float[] s = toScreen(m.getPosition());
				paint.setColor(0xFFFFFFFF);
				canvas.drawCircle(s[0], s[1], 6 * density, paint);
				paint.setColor(0xFFE53935);
				canvas.drawCircle(s[0], s[1], 4 * density, paint);
			}
		}
		if (map.myLocationEnabled && map.myLocation != null) {
			float[] s = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
			float r = (float) (map.myLocation.getAccuracy() * worldSize() / (40075016 * Math.cos(Math.toRadians(map.myLocation.getLatitude()))));
			paint.setColor(map.myLocationStyle.getRadiusFillColor());
			canvas.drawCircle(s[0], s[1], r, paint);
			paint.setColor(map.myLocationStyle.getStrokeColor());
			// The style's stroke width is never applied here: the stroke colour fills a fixed dot,
			// where the SDK uses it for the accuracy circle's border.
			canvas.drawCircle(s[0], s[1], 5 * density, paint);
		}
	}

	private void cameraMoving() {
		refresh();
		if (map.cameraListener != null) {
			map.cameraListener.onCameraChange(map.getCameraPosition());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(e);
		}
		scaler.onTouchEvent(e);
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
			}
			if (dragging && e.getPointerCount() == 1 && !scaler.isInProgress()) {
				pan(e.getX() - lastX, e.getY() - lastY);
				cameraMoving();
			}
			lastX = e.getX();
			lastY = e.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (map.cameraListener != null) {
					map.cameraListener.onCameraChangeFinish(map.getCameraPosition());
				}
			} else {
				Marker hit = null;
				double best = 24 * density;
				for (Marker m : map.markers) {
					if (m.getPosition() != null) {
						float[] s = toScreen(m.getPosition());
						double d = Math.hypot(s[0] - e.getX(), s[1] - e.getY());
						if (d <= best) {
							best = d;
							hit = m;
						}
					}
				}
				if (hit != null) {
					map.markerTapped(hit);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}
}
