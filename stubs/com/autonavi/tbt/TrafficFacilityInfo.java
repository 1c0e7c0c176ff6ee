package com.autonavi.tbt;

/** Stand-in for the AMap navi SDK's com.autonavi.tbt.TrafficFacilityInfo: a parameter type of AMapNaviListener only; the stand-in navigator never reports it. */
public class TrafficFacilityInfo {
}
