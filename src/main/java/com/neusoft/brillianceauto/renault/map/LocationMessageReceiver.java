/*
 * Shows chat peers' live locations on RtMapActivity's map from received location messages. A
 * message is kept only if its recipient (when chatType is 2) or its sender (otherwise) equals
 * peerUsername. markersByUser maps each sender to a pair, with the dot marker at index 0 and the
 * avatar marker at index 1. A body of type "43" from a known sender removes the pair, and any
 * other message moves the pair or creates it.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chat.NEUMessage;
import com.chat.RtLocationMessageBody;
import com.chat.exceptions.EaseMobException;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;

class LocationMessageReceiver extends BroadcastReceiver {

	final RtMapActivity activity;

	LocationMessageReceiver(RtMapActivity activity) {
		this.activity = activity;
	}

    // 收到定位消息
	@Override
	public void onReceive(Context context, Intent intent) {

		NEUMessage message = intent.getParcelableExtra("message");
		String avatar = "";
		String from = "";
		String to = "";

        // A failure while reading the avatar attribute also skips reading from and to, because all
        // three share one try block.
        try {
            avatar = message.getStringAttribute("useravatar");
            from = message.getFrom();
            to = message.getTo();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        RtLocationMessageBody rtLocationMessageBody = (RtLocationMessageBody) message.getBody();
        if (activity.chatType == 2) {
            if (!to.equals(activity.peerUsername)) {
                return ;
            }
        } else {
            if (!from.equals(activity.peerUsername)) {
                return ;
            }
        }
        
        // Removal needs both the type match and an existing entry, so a "43" message from an
        // unknown sender falls to the else branch and gets markers.
        if (rtLocationMessageBody.getType().equals("43") && activity.markersByUser.containsKey(from)
        ) {
            Marker point = activity.markersByUser.get(from).get(0);
            Marker avatarMarker = activity.markersByUser.get(from).get(1);
            point.remove();
            avatarMarker.remove();
            activity.markersByUser.remove(message.getFrom());
        } else{

            // Inflated for each message and rendered to a bitmap for the avatar marker below.
            final View userHead = activity.getLayoutInflater().inflate(
                    R.layout.map_header_item, null);
            ImageView iv_avatar = (ImageView) userHead.findViewById(R.id.iv_avatar);
            UserInfoModule userInfo = new UserInfoModule();
            double latitude = rtLocationMessageBody.getLatitude();
            double longitude = rtLocationMessageBody.getLongitude();
            userInfo.setIcon(avatar);
            AvatarUtils.showUserAvatar(iv_avatar, avatar);

            LatLng position = new LatLng(latitude, longitude);
            Marker pointMarker = null;
            Marker avatarMarker = null;
            // For an existing pair, both markers move to the new position.
            if (activity.markersByUser.containsKey(from)){
                pointMarker = activity.markersByUser.get(from).get(0);
                avatarMarker = activity.markersByUser.get(from).get(1);
                pointMarker.setPosition(position);
                avatarMarker.setPosition(position);
            } else{
                // The dot is centred on the point (anchor 0.5, 0.5), and the avatar is anchored at
                // its bottom centre (0.5, 1.0) so it sits above the dot.
                MarkerOptions markerOption01 = new MarkerOptions();
                markerOption01.position(position);
                markerOption01.anchor(0.5f, 0.5f);
                pointMarker = activity.aMap.addMarker(markerOption01);
                List<Marker> itemList = new ArrayList<Marker>();
                avatarMarker = activity.aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f));
                avatarMarker.setPosition(position);
                itemList.add(pointMarker);
                itemList.add(avatarMarker);
                activity.markersByUser.put(from, itemList);
            }
            // Icons are set on both paths, so a changed avatar in a later message is shown.
            pointMarker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_green_location_small));
            avatarMarker.setIcon(BitmapDescriptorFactory.fromView(userHead));
        }
	}
}
