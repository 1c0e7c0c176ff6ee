/*
 * Appends a nearby-place search's results to MapActivity.poiItems, resets the selection to the
 * first item through zoomLevel, sets searching and refreshes the list.
 */
package com.neusoft.brillianceauto.renault.map;

import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

class MapPoiSearchListener implements OnPoiSearchListener {

    final MapActivity activity;

    MapPoiSearchListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onPoiSearched(PoiResult result, int resultCode) {
        if (result != null && result.getPois() != null) {
            activity.poiItems.addAll(result.getPois());
        }
        // This runs even when the result is null or holds no places, so the list is refreshed
        // either way.
        activity.zoomLevel = 0;
        activity.searching = true;
        activity.refreshPoiList();
    }

    public void onPoiItemDetailSearched(PoiItemDetail item, int resultcode) {
    }
}
