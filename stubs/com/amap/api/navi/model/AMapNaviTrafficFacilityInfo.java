package com.amap.api.navi.model;

/** Stand-in for the AMap navi SDK's AMapNaviTrafficFacilityInfo: a parameter type of AMapNaviListener only; the stand-in navigator never reports it. */
public class AMapNaviTrafficFacilityInfo {
}
