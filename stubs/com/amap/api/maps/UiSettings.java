package com.amap.api.maps;

/** Stand-in for the AMap map SDK's UiSettings: the stand-in map draws no buttons, so the setting is only kept. */
public class UiSettings {
	boolean myLocationButtonEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
