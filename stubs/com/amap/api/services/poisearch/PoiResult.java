package com.amap.api.services.poisearch;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.services.core.Place;
import com.amap.api.services.core.PoiItem;

/** Stand-in for the AMap search SDK's PoiResult: the query that was sent (the same object) and one page of items. */
public class PoiResult {
	private final PoiSearch.Query query;
	private final ArrayList<PoiItem> pois;

	PoiResult(PoiSearch.Query query, List<Place> places) {
		this.query = query;
		this.pois = Place.toPoiItems(places);
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}
}
