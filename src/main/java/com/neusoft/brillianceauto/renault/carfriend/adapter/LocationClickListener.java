/*
 * Opens MapActivity for a location message when it is tapped, passing latitude, longitude and
 * address as extras.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.neusoft.brillianceauto.renault.map.MapActivity;

class LocationClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	LatLng location;
	String address;
	
	public LocationClickListener(MessageListAdapter adapter, LatLng loc, String address) {
		this.adapter = adapter;
		location = loc;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// The intent is built with the adapter's context but started from the adapter's activity.
		Intent intent = new Intent(adapter.context, MapActivity.class);
		// location must be non-null here, because its fields are read directly.
		intent.putExtra("latitude", location.latitude);
		intent.putExtra("longitude", location.longitude);
		intent.putExtra("address", address);
		adapter.activity.startActivity(intent);
	}
}
