/*
 * Turns the cloud reply to a send-to-car request into a message for the user. On success, the
 * reply is parsed as a flat JSON string map. A status of "success" shows the server's message or
 * the default success text. Any other non-empty status shows the server's message or the default
 * failure text. A null map, an empty status, a parse exception or an error callback all show the
 * failure text.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chat.cloud.CloudOperationCallback;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

/**
 * 下发到车机的结果回调类。
 *
 */
class SendToCarCallback implements CloudOperationCallback {

	final MaintenanceAppointmentActivity activity;

	SendToCarCallback(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		LogUtils.d(message);
		Map<String, String> result = null;
		try {
			// The type reference keeps the generic Map<String, String> type for fastjson.
			result = JSON.parseObject(message,
					new StatusMapTypeReference(this));

			if (result != null) {
				if (!TextUtils.isEmpty(result
						.get("status"))) {
					if ("success".equals(result
							.get("status"))) {
						if (!TextUtils.isEmpty(result
								.get("message"))) {
							// In both the success and failure branches, a non-empty server message
							// takes precedence over the local default text.
							MaintenanceAppointmentActivity.showMessage(activity, result
									.get("message"));
						} else {
							MaintenanceAppointmentActivity.showMessage(activity,
									activity.getApplication().getResources()
											.getString(
													R.string.service_send_to_car_success));
						}

					} else {
						if (!TextUtils.isEmpty(result
								.get("message"))) {
							MaintenanceAppointmentActivity.showMessage(activity, result
									.get("message"));
						} else {
							MaintenanceAppointmentActivity.showMessage(activity,
									activity.getApplication().getResources()
											.getString(
													R.string.service_send_to_car_fail));
						}
					}

				} else {
					MaintenanceAppointmentActivity.showMessage(activity, activity
							.getApplication().getResources()
							.getString(R.string.service_send_to_car_fail));
				}
			} else {
				MaintenanceAppointmentActivity.showMessage(activity, activity.getApplication()
						.getResources()
						.getString(R.string.service_send_to_car_fail));
			}

		} catch (Exception e) {
			// json解析异常
			MaintenanceAppointmentActivity.showMessage(activity, activity.getApplication()
					.getResources()
					.getString(R.string.service_send_to_car_fail));
		}
	}

	@Override
	public void onError(String message) {
		LogUtils.d(message);
		MaintenanceAppointmentActivity.showMessage(activity, activity.getApplication()
				.getResources()
				.getString(R.string.service_send_to_car_fail));

	}

	/**
	 * Progress updates are ignored.
	 */
	@Override
	public void onProgress(int progress) {

	}

}
