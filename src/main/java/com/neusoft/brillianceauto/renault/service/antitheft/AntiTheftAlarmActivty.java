/*
 * Screen showing the anti-theft state of the vehicle, in one of two modes: normal, or a warning
 * naming open body parts with a direction and a street address. It starts in normal mode. It then
 * looks up the stored id for message type "9" in a ServiceMessageStore and, if one exists, fetches
 * that message over HTTP through AntiTheftQueryCallback. Pushed command messages arrive through
 * AntiTheftReceiver while the screen lives. Both paths call showStatus or showWarningState and
 * share messageStore. For a warning, GPS coordinates may be converted, then reverse-geocoded
 * asynchronously, and the resulting address lands in onRegeocodeSearched.
 */
package com.neusoft.brillianceauto.renault.service.antitheft;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.CoordinateConverter.CoordType;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chat.NEUChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.service.antitheft.bean.AntiTheftBin;

@ContentView(R.layout.anti_theft_alarm_view)
public class AntiTheftAlarmActivty extends BaseActivity implements OnGeocodeSearchListener, ViewClickListener {

	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;

	@ViewInject(R.id.wainingLayout)
	private View warningLayout;

	@ViewInject(R.id.infoLayout)
	private View infoLayout;

	@ViewInject(R.id.image)
	private ImageView statusImage;

	@ViewInject(R.id.dangerous)
	private ImageView dangerIcon;

	@ViewInject(R.id.text)
	private TextView statusText;

	@ViewInject(R.id.theft_location)
	private TextView locationText;

	@ViewInject(R.id.theft_direction)
	private TextView directionText;

	/**
	 * Package-private so that the query callback and the receiver can set or clear the stored id;
	 * it is created in releaseWakeLock.
	 */
	ServiceMessageStore messageStore;

	private GeocodeSearch geocodeSearch;

	/**
	 * Configured in onCreate to convert from CoordType.GPS; used only when queryModelFun(9) is
	 * false.
	 */
	private CoordinateConverter coordinateConverter;

