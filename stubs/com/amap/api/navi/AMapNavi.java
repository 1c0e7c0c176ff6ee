package com.amap.api.navi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.Place;

/**
 * Stand-in for the AMap navi SDK's AMapNavi: one shared navigator. A route is the straight line
 * through the given points (haversine length, driven at 50 km/h, walked at 5 km/h), reported to
 * the listeners on the main thread (onCalculateRouteSuccess / onCalculateRouteFailure). startNavi
 * guides along the last route with a tick every second: emulated (2) it moves at the route speed,
 * GPS (1) it follows the device fix (AMapLocationClient) projected onto the route. Each tick
 * reports onLocationChange, onNaviInfoUpdate and onNaviInfoUpdated; at the end it speaks (text type
 * 1) and reports onArriveDestination (and onEndEmulatorNavi when emulated). destroy() only stops
 * guidance: the instance, its listeners and route stay usable.
 */
public class AMapNavi {
	public static final int GPSNaviMode = 1;
	private static final int EMULATOR = 2;
	private static AMapNavi instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	final List<AMapNaviView> views = new ArrayList<AMapNaviView>();
	private AMapNaviPath path;
	private double speed;
	private int routeId;
	NaviInfo naviInfo;
	boolean arrived;
	private int naviType;
	private double travelled;
	private AMapLocationClient gps;
	private AMapLocation fix;

	private final Runnable tick = new Runnable() {
		public void run() {
			step();
		}
	};

