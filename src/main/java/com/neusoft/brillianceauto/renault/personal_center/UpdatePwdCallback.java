/*
 * Handles the HTTP request that changes the login password. onStart shows a progress dialog, which
 * both onFailure and onSuccess hide. A network failure shows a generic error, a success status
 * shows a confirmation whose OK button finishes the screen, and any other status shows the
 * server's message.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class UpdatePwdCallback extends RequestCallBack<String> {
    final UpdatePwdActivity activity;

    UpdatePwdCallback(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(this.activity.getString(R.string.network_error_prompt), this.activity.getString(R.string.btn_ok));
        LogUtils.d("【修改密码】失败... : " + msg);
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【修改密码】[请求]...");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map resultMap;
        this.activity.hideProgressDialog();
        LogUtils.d((String) responseInfo.result);
        resultMap = responseInfo.parseMapData();
        if ("success".equals(resultMap.get("status"))) {
            this.activity.showAlertDialogOk(this.activity.getString(R.string.updatepwd_success), this.activity.getString(R.string.btn_ok), new UpdatePwdSuccessListener(this));
            // Returning here keeps the server-message dialog for non-success statuses only.
            return;
        }
        // Any status other than "success", including a missing one, ends here with the server's
        // message.
        this.activity.showAlertDialogOk((String) resultMap.get("message"), this.activity.getString(R.string.btn_ok));
    }
}
