/*
 * Mutable point holding coordinates, city and name, with chainable setters that return this so
 * callers can fill a point in one expression.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import com.amap.api.maps.model.LatLng;

public class RoutePoint {
	/**
	 * Unset coordinates stay -1, so a point made with the empty constructor yields a LatLng of
	 * (-1, -1) until filled.
	 */
	private double latitude=-1 , longitude=-1;
	private String city="" , name="";
	
	public RoutePoint(){
		
	}
	
	public RoutePoint(double latitude, double longitude){
        setLatitude(latitude);
        setLongitude(longitude);
	}
	
	public RoutePoint (LatLng latlng){
		setLatLng(latlng);
	}
	
	public String getCity() {
		return city;
	}
	public LatLng getLatLng(){
		return new LatLng(latitude, longitude);
	}

	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public RoutePoint setCity(String city) {
		this.city = city;
		return this;
	}
	
	public RoutePoint setLatLng(LatLng latLng){
		// A null LatLng leaves the current coordinates untouched instead of failing.
		if (latLng != null) {
			setLatitude(latLng.latitude);
			setLongitude(latLng.longitude);
		}
		return this;
	}

	public RoutePoint setLatitude(double latitude) {
		this.latitude = latitude;
		return this;
	}

	public RoutePoint setLongitude(double longitude) {
		this.longitude = longitude;
		return this;
	}

	public RoutePoint setName(String name) {
		this.name = name;
		return this;
	}
	
	
	
	

}
