/*
 * Links map camera movement to MapActivity's nearby-place list, but only while followEnabled is
 * set. While the camera moves, the list is emptied and a refresh view is shown in its place. When
 * the move ends, the new centre becomes the target, its address is requested, and an asynchronous
 * place search around it is started. MapPoiSearchListener then adds that search's results back to
 * the list.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;

class CameraChangeListener implements OnCameraChangeListener {

    final MapActivity activity;

    CameraChangeListener(MapActivity activity) {
        this.activity = activity;
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        if (activity.followEnabled) {
            activity.centerLatLng = cameraPosition.target;

            activity.lastLatLng = cameraPosition.target;
            activity.targetLatitude = activity.lastLatLng.latitude;
            activity.targetLongitude = activity.lastLatLng.longitude;

            LatLonPoint latLonPoint = new LatLonPoint(activity.lastLatLng.latitude,
                    activity.lastLatLng.longitude);
            activity.getAddress(latLonPoint);

            // The search uses a radius of 1000 around the new centre, and a fresh result listener
            // is attached before each search.
            activity.poiSearch.setBound(new SearchBound(latLonPoint, 1000));
            activity.poiSearch.setOnPoiSearchListener(new MapPoiSearchListener(activity));
            activity.poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
        if (activity.followEnabled) {
            activity.poiItems.clear();
            if (activity.poiAdapter != null) {
                activity.poiAdapter.notifyDataSetChanged();
            }
            activity.refreshView.setVisibility(View.VISIBLE);
            activity.poiListView.setVisibility(View.GONE);
        }
    }
}
