/*
 * Handles a tap on a nearby-place row. It moves the check mark to the tapped row, stops
 * camera-follow, animates the map to the place and stores it as the activity's target. zoomLevel
 * holds the index of the selected row.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.neusoft.brillianceauto.renault.R;

class PoiItemClickListener implements AdapterView.OnItemClickListener {

    final MapActivity activity;

    PoiItemClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the already selected row does nothing.
        if (activity.zoomLevel != position) {
            activity.poiAdapter.setSelection(position);
            // getChildAt takes an index among the visible rows, so the list position is offset by
            // the first visible one. For example, selection 5 with first visible 3 gives child 2;
            // an off-screen row returns null and is skipped.
            View listItem = activity.poiListView
                    .getChildAt(activity.zoomLevel - activity.poiListView.getFirstVisiblePosition());
            if (listItem != null) {
                ImageView mark = (ImageView) listItem
                        .findViewById(R.id.adapter_amap_location_checked);
                mark.setVisibility(View.GONE);
            }
            activity.zoomLevel = position;
            // Cleared before animating so the camera move does not trigger CameraChangeListener's
            // list reset and new search.
            activity.followEnabled = false;
            PoiItem poiItem = activity.poiItems.get(activity.zoomLevel);
            CameraUpdate camera = CameraUpdateFactory
                    .newLatLngZoom(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem
                            .getLatLonPoint().getLongitude()), 17);
            activity.aMap.animateCamera(camera);
            activity.currentPoi = poiItem;
            activity.targetLatitude = poiItem.getLatLonPoint().getLatitude();
            activity.targetLongitude = poiItem.getLatLonPoint().getLongitude();
            activity.targetAddress = poiItem.getSnippet();
            ImageView mark = (ImageView) view
                    .findViewById(R.id.adapter_amap_location_checked);
            mark.setVisibility(View.VISIBLE);
        }
    }
}
