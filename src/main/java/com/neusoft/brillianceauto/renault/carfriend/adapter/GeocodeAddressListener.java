/*
 * Receives the result of a reverse geocode for a location message. It shows the formatted address
 * in the row, stores the address in the message's location body and saves the message through the
 * chat manager. Forward geocode results are ignored.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chat.LocationMessageBody;
import com.chat.NEUChatManager;
import com.chat.NEUMessage;
import com.chat.exceptions.EaseMobException;
import com.neusoft.brillianceauto.renault.core.common.TextTruncateUtils;

class GeocodeAddressListener implements OnGeocodeSearchListener {
	NEUMessage message;
	TextView addressView;
	final MessageListAdapter adapter;

	public GeocodeAddressListener(MessageListAdapter adapter, TextView addressView, NEUMessage message) {
		this.adapter = adapter;
		this.addressView = addressView;
		this.message = message;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only result code 0 is handled; any other code, or a null result, address or formatted
		// address, leaves both the view and the message untouched.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null&& result.getRegeocodeAddress().getFormatAddress() != null) {
				String addressStr = result.getRegeocodeAddress().getFormatAddress();
				// The view gets the text cut by subStringCN with limit 30, while the full address
				// string is what is stored in the message.
				addressView.setText(TextTruncateUtils.subStringCN(addressStr, 30));
				// The cast assumes the message body is a LocationMessageBody.
				LocationMessageBody locBody = (LocationMessageBody) message.getBody();
				locBody.setAddress(addressStr);
				try {
					NEUChatManager.getInstance().updMessage(message);
				} catch (EaseMobException e) {
					// A failed save is only logged; the view already shows the address.
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}
}
