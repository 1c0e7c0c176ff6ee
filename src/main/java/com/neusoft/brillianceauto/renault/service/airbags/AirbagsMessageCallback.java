/*
 * Turns the server reply to the stored-message query into the airbag screen state. The progress
 * dialog is shown on start and hidden on both outcomes; failure falls back to the normal layout.
 * On success only the first message is read. If its cf is "0" and its pt is "8", its m is saved as
 * the stored id and its c payload is shown. Any other cf clears the stored id.
 */
package com.neusoft.brillianceauto.renault.service.airbags;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageContentBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageListBin;
import com.neusoft.brillianceauto.renault.service.airbags.bean.AirBagsMessageBin;

class AirbagsMessageCallback extends RequestCallBack<String> {
	final AirbagsAlarmActivty activity;

	AirbagsMessageCallback(AirbagsAlarmActivty a) {
		this.activity = a;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgressDialog();
		LogUtils.d(msg);
		activity.showAirbagsMessage(null);
	}

	@Override
	public void onStart() {
		activity.showProgressDialog();
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideProgressDialog();
		LogUtils.d(responseInfo.toString());
		try {
			// The normal layout is set before parsing, so each early return and any caught
			// exception leave the screen in the no-alarm state.
			activity.warningLayout.setVisibility(View.GONE);
			activity.normalLayout.setVisibility(View.VISIBLE);
			ServiceMessageListBin listBin = responseInfo
					.parseCustomData(ServiceMessageListBin.class);
			String status = listBin.status;
			if (status == null || !status.equals("success")) {
				return;
			}
			if (listBin.message == null)
				return;
			ServiceMessageBin bin = listBin.message.get(0);
			if (bin == null)
				return;
			ServiceMessageContentBin content = bin.content;
			if (content == null)
				return;
			String cf = content.cf;
			// A cf of "0" with any other pt changes nothing beyond the reset above.
			if (cf != null && "0".equals(cf)) {
				if (content.pt.trim().equals("8")) {
					activity.messageStore.setMessage("8",
							content.m.trim());
					AirBagsMessageBin airbagsBin = JSON.parseObject(
							content.c, AirBagsMessageBin.class);
					activity.showAirbagsMessage(airbagsBin);
				}
			} else {
				activity.messageStore.clearMessage("8");
				activity.showAirbagsMessage(null);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
