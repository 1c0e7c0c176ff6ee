/*
 * Turns the cloud service's reply to a send-to-car request into one message posted through the
 * activity. The reply is parsed as a string map that must have a non-empty status. If the server
 * sent a message, that message is shown; if not, the success text is shown for status "success"
 * and the failure text for any other status. An error callback, a reply that cannot be parsed, a
 * null map or a missing status all post the failure text.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chat.cloud.CloudOperationCallback;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class CarSendCallback implements CloudOperationCallback {
	final TripPlanningActivity activity;

	CarSendCallback(TripPlanningActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onError(String error) {
		LogUtils.d(error);

		activity.postMessage(activity.getApplication().getResources()
				.getString(R.string.service_send_to_car_fail));
	}

	@Override
	public void onProgress(int progress) {
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.d(result);

		try {
			// MapTypeReference carries the generic Map<String, String> type, so fastjson builds a
			// typed string map rather than a raw object.
			Map<String, String> map = JSON.parseObject(result,
					new MapTypeReference(CarSendCallback.this));

			if (map != null) {
				if (!TextUtils.isEmpty(map.get("status"))) {
					if ("success".equals(map.get("status"))) {
						if (!TextUtils.isEmpty(map.get("message"))) {
							activity.postMessage(map.get("message"));
						} else {
							activity.postMessage(activity.getApplication()
									.getResources()
									.getString(
											R.string.service_send_to_car_success));
						}
					} else {
						if (!TextUtils.isEmpty(map.get("message"))) {
							activity.postMessage(map.get("message"));
						} else {
							activity.postMessage(activity.getApplication()
									.getResources()
									.getString(
											R.string.service_send_to_car_fail));
						}
					}
				} else {
					activity.postMessage(activity.getApplication()
							.getResources()
							.getString(R.string.service_send_to_car_fail));
				}
			} else {
				activity.postMessage(activity.getApplication().getResources()
						.getString(R.string.service_send_to_car_fail));
			}
		} catch (Exception e) {
			activity.postMessage(activity.getApplication().getResources()
					.getString(R.string.service_send_to_car_fail));
		}

	}
}