	private AMapNavi(Context context) {
		this.context = context;
	}

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			Context app = context.getApplicationContext();
			instance = new AMapNavi(app != null ? app : context);
		}
		return instance;
	}

	/** Makes the listener the only one. */
	public void setAMapNaviListener(AMapNaviListener l) {
		listeners.clear();
		addAMapNaviListener(l);
	}

	public void addAMapNaviListener(final AMapNaviListener l) {
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
			handler.post(new Runnable() {
				public void run() {
					l.onInitNaviSuccess();
				}
			});
		}
	}

	public void removeAMapNaviListener(AMapNaviListener l) {
		listeners.remove(l);
	}

	/** There is no network here, so the timeouts have nothing to limit. */
	public void setSoTimeout(int ms) {
	}

	public void setConnectionTimeout(int ms) {
	}

	/**
	 * The strategy argument is ignored here, whereas the AMap navi SDK uses it to choose which
	 * kind of driving route to plan.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		List<NaviLatLng> points = new ArrayList<NaviLatLng>();
		if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
			points.add(from.get(0));
			if (wayPoints != null) {
				points.addAll(wayPoints);
			}
			points.add(to.get(0));
		}
		return route(points, 50 / 3.6);
	}

	public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
		return route(Arrays.asList(from, to), 5 / 3.6);
	}

	public AMapNaviPath getNaviPath() {
		return path;
	}

	private boolean route(List<NaviLatLng> points, double metresPerSecond) {
		if (points.size() < 2 || points.contains(null)) {
			dispatch(new Event() {
				void to(AMapNaviListener l) {
					l.onCalculateRouteFailure(3);
				}
			});
			return false;
		}
		double length = 0;
		for (int i = 1; i < points.size(); i++) {
			length += distance(points.get(i - 1), points.get(i));
		}
		speed = metresPerSecond;
		path = new AMapNaviPath(points, (int) Math.round(length), (int) Math.round(length / speed));
		final int[] ids = { ++routeId };
		dispatch(new Event() {
			void to(AMapNaviListener l) {
				l.onCalculateRouteSuccess(ids);
			}
		});
		return true;
	}

	/** 1 = GPS, 2 = emulated; false without a route. */
	public boolean startNavi(final int type) {
		stopNavi();
		if (path == null) {
			return false;
		}
		naviType = type;
		travelled = 0;
		arrived = false;
		naviInfo = null;
		fix = null;
		final String text = String.format("开始导航，全程%.1f公里，大约需要%d分钟", path.getAllLength() / 1000.0, (path.getAllTime() + 59) / 60);
		dispatch(new Event() {
			void to(AMapNaviListener l) {
				l.onStartNavi(type);
				l.onGetNavigationText(1, text);
			}
		});
		if (type != EMULATOR) {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			final boolean on = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
			dispatch(new Event() {
				void to(AMapNaviListener l) {
					l.onGpsOpenStatus(on);
				}
			});
			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setInterval(1000);
			option.setNeedAddress(false);
			gps = new AMapLocationClient(context);
			gps.setLocationOption(option);
			gps.setLocationListener(new AMapLocationListener() {
				public void onLocationChanged(AMapLocation location) {
					fix = location;
				}
			});
			gps.startLocation();
		}
		handler.postDelayed(tick, 1000);
		return true;
	}

	public void stopNavi() {
		handler.removeCallbacks(tick);
		if (gps != null) {
			gps.onDestroy();
			gps = null;
		}
	}

	/** Stops guidance; the shared instance keeps working. */
	public void destroy() {
		stopNavi();
	}

	private void step() {
		int length = path.getAllLength();
		if (naviType == EMULATOR) {
			travelled += speed;
		} else if (fix != null) {
			travelled = along(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
		}
		travelled = Math.min(travelled, length);
		final NaviLatLng at = pointAt(travelled);
		final int left = (int) Math.round(length - travelled);
		final NaviInfo info = new NaviInfo(at, left, (int) Math.round(left / speed));
		naviInfo = info;
		arrived = naviType == EMULATOR ? left <= 0 : left <= 30;
		dispatch(new Event() {
			void to(AMapNaviListener l) {
				l.onLocationChange(new AMapNaviLocation(at, (float) (speed * 3.6)));
				l.onNaviInfoUpdate(info);
				l.onNaviInfoUpdated(new AMapNaviInfo(info.getPathRetainDistance(), info.getPathRetainTime()));
			}
		});
		if (arrived) {
			stopNavi();
			final boolean emulated = naviType == EMULATOR;
			dispatch(new Event() {
				void to(AMapNaviListener l) {
					l.onGetNavigationText(1, "到达目的地，本次导航结束");
					l.onArriveDestination();
					if (emulated) {
						l.onEndEmulatorNavi();
					}
				}
			});
		} else {
			handler.postDelayed(tick, 1000);
		}
		for (AMapNaviView v : new ArrayList<AMapNaviView>(views)) {
			v.invalidate();
		}
	}

	/** The point the given distance along the route. */
	private NaviLatLng pointAt(double d) {
		List<NaviLatLng> c = path.getCoordList();
		for (int i = 1; i < c.size(); i++) {
			double seg = distance(c.get(i - 1), c.get(i));
			if (d <= seg && seg > 0) {
				double f = d / seg;
				NaviLatLng a = c.get(i - 1), b = c.get(i);
				return new NaviLatLng(a.getLatitude() + f * (b.getLatitude() - a.getLatitude()), a.getLongitude() + f * (b.getLongitude() - a.getLongitude()));
			}
			d -= seg;
		}
		return c.get(c.size() - 1);
	}

	/** Distance along the route of the route point nearest to p (flat projection per segment). */
	private double along(NaviLatLng p) {
		List<NaviLatLng> c = path.getCoordList();
		double best = Double.MAX_VALUE, result = 0, start = 0;
		for (int i = 1; i < c.size(); i++) {
			NaviLatLng a = c.get(i - 1), b = c.get(i);
			double k = Math.cos(Math.toRadians(a.getLatitude()));
			double bx = (b.getLongitude() - a.getLongitude()) * k, by = b.getLatitude() - a.getLatitude();
			double px = (p.getLongitude() - a.getLongitude()) * k, py = p.getLatitude() - a.getLatitude();
			double len2 = bx * bx + by * by;
			double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
			double off = Math.hypot(px - t * bx, py - t * by);
			double seg = distance(a, b);
			if (off < best) {
				best = off;
				result = start + t * seg;
			}
			start += seg;
		}
		return result;
	}

	private static double distance(NaviLatLng a, NaviLatLng b) {
		return Place.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
	}

	private abstract static class Event {
		abstract void to(AMapNaviListener l);
	}

	/** Calls every listener on the main thread (those registered when the call runs). */
	private void dispatch(final Event e) {
		handler.post(new Runnable() {
			public void run() {
				for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
					e.to(l);
				}
			}
		});
	}
}
