/*
 * Turns camera-follow back on when the map centre is no longer the last searched point.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

class SearchHereClickListener implements View.OnClickListener {

    final MapActivity activity;

    SearchHereClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This compares references, not coordinates.
        if (activity.lastLatLng != activity.centerLatLng) {
            activity.followEnabled = true;
        }
    }
}
