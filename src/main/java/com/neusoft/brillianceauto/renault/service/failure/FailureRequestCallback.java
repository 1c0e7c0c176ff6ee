/*
 * Handles the reply to the failure message query started by loadFailures and drives the progress
 * dialog around it. The normal layout is the fallback for a failed request, a reply of an
 * unexpected shape and an exception during parsing. Only a well-formed message of type "2"
 * switches the screen to the warning view, through showFailureInfo.
 */
package com.neusoft.brillianceauto.renault.service.failure;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageContentBin;
import com.neusoft.brillianceauto.renault.service.Bin.ServiceMessageListBin;
import com.neusoft.brillianceauto.renault.service.failure.bean.FailureBin;

class FailureRequestCallback extends RequestCallBack<String> {

    final FailureReminderActivty activity;

    FailureRequestCallback(FailureReminderActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideProgressDialog();
        LogUtils.d(msg);
        activity.warningLayout.setVisibility(View.GONE);
        activity.normalLayout.setVisibility(View.VISIBLE);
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
            // The normal layout is set before parsing, so any early return or thrown exception
            // leaves it showing.
            activity.warningLayout.setVisibility(View.GONE);
            activity.normalLayout.setVisibility(View.VISIBLE);
            ServiceMessageListBin list = responseInfo.parseCustomData(ServiceMessageListBin.class);
            String status = list.status;
            if (status != null && status.equals("success") && list.message != null) {
                // Only the first message in the list is used; an empty list throws here, and the
                // catch below absorbs it.
                ServiceMessageBin bin = list.message.get(0);
                if (bin != null) {
                    ServiceMessageContentBin content = bin.content;
                    if (content != null && content.c != null && content.m != null && content.pt != null
                            && content.pt.trim().equals("2")) {
                        // The id is saved again in trimmed form. Here "c" is already JSON text, so
                        // it is parsed straight into FailureBin.
                        activity.messageStore.setMessage("2", content.m.trim());
                        FailureBin fb = JSON.parseObject(content.c, FailureBin.class);
                        activity.showFailureInfo(fb);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
