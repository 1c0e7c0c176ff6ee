/*
 * Handles the HTTP request sent from UpdateSPwdActivity to change a password. onStart shows a
 * progress dialog that both onFailure and onSuccess hide. A network failure shows a generic error,
 * a success status shows the updatepwd_success text with an OK button that finishes the screen,
 * and any other status shows the server's message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class UpdateSPwdCallback extends RequestCallBack<String> {
    final UpdateSPwdActivity activity;

    UpdateSPwdCallback(UpdateSPwdActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(this.activity.getString(R.string.network_error_prompt), this.activity.getString(R.string.btn_ok));
        LogUtils.d("【修改安防密码】失败... : " + msg);
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【修改安防密码】[请求]...");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map resultMap;
        this.activity.hideProgressDialog();
        LogUtils.d((String) responseInfo.result);
        resultMap = responseInfo.parseMapData();
        if ("success".equals(resultMap.get("status"))) {
            this.activity.showAlertDialogOk(this.activity.getString(R.string.updatepwd_success), this.activity.getString(R.string.btn_ok), new UpdateSPwdSuccessListener(this));
            // Returning here keeps the server-message dialog for non-success statuses only.
            return;
        }
        // A missing status also lands here, showing whatever message the response carries.
        this.activity.showAlertDialogOk((String) resultMap.get("message"), this.activity.getString(R.string.btn_ok));
    }
}
