/*
 * Handles the HTTP request that submits a suggestion. onStart shows a progress dialog and every
 * outcome hides it first. A network failure shows a generic error; a success status with a
 * non-empty message shows that message in a dialog whose OK button closes the screen; a
 * non-success status shows the server's message; a parse failure shows a request-error prompt.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class SuggestionsSubmitCallback extends RequestCallBack<String> {
    final SuggestionsActivity activity;

    SuggestionsSubmitCallback(SuggestionsActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(this.activity.getString(R.string.network_error_prompt), this.activity.getString(R.string.btn_ok));
        LogUtils.d("【建议上报】失败... : " + msg);
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【建议上报】[请求]...");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map resultMap;
        this.activity.hideProgressDialog();
        LogUtils.d((String) responseInfo.result);
        try {
            resultMap = responseInfo.parseMapData();
            if ("success".equals(resultMap.get("status"))) {
                // With a success status but an empty or absent message no dialog appears, so the
                // activity stays open.
                if (resultMap.containsKey("message") && !TextUtils.isEmpty((CharSequence) resultMap.get("message"))) {
                    this.activity.showAlertDialogOk((String) resultMap.get("message"), this.activity.getString(R.string.btn_ok), new SuggestionsSubmitDialogListener(this));
                }
            } else {
                LogUtils.d("【建议上报】[失败]..." + ((String) resultMap.get("message")));
                // The message is passed exactly as returned; if the key is absent that value is
                // null.
                this.activity.showAlertDialogOk((String) resultMap.get("message"), this.activity.getString(R.string.btn_ok));
            }
        } catch (Exception e) {
            LogUtils.e("【建议上报】失败... : ", e);
            this.activity.showAlertDialogOk(this.activity.getString(R.string.request_error_prompt), this.activity.getString(R.string.btn_ok));
        }
    }
}
