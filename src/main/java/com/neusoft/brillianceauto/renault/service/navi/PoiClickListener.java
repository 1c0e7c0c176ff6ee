/*
 * Handles clicks on the two buttons of a POI result row, taking the row position from the view tag
 * and the item from the activity's resultAdapter. The location button sets the POI as destination
 * and refreshes the route. When voice is enabled, the link button sets the destination and opens
 * the chat-room picker; otherwise it shows an alert whose OK button leads to the privacy screen.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.CreatChatRoomActivity;

/**
 * POI点击监听
 */
class PoiClickListener implements View.OnClickListener {
	final TripPlanningActivity activity;

	PoiClickListener(TripPlanningActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.link:

			int position = (Integer) v.getTag(R.id.navi_search_position);
			PoiItem item = (PoiItem) activity.resultAdapter.getItem(position);

			if (item != null) {
				if (activity.voiceEnabled) {
					activity.setDestination(item, false);

					// Request code 1 and the selectType extra of 1 mark this launch when its
					// result comes back.
					activity.startActivityForResult(new Intent(
							activity, CreatChatRoomActivity.class).putExtra(
							"selectType", 1), 1);
				} else {
					activity.showAlertDialog(
							activity
									.getString(R.string.message_ban_shared_location),
							activity.getString(R.string.btn_ok),
							activity.getString(R.string.btn_cancel),
							new PrivacyDialogListener(this),
							new CancelDialogListener(this));
				}
			}

			break;

		case R.id.location:

			position = (Integer) v.getTag(R.id.navi_search_position);
			item = (PoiItem) activity.resultAdapter.getItem(position);

			if (item != null) {
				activity.setDestination(item, true);

				activity.refreshRoute();
			}

			break;
		}
	}
}
