/*
 * Reports the outcome of submitting reminder settings through the activity's showSubmitResult.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

class ReminderSetResultCallback extends RequestCallBack<String> {

    final MaintenanceRemindersActivty activity;

    ReminderSetResultCallback(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
        // A network failure reports false directly, with no reply parsing.
        activity.showSubmitResult(false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {

            LogUtils.d(responseInfo.toString());

            boolean isSuccess = false;
            Map<String, String> result = responseInfo.parseMapData();

            if (result != null) {

                String status = result.get("status");
                String message = result.get("message");
                // Both fields must be present: status must equal "success" and message must be
                // exactly "设置成功". Any other message text counts as failure, even when the status
                // is a success.
                isSuccess = (status != null && message != null) ?
                        ("success".equals(status) && "设置成功".equals(message)) : false;

                if (isSuccess) {
                    // Clears stored messages under key "3" only on a confirmed success, before the
                    // result is shown.
                    activity.messageStore.clearMessage("3");
                }
            }

            // An exception from parseMapData or clearMessage skips this call, so in that case no
            // result is shown.
            activity.showSubmitResult(isSuccess);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
