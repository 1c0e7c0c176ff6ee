package com.amap.api.services.core;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in helper (not an AMap class): one place of the places file stubs/com/amap/places.json,
 * read from the working directory, which answers location addresses, geocoding and POI search.
 */
public class Place {
	public String name, address, province, city, citycode, district;
	public double lat, lon;

	private static List<Place> places;

	/** The places of the file, or an empty list when it is missing or unreadable. */
	public static synchronized List<Place> all() {
		if (places == null) {
			try {
				File f = new File("stubs/com/amap/places.json");
				places = JSON.parseArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Place.class);
			} catch (Exception e) {
				places = null;
			}
			if (places == null) {
				places = Collections.emptyList();
			}
		}
		return places;
	}

	/** The place nearest to the point, null when there are none. */
	public static Place nearest(double lat, double lon) {
		Place best = null;
		for (Place p : all()) {
			if (best == null || distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) {
				best = p;
			}
		}
		return best;
	}

	/** Great-circle (haversine) distance in metres. */
	public static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** e.g. 辽宁省沈阳市和平区胜利南街2号 (the city is left out where it equals the province). */
	public String formatAddress() {
		return province + (city.equals(province) ? "" : city) + district + address;
	}

	/** True when the city name (with or without 市) or city code matches; an empty name matches all. */
	public boolean inCity(String name) {
		if (name == null || name.length() == 0) {
			return true;
		}
		return city.startsWith(name) || name.startsWith(city) || name.equals(citycode);
	}

	public PoiItem toPoiItem() {
		PoiItem item = new PoiItem(name, new LatLonPoint(lat, lon), name, address);
		item.setCityName(city);
		return item;
	}

	public static ArrayList<PoiItem> toPoiItems(List<Place> list) {
		ArrayList<PoiItem> items = new ArrayList<PoiItem>();
		for (Place p : list) {
			items.add(p.toPoiItem());
		}
		return items;
	}
}
