/*
 * Handles chat command broadcasts that carry a content map and updates the open airbag screen with
 * the same rules as the query callback. A message needs a non-blank m and a pt of "8". A cf of "0"
 * saves m as the stored id and shows c, while any other cf clears the stored id and shows the
 * normal layout.
 */
package com.neusoft.brillianceauto.renault.service.airbags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.chat.CmdMessageBody;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.service.airbags.bean.AirBagsMessageBin;

import java.util.Map;

class AirbagsMessageReceiver extends BroadcastReceiver {
	final AirbagsAlarmActivty activity;

	AirbagsMessageReceiver(AirbagsAlarmActivty a) {
		activity = a;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onReceive(Context context, Intent intent) {

		NEUMessage message = intent.getParcelableExtra("message");
		CmdMessageBody body = (CmdMessageBody) message.getBody();

		Map<String, Object> values = body.getParams();
		Object contentValue = values.get("content");
		if (contentValue != null) {
			// Content that is not a map is ignored.
			if (contentValue instanceof Map) {
				String messageId = (String) ((Map<String, String>) contentValue)
						.get("m");
				if (messageId == null || "".equals(messageId.trim())) {
					return;
				}
				String pt = ((Map<String, String>) contentValue).get("pt");
				if (pt != null && pt.trim().equals("8")) {
					String cf = ((Map<String, String>) contentValue).get("cf");
					if (cf != null && "0".equals(cf)) {

						activity.messageStore.setMessage("8", messageId);

						// The c value arrives as a parsed object, so it is serialized back to JSON
						// and then parsed into the bean.
						String json = JSON.toJSONString(((Map<?, ?>) contentValue)
								.get("c"));

						if (json != null && !"".equals(json.trim())) {
							AirBagsMessageBin bin = JSON.parseObject(json,
									AirBagsMessageBin.class);
							activity.showAirbagsMessage(bin);
						}
					} else {
						activity.messageStore.clearMessage("8");
						activity.showAirbagsMessage(null);
					}
				}
			}
		}

	}
}
