/*
 * Receives chat command-message broadcasts for AntiTheftAlarmActivty and reads the content map
 * from the command body's params. Messages with a blank m or a pt other than "9" are ignored. A cf
 * other than "0" clears the stored id and shows normal mode. Otherwise the id is stored and the c
 * value is shown as an AntiTheftBin.
 */
package com.neusoft.brillianceauto.renault.service.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.chat.CmdMessageBody;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.service.antitheft.bean.AntiTheftBin;

import java.util.Map;

class AntiTheftReceiver extends BroadcastReceiver {

	final AntiTheftAlarmActivty activity;

	AntiTheftReceiver(final AntiTheftAlarmActivty activity) {

		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// Assumes the extra "message" is present and that its body is a CmdMessageBody; otherwise
		// this line throws.
		final NEUMessage msg = intent.getParcelableExtra("message");

		final Object ext = ((CmdMessageBody) msg.getBody()).getParams().get("content");
		if (ext != null && ext instanceof Map<?, ?>) {

			String msgId = (String) ((Map<String, Object>) ext).get("m");

			if (msgId == null || "".equals(msgId.trim())) {
				return;
			}

			String pushType = (String) ((Map<String, Object>) ext).get("pt");

			if (pushType == null || !pushType.trim().equals("9")) {

				return;
			}

			String cf = (String) ((Map<String, Object>) ext).get("cf");

			if (cf == null || !"0".equals(cf)) {

				activity.messageStore.clearMessage("9");

				activity.showStatus(null);

				return;
			}

			activity.messageStore.setMessage("9", msgId);

			// c arrives as a map-like object, so it is serialized back to JSON text and then
			// parsed into the typed bin.
			final String content = JSON.toJSONString(((Map<String, Object>) ext).get("c"));

			if (content != null && !"".equals(content.trim())) {

				final AntiTheftBin bin = JSON.parseObject(content, AntiTheftBin.class);

				activity.showStatus(bin);
			}
		}

	}
}
