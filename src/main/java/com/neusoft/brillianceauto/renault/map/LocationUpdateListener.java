/*
 * Moves the user's own dot and avatar markers on RtMapActivity to each successful map location
 * fix. It also recentres the camera at zoom 16 and hands the coordinates on to the activity's
 * startLocation.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;

/**
 * 地图定位监听器
 */
class LocationUpdateListener implements AMapLocationListener {

	final RtMapActivity activity;

	LocationUpdateListener(RtMapActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed fix is ignored. Otherwise both own markers and the camera move to it, and
        // location state becomes 1.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            activity.pointMarker.setPosition(new LatLng(aMapLocation
                    .getLatitude(), aMapLocation.getLongitude()));
            // The avatar layout is inflated again for each fix, filled with the logged-in user's
            // icon, then turned into a bitmap for the avatar marker.
            final View userHead = activity.getLayoutInflater().inflate(
                    R.layout.map_header_item, null);
            AvatarUtils.showUserAvatar((ImageView) userHead
                    .findViewById(R.id.iv_avatar), CustomApplication.getUserInfo().getIcon());
            activity.avatarMarker.setPosition(new LatLng(aMapLocation
                    .getLatitude(), aMapLocation.getLongitude()));
            activity.avatarMarker.setIcon(BitmapDescriptorFactory
                    .fromView(userHead));
            // Two separate camera moves run: recentre first, then zoom to 16, so each fix also
            // resets any zoom the user chose.
            activity.aMap
                    .moveCamera(CameraUpdateFactory
                            .changeLatLng(new LatLng(aMapLocation.getLatitude(),
                                    aMapLocation.getLongitude())));
            activity.aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
            // The current camera bearing is passed on as the my-location rotation angle.
            float beariing = activity.aMap.getCameraPosition().bearing;
            activity.aMap.setMyLocationRotateAngle(beariing);
            activity.startLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            activity.locationState = 1;
        }
    }
}
