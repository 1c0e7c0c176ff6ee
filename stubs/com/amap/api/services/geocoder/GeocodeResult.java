package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's GeocodeResult: a parameter type only (forward geocoding is not used). */
public class GeocodeResult {
}
