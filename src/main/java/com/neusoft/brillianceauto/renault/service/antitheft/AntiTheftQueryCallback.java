/*
 * Reply handler for the message/query request made by AntiTheftAlarmActivty. It shows the progress
 * dialog on start and hides it on either outcome, with failure falling back to normal mode. On
 * success it reads only the first message in the list. A cf of "0" with pt "9" stores the message
 * id under "9" and shows the parsed anti-theft content. Any other cf shows normal mode and clears
 * the stored id.
 */
package com.neusoft.brillianceauto.renault.service.antitheft;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageContentBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageListBin;
import com.neusoft.brillianceauto.renault.service.antitheft.bean.AntiTheftBin;

class AntiTheftQueryCallback extends RequestCallBack<String> {

	final AntiTheftAlarmActivty activity;

	AntiTheftQueryCallback(final AntiTheftAlarmActivty activity) {

		this.activity = activity;
	}

	@Override
	public void onFailure(final HttpException error, final String msg) {

		activity.hideProgressDialog();

		LogUtils.d(msg);

		activity.showWarningState(false);

	}

	@Override
	public void onStart() {

		activity.showProgressDialog();

		super.onStart();
	}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {

		activity.hideProgressDialog();

		LogUtils.d(responseInfo.toString());

		try {

			// Normal mode is set first, so any path below that does not reach showStatus,
			// including thrown exceptions, leaves the screen in normal mode.
			activity.showWarningState(false);

			final ServiceMessageListBin listBin = responseInfo.parseCustomData(ServiceMessageListBin.class);

			if (listBin.status != null && listBin.status.equals("success") && listBin.message != null) {

				// An empty list throws here, as does a null listBin on the line above, and the
				// catch at the end absorbs the exception.
				final ServiceMessageBin bin = listBin.message.get(0);

				if (bin != null && bin.content != null) {

					ServiceMessageContentBin content = bin.content;

					if (content.cf != null && "0".equals(content.cf)) {

						// When cf is "0" but pt is not "9", nothing further happens and the normal
						// mode set above stays; a null pt throws into the catch.
						if (content.pt.trim().equals("9")) {

							activity.messageStore.setMessage("9", content.m.trim());

							AntiTheftBin antiTheftBin = JSON.parseObject(content.c, AntiTheftBin.class);

							activity.showStatus(antiTheftBin);
						}

					} else {

						activity.showWarningState(false);

						activity.messageStore.clearMessage("9");
					}
				}

			} 

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
