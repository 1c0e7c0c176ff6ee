/*
 * Handles the HTTP request for the latest service message on the offline navigation screen.
 * onStart shows the progress dialog, and onFailure hides it and logs the error. onSuccess parses
 * the reply into a ServiceMessageListBin; when the first message is a type-11 push whose route
 * points parse, it stores the message text and shows the mode-change button. Any other outcome,
 * including an exception while parsing, falls back to refreshRoute.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageContentBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageListBin;

class OutLineRequestCallback extends RequestCallBack<String> {

	final OutLineNaviActivity activity;

	OutLineRequestCallback(OutLineNaviActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgressDialog();

		LogUtils.d(msg);
	}

	@Override
	public void onStart() {
		activity.showProgressDialog();

		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d(responseInfo.toString());

		boolean sucess = false;

		try {
			ServiceMessageListBin msgList = responseInfo
					.parseCustomData(ServiceMessageListBin.class);
			String status = msgList.status;

			if (status != null && status.equals("success")) {
				if (msgList.message != null) {
					// Only the first entry is checked; an empty list throws here, and the catch
					// leads to the route refresh.
					ServiceMessageBin msg = msgList.message.get(0);

					if (msg != null) {
						ServiceMessageContentBin content = msg.content;

						if (content != null && content.pt != null
								&& content.pt.trim().equals("11")) {
							if (content.p != null) {
								if (activity.parseRoutePoints(content.p)) {
									sucess = true;

									activity.messageService.setMessage("11",
											content.m.trim());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (sucess) {
			activity.changeModeButton.setVisibility(View.VISIBLE);
		} else {
			activity.refreshRoute();
		}
	}
}
