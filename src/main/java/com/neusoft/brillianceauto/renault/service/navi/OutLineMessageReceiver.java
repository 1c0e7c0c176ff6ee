/*
 * Handles pushed command messages on the offline navigation screen. From the body's "content" map
 * it acts only when the "m" text is non-blank, the "pt" push type trims to 11 and the "p" field is
 * non-blank. The "p" value then goes to parseRoutePoints, and only when that returns true is the
 * "m" text stored in the message service under type 11.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.CmdMessageBody;
import com.chat.NEUMessage;

import java.util.Map;

class OutLineMessageReceiver extends BroadcastReceiver {
	final OutLineNaviActivity activity;

	OutLineMessageReceiver(OutLineNaviActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		NEUMessage msg = (NEUMessage) intent
				.getParcelableExtra("message");
		CmdMessageBody body = (CmdMessageBody) msg.getBody();
		Object content = body.getParams().get(
				"content");

		if (content != null && content instanceof Map<?, ?>) {
			Map<?, ?> map = (Map<?, ?>) content;
			String message = (String) map.get("m");

			if (message != null && !"".equals(message.trim())) {
				String pushType = (String) map.get("pt");

				if (pushType != null && pushType.trim().equals("11")) {
					String p = (String) map.get("p");

					if (p != null && !"".equals(p.trim())) {
						if (activity.parseRoutePoints(p)) {
							activity.messageService.setMessage("11",
									message);
						}
					}
				}
			}
		}
	}
}
