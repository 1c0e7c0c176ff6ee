package com.amap.api.navi;

import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Stand-in for the AMap navi SDK's AMapNaviView: draws the shared navigator's route on a plain
 * area, the guided position as a dot, and what is left (km, minutes) at the top; its exit button
 * reports onNaviCancel. onCreate reports onNaviViewLoaded.
 */
public class AMapNaviView extends FrameLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private AMapNavi navi;
	private AMapNaviViewListener listener;

	public AMapNaviView(Context context) {
		this(context, null);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		density = context.getResources().getDisplayMetrics().density;
		TextView exit = new TextView(context);
		exit.setText("退出导航");
		exit.setTextColor(0xFFFFFFFF);
		exit.setBackgroundColor(0xCC333333);
		int pad = (int) (12 * density);
		exit.setPadding(pad, pad / 2, pad, pad / 2);
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onNaviCancel();
				}
			}
		});
		addView(exit, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
	}

	/**
	 * The saved state is ignored in this stub, unlike the SDK view, which passes it on to its
	 * map's onCreate.
	 */
	public void onCreate(Bundle state) {
		navi = AMapNavi.getInstance(getContext());
		navi.views.add(this);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onNaviViewLoaded();
				}
			}
		});
	}

	public void setAMapNaviViewListener(AMapNaviViewListener listener) {
		this.listener = listener;
	}

	/** The navigator runs on its own, so resume and pause have nothing to do. */
	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * Here this only detaches the view from the shared navigator's redraw list; the SDK view also
	 * destroys its map.
	 */
	public void onDestroy() {
		if (navi != null) {
			navi.views.remove(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFE6ECF2);
		AMapNaviPath path = navi == null ? null : navi.getNaviPath();
		paint.setTextSize(18 * density);
		paint.setColor(0xFF333333);
		if (path == null) {
			canvas.drawText("没有路线", 16 * density, 32 * density, paint);
			return;
		}
		List<NaviLatLng> c = path.getCoordList();
		double s = 90, w = 180, n = -90, e = -180;
		for (NaviLatLng p : c) {
			s = Math.min(s, p.getLatitude());
			n = Math.max(n, p.getLatitude());
			w = Math.min(w, p.getLongitude());
			e = Math.max(e, p.getLongitude());
		}
		double k = Math.cos(Math.toRadians((s + n) / 2)), m = 48 * density;
		double scale = Math.min((getWidth() - 2 * m) / Math.max((e - w) * k, 1e-9), (getHeight() - 2 * m) / Math.max(n - s, 1e-9));
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		float[] xy = new float[2 * c.size()];
		for (int i = 0; i < c.size(); i++) {
			xy[2 * i] = (float) (cx + (c.get(i).getLongitude() - (w + e) / 2) * k * scale);
			xy[2 * i + 1] = (float) (cy - (c.get(i).getLatitude() - (s + n) / 2) * scale);
		}
		paint.setStrokeWidth(6 * density);
		paint.setColor(0xFF2E7D32);
		for (int i = 1; i < c.size(); i++) {
			canvas.drawLine(xy[2 * i - 2], xy[2 * i - 1], xy[2 * i], xy[2 * i + 1], paint);
		}
		String text = "全程" + String.format("%.1f", path.getAllLength() / 1000.0) + "公里";
		if (navi.naviInfo != null) {
			NaviLatLng at = navi.naviInfo.getCoord();
			paint.setColor(0xFF1565C0);
			canvas.drawCircle((float) (cx + (at.getLongitude() - (w + e) / 2) * k * scale), (float) (cy - (at.getLatitude() - (s + n) / 2) * scale), 8 * density, paint);
			text = navi.arrived ? "已到达目的地" : "剩余" + String.format("%.1f", navi.naviInfo.getPathRetainDistance() / 1000.0) + "公里  约"
					+ (navi.naviInfo.getPathRetainTime() + 59) / 60 + "分钟";
		}
		paint.setColor(0xFF333333);
		canvas.drawText(text, 16 * density, 32 * density, paint);
	}
}
