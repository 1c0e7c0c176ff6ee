package com.amap.api.services.poisearch;

/** Stand-in for the AMap search SDK's PoiItemDetail: a parameter type only (detail search is not used). */
public class PoiItemDetail {
}