	/**
	 * Maps a heading string in degrees to a string resource id, returning service_unknow when the
	 * text is null, empty, not a number or outside 0 to 360.
	 */
	private int headingToDirection(String heading) {

		int directionString = R.string.service_unknow;

		if (heading != null && !"".equals(heading)) {

			try {

				final float h = Float.parseFloat(heading);

				if (!(h >= 0 && h <= 360)) {
					return directionString;
				}

				// each sector spans 22.5 degrees; two sectors per direction, 0 and 15 meet at north
				int part = (int) (h / 22.5F);

				// Example: 100 gives part 4 and direction_e, and 350 gives part 15 and
				// direction_n. Exactly 360 gives part 16, which falls to default and leaves
				// service_unknow.
				switch (part) {
				case 0:
				case 15:
					directionString = R.string.direction_n;
					break;
				case 1:
				case 2:
					directionString = R.string.direction_en;
					break;
				case 3:
				case 4:
					directionString = R.string.direction_e;
					break;
				case 5:
				case 6:
					directionString = R.string.direction_es;
					break;
				case 7:
				case 8:
					directionString = R.string.direction_s;
					break;
				case 9:
				case 10:
					directionString = R.string.direction_ws;
					break;
				case 11:
				case 12:
					directionString = R.string.direction_w;
					break;
				case 13:
				case 14:
					directionString = R.string.direction_wn;
					break;
				default:
					break;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}

		return directionString;
	}

	/**
	 * A null bin, or one with an empty or missing ata_warning, shows normal mode. Otherwise
	 * warning mode is shown with text, direction and, when both coordinates are non-blank, an
	 * address lookup.
	 */
	void showStatus(final AntiTheftBin bin) {

		if (bin == null) {

			showWarningState(false);

		} else if (bin != null && bin.ata_warning != null && !"".equals(bin.ata_warning)) {

			showWarningState(true);

			statusText.setText(buildWarningText(bin));

			if (bin.position != null) {

				directionText.setText(headingToDirection(bin.position.heading));

				if (bin.position.latitude != null && !"".equals(bin.position.latitude.trim()) && bin.position.longitude != null && !"".equals(bin.position.longitude.trim())) {

					try {

						// Unparseable coordinates throw here and are caught below, leaving the
						// direction set but the location text unchanged.
						final double lat = Double.parseDouble(bin.position.latitude);
						final double lng = Double.parseDouble(bin.position.longitude);

						LatLng l = null;

						if (ModelFuncChecker.queryModelFun(9)) {
							l = new LatLng(lat, lng);
						} else if (!ModelFuncChecker.queryModelFun(9)) {
							l = coordinateConverter.coord(new LatLng(lat, lng)).convert();
						}

						final double latitude = l.latitude;
						final double longitude = l.longitude;

						final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
						// Asks the AMap geocoder for the address within a 200-metre radius. The
						// answer arrives later in onRegeocodeSearched, not on this call.
						final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
						geocodeSearch.getFromLocationAsyn(query);

					} catch (final Exception e) {
						e.printStackTrace();
					}

				}

			}

		} else {

			showWarningState(false);
		}

	}

	/**
	 * Joins the names of every part whose state is "0" with single spaces and inserts them into
	 * status_door_error. With the engine cover and the right rear door at "0", the result is that
	 * format filled with the two names in array order.
	 */
	private String buildWarningText(final AntiTheftBin bin) {

		final StringBuilder warning = new StringBuilder();
		final String[] states = { bin.engineCoverState, bin.trunkLidState, bin.leftFrontDoorInformation, bin.leftRearDoorInformation,
				bin.rightFrontDoorInformation, bin.rightRearDoorInformation };
		final int[] names = { R.string.theft_engine_cover, R.string.theft_trunk_lid, R.string.theft_left_front_door, R.string.theft_left_rear_door,
				R.string.theft_right_front_door, R.string.theft_right_rear_door };
		for (int i = 0; i < states.length; i++) {
			// 0 开（与实时车况的门状态相同）
			if ("0".equals(states[i])) {
				warning.append(warning.length() > 0 ? " " : "").append(getString(names[i]));
			}
		}
		return String.format(getString(R.string.status_door_error), warning.toString());
	}

	/**
	 * Reads the stored id for type "9". A missing or blank id shows normal mode with no request;
	 * otherwise the id is sent as the ids query parameter to message/query.
	 */
	private void acquireWakeLock() {

		final String msgId = messageStore.getMessage("9");

		LogUtils.d(msgId);

		if (msgId == null || "".equals(msgId.trim())) {

			showWarningState(false);

			return;
		}

		final RequestParams params = CustomApplication.getRequestParamsInstance();

		params.addQueryStringParameter("ids", msgId);

		getHttp().send(HttpMethod.GET, CustomApplication.convertURL("message/query"), params, new AntiTheftQueryCallback(AntiTheftAlarmActivty.this));

	}

	/**
	 * Makes the image and text visible on first use. In normal mode it also sets the text to
	 * status_car_good; warning mode leaves the text for the caller to fill.
	 */
	void showWarningState(final boolean isWarning) {

		if (statusImage.getVisibility() == View.GONE) {
			statusImage.setVisibility(View.VISIBLE);
		}
		if (statusText.getVisibility() == View.GONE) {
			statusText.setVisibility(View.VISIBLE);
		}
		if (isWarning) {

			statusImage.setImageResource(R.drawable.door);
			dangerIcon.setVisibility(View.VISIBLE);
			warningLayout.setBackgroundResource(R.drawable.warning);
			statusText.setTextColor(Color.RED);
			infoLayout.setVisibility(View.VISIBLE);

		} else {

			statusImage.setImageResource(R.drawable.good);
			dangerIcon.setVisibility(View.GONE);
			warningLayout.setBackgroundColor(Color.TRANSPARENT);
			statusText.setText(R.string.status_car_good);
			statusText.setTextColor(getResources().getColor(R.color.fount_gray));
			infoLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Created along with the activity, registered in releaseWakeLock and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver receiver = new AntiTheftReceiver(this);

	/**
	 * Registers the receiver for the chat command-message broadcast at priority 3, then creates
	 * the message store and the geocoder with this screen as listener. All of this must happen
	 * before any query reply or push reaches showStatus.
	 */
	private void releaseWakeLock() {

		final IntentFilter filter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
		filter.setPriority(3);

		registerReceiver(receiver, filter);

		messageStore = new ServiceMessageStore(this);

		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

	}

	/**
	 * Wires the header back button to OnClick and sets the title.
	 */
	private void registerReceivers() {

		headView.setLeftClickListener(this);

		headView.setHeadTitle(R.string.Anti_theft_alarm);

		// 默认显示车辆状态良好
		showWarningState(false);

	}

	@Override
	public void OnClick(final View v) {

		finish();
	}

	/**
	 * Order matters: views are injected and the converter set up before anything touches them. The
	 * receiver, store and geocoder come next, then the header and the default normal state. The
	 * stored message is queried last, once everything it uses exists.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		ViewUtils.inject(this);
		
		coordinateConverter = new CoordinateConverter(this);
		coordinateConverter.from(CoordType.GPS);
		
		releaseWakeLock();
		registerReceivers();
		
		acquireWakeLock();
	}

	@Override
	protected void onDestroy() {
		
		// Balances the registerReceiver call in releaseWakeLock.
		unregisterReceiver(receiver);
		
		receiver = null;
		
		super.onDestroy();
	}

	@Override
	public void onGeocodeSearched(final GeocodeResult result, final int rCode) {

	}

	@Override
	public void onRegeocodeSearched(final RegeocodeResult regeocodeResult, final int rCode) {

		// Resets the text to unknown first, so a non-zero code or a missing address shows
		// service_unknow instead of a stale address.
		locationText.setText(R.string.service_unknow);

		if (rCode == 0) {
			if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
				locationText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
			}
		}

	}

}
