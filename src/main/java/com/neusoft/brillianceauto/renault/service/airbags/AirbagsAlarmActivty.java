/*
 * Shows the latest airbag alarm for the user's vehicle, or a normal screen when none is stored. On
 * create it reads the message id stored under key "8" and asks the server for that message through
 * AirbagsMessageCallback. A later broadcast handled by AirbagsMessageReceiver can also update the
 * screen. Both paths end in showAirbagsMessage, which fills the warning fields. When coordinates
 * are present, it also starts an asynchronous reverse geocode whose answer arrives in
 * onRegeocodeSearched. The store and the two layouts are package-visible so the helper classes can
 * use them.
 */
package com.neusoft.brillianceauto.renault.service.airbags;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.CoordinateConverter;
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
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.service.airbags.bean.AirBagsMessageBin;

@ContentView(R.layout.airbags_alarm_view)
public class AirbagsAlarmActivty extends BaseActivity implements
		OnGeocodeSearchListener, ViewClickListener {

	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;

	@ViewInject(R.id.airbag_status)
	private TextView statusText;

	@ViewInject(R.id.airbag_speed)
	private TextView speedText;

	@ViewInject(R.id.airbag_direction)
	private TextView directionText;

	@ViewInject(R.id.airbag_safetybelt)
	private TextView safetyBeltText;

	@ViewInject(R.id.airbag_location)
	private TextView locationText;

	@ViewInject(R.id.airbag_linkman)
	private TextView linkmanText;

	@ViewInject(R.id.warningLayout)
	View warningLayout;

	@ViewInject(R.id.normalLayout)
	View normalLayout;

	/**
	 * Created with the activity, but registered only in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver receiver = new AirbagsMessageReceiver(this);
	ServiceMessageStore messageStore;
	private GeocodeSearch geocodeSearch;
	/**
	 * Configured once in onCreate to take GPS coordinates as input, then reused for each
	 * conversion.
	 */
	private CoordinateConverter coordConverter;

	/**
	 * Maps a compass heading in degrees to a string resource by 22.5-degree sectors, two sectors
	 * per direction. Example: "100" gives 100/22.5 = 4.44, which is sector 4, east; "350" gives
	 * sector 15, north. Null, blank, unparsable, NaN or out-of-range input yields the unknown
	 * string.
	 */
	private int parseDirection(String heading) {
		if (heading == null || "".equals(heading))
			return R.string.service_unknow;
		try {
			float h = Float.parseFloat(heading);
			// The negated form also rejects NaN, since every comparison with NaN is false.
			if (!(h >= 0 && h <= 360))
				return R.string.service_unknow;
			switch ((int) (h / 22.5f)) {
			case 0:
			case 15:
				return R.string.direction_n;
			case 1:
			case 2:
				return R.string.direction_en;
			case 3:
			case 4:
				return R.string.direction_e;
			case 5:
			case 6:
				return R.string.direction_es;
			case 7:
			case 8:
				return R.string.direction_s;
			case 9:
			case 10:
				return R.string.direction_ws;
			case 11:
			case 12:
				return R.string.direction_w;
			case 13:
			case 14:
				return R.string.direction_wn;

			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return R.string.service_unknow;
	}

	/**
	 * Null switches to the normal layout. Otherwise each field shows its trimmed value, or the
	 * unknown string when the value is missing or blank.
	 */
	void showAirbagsMessage(AirBagsMessageBin bin) {
		if (bin == null) {
			warningLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.VISIBLE);
		} else {
			warningLayout.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.GONE);
			// Only a missing value or "0" counts as closed; any other text shows open.
			if (bin.srs_warning == null || "0".equals(bin.srs_warning.trim()))
				statusText.setText(R.string.airbags_close);
			else
				statusText.setText(R.string.airbags_open);

			if (bin.vehicle_hit_speed != null
					&& !"".equals(bin.vehicle_hit_speed.trim()))
				speedText.setText(bin.vehicle_hit_speed.trim());
			else
				speedText.setText(R.string.service_unknow);

			if (bin.safety_belt_count != null
					&& !"".equals(bin.safety_belt_count.trim()))
				safetyBeltText.setText(bin.safety_belt_count.trim());
			else
				safetyBeltText.setText(R.string.service_unknow);

			if (bin.contacts_phone != null
					&& !"".equals(bin.contacts_phone.trim()))
				linkmanText.setText(bin.contacts_phone.trim());
			else
				linkmanText.setText(R.string.service_unknow);
			// Without a position block, direction and location keep whatever they showed before.
			if (bin.position != null) {

				directionText.setText(parseDirection(bin.position.heading));
				if (bin.position.latitude != null
						&& !"".equals(bin.position.latitude.trim())
						&& bin.position.longitude != null
						&& !"".equals(bin.position.longitude.trim())) {

					try {
						double lat = Double.parseDouble(bin.position.latitude);
						double lng = Double.parseDouble(bin.position.longitude);
						LatLng latlng = null;
						// When this model check passes, the coordinates are used as is; otherwise
						// they go through the GPS converter set up in onCreate.
						if (ModelFuncChecker.queryModelFun(9)) {
							latlng = new LatLng(lat, lng);
						} else if (!ModelFuncChecker.queryModelFun(9)) {
							CoordinateConverter converter = coordConverter;
							converter.coord(new LatLng(lat, lng));
							latlng = converter.convert();

						}
						lat = latlng.latitude;
						lng = latlng.longitude;
						LatLonPoint point = new LatLonPoint(lat, lng);
						// 200 is the search radius in meters around the point; the result is
						// delivered to onRegeocodeSearched.
						RegeocodeQuery query = new RegeocodeQuery(point, 200f,
								GeocodeSearch.AMAP);
						geocodeSearch.getFromLocationAsyn(query);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * An empty stored id means nothing is pending, so the normal layout is shown without a
	 * request.
	 */
	private void queryAirbagsMessage() {
		String id = messageStore.getMessage("8");
		LogUtils.d(id);
		if (id == null || "".equals(id.trim())) {
			showAirbagsMessage(null);
			return;
		}
		// Shared request parameters from the application; the ids filter selects the stored
		// message.
		RequestParams params = CustomApplication.getRequestParamsInstance();
		params.addQueryStringParameter("ids", id);

		getHttp().send(HttpMethod.GET,
				CustomApplication.convertURL("message/query"), params,
				new AirbagsMessageCallback(this));
	}

	private void initHeadView() {
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Airbags_Alarm);
	}

	/**
	 * The header's left button closes the screen.
	 */
	@Override
	public void OnClick(View view) {
		finish();
	}

	/**
	 * Bound by the xUtils annotation. It dials whatever the contact field currently shows, and
	 * ACTION_CALL needs the call-phone permission.
	 */
	@OnClick(R.id.airbag_phone)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.airbag_phone:
			Intent intentPhone = new Intent(Intent.ACTION_CALL);
			intentPhone.setData(Uri.parse("tel:"
					+ linkmanText.getText().toString()));
			startActivity(intentPhone);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		initHeadView();
		// Priority 3 orders this receiver among others for the same chat command action when the
		// broadcast is sent ordered.
		IntentFilter filter = new IntentFilter(NEUChatManager.getInstance()
				.getCmdMessageBroadcastAction());
		filter.setPriority(3);
		registerReceiver(receiver, filter);
		messageStore = new ServiceMessageStore(this);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		coordConverter = new CoordinateConverter(this);
		coordConverter.from(CoordinateConverter.CoordType.GPS);
		// Must run last, because showAirbagsMessage uses the store, geocoder and converter created
		// just above.
		queryAirbagsMessage();
	}

	@Override
	protected void onDestroy() {
		// Pairs the registration in onCreate; skipping it would leak the receiver.
		unregisterReceiver(receiver);
		receiver = null;
		super.onDestroy();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rcode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
		// Reset first so a failed or empty lookup never leaves an older address on screen.
		locationText.setText(R.string.service_unknow);
		// A code of 0 is treated as success.
		if (rcode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				locationText.setText(result.getRegeocodeAddress()
						.getFormatAddress());
			}
		}
	}

}
