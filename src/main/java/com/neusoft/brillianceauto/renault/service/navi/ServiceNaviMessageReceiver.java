/*
 * Handles pushed command messages on the navigation service screen. From the body's "content" map
 * it accepts only a non-blank "m" text whose "pt" push type trims to 11. An accepted message is
 * stored in the message service under type 11, and the layout is then animated with true. Unlike
 * the offline receiver, this receiver parses no route points.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.CmdMessageBody;
import com.chat.NEUMessage;

import java.util.Map;

class ServiceNaviMessageReceiver extends BroadcastReceiver {
	final ServiceNaviActivity activity;

	ServiceNaviMessageReceiver(ServiceNaviActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		NEUMessage msg = (NEUMessage) intent
				.getParcelableExtra("message");
		CmdMessageBody body = (CmdMessageBody) msg.getBody();
		Object content = body.getParams().get(
				"content");
		boolean sucess = false;

		if (content != null && content instanceof Map<?, ?>) {
			Map<?, ?> map = (Map<?, ?>) content;
			String message = (String) map.get("m");

			if (message != null && !"".equals(message.trim())) {
				String pushType = (String) map.get("pt");

				if (pushType != null && pushType.trim().equals("11")) {
					sucess = true;

					activity.messageService.setMessage("11", message);
				}
			}
		}

		// Other pushes (alarms, reminders) leave the prompt as it is.
		if (sucess) {
			activity.animateLayout(true);
		}
	}
}
