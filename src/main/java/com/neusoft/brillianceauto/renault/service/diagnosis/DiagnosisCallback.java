/*
 * Handles the reply to the diagnosis POST and drives the activity's state. A failure, or any
 * exception while parsing, leads to updateState(2). A reply that arrives after the user stopped
 * the run leads to updateState(1), and a parsed reply leads to updateState(0), which starts the
 * row-by-row display. On success the reply's message field is itself JSON whose list object maps
 * each check name to its status string. These pairs are copied into the activity's diagnosisData
 * as two parallel lists, in the map's iteration order.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Map;

class DiagnosisCallback extends RequestCallBack<String> {
	final RemoteDiagnosisActivity activity;
	
	DiagnosisCallback(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.d(msg);
		activity.updateState(2);

	}

	@Override
	public void onStart() {
		if (activity.animation != null) {
			activity.animation.start();
		}
		activity.cancelButton.setVisibility(View.VISIBLE);
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d(responseInfo.toString());
		try {
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
			// stopRequested is set by updateState(1) when the user confirms a stop, so a reply
			// arriving afterwards is discarded and the flag is reset for the next run.
			if (activity.stopRequested) {
				// 终止状态，已被用户停止
				activity.stopRequested = false;
				activity.updateState(1);
			} else {
				Map<String, String> map = responseInfo
						.parseMapData(new DiagnosisStatusTypeReference(this));

				String status = map.get("status");
				if (status != null && status.equals("success")) {
					JSONObject jsonObject = JSON.parseObject(map
							.get("message"));
					Map<String, Object> dataMap = (Map<String, Object>) JSON
							.parse(String.valueOf(jsonObject.get("list")));

					// Existing lists are cleared and reused; after a non-success reply they were
					// set to null and are rebuilt here.
					if (activity.diagnosisData.getDiagnosis() == null) {
						activity.diagnosisData.setDiagnosis(new ArrayList<String>());
					} else {
						activity.diagnosisData.getDiagnosis().clear();
					}

					if (activity.diagnosisData.getDiagnosisStatus() == null) {
						activity.diagnosisData
								.setDiagnosisStatus(new ArrayList<Short>());
					} else {
						activity.diagnosisData.getDiagnosisStatus()
								.clear();
					}
					for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
						activity.diagnosisData.getDiagnosis().add(
								entry.getKey());
						// Each value must be a string such as "1", which parses to 1; a
						// non-numeric string, or a JSON number that fails the String cast, ends in
						// the catch and state 2.
						activity.diagnosisData.getDiagnosisStatus()
								.add(Short.valueOf((String) entry.getValue()));
					}
				} else {
					activity.diagnosisData.setDiagnosis(null);
					activity.diagnosisData.setDiagnosisStatus(null);
					String message = map.get("message");
					if (message != null && !"".equals(message)) {
						activity.showToask(message);
					}

				}
				// Also reached after a non-success reply, where the diagnosis list is null;
				// updateState then throws and the catch shows state 2.
				activity.updateState(0);
			}

		} catch (Exception e) {
			activity.updateState(2);
		}
	}

}
