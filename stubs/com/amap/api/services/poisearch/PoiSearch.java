package com.amap.api.services.poisearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Place;

/**
 * Stand-in for the AMap search SDK's PoiSearch: searches the places file. A place matches when its
 * name or full address (Place.formatAddress) contains the keyword (an empty keyword matches all);
 * with a bound it must lie within the radius (nearest first), otherwise in the query's city. The
 * page is delivered on the main thread with rCode 0; without a query the rCode is 1.
 */
public class PoiSearch {

	public static class Query {
		final String keyword, city;
		int pageSize = 20, pageNum;

		/** The places have no categories, so the category does not narrow the search. */
		public Query(String keyword, String category, String city) {
			this.keyword = keyword == null ? "" : keyword;
			this.city = city;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		/** Pages 0 and 1 both mean the first page. */
		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}
	}

	public static class SearchBound {
		final LatLonPoint center;
		final int radius;

		public SearchBound(LatLonPoint center, int radiusInMeters) {
			this.center = center;
			this.radius = radiusInMeters;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	private Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final OnPoiSearchListener l = listener;
		final Query q = query;
		final SearchBound b = bound;
		final PoiResult result = q == null ? null : new PoiResult(q, search(q, b));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (l != null) {
					l.onPoiSearched(result, result == null ? 1 : 0);
				}
			}
		});
	}

	private static List<Place> search(Query q, final SearchBound b) {
		List<Place> found = new ArrayList<Place>();
		for (Place p : Place.all()) {
			boolean match = p.name.contains(q.keyword) || p.formatAddress().contains(q.keyword);
			if (match && (b != null ? distance(b, p) <= b.radius : p.inCity(q.city))) {
				found.add(p);
			}
		}
		if (b != null) {
			Collections.sort(found, new Comparator<Place>() {
				public int compare(Place x, Place y) {
					return Double.compare(distance(b, x), distance(b, y));
				}
			});
		}
		int from = Math.max(q.pageNum - 1, 0) * q.pageSize;
		return found.subList(Math.min(from, found.size()), Math.min(from + q.pageSize, found.size()));
	}

	private static double distance(SearchBound b, Place p) {
		return Place.distance(b.center.getLatitude(), b.center.getLongitude(), p.lat, p.lon);
	}
}
