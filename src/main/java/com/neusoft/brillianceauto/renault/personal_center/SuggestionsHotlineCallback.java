/*
 * Handles the HTTP request that fetches the service hotline shown on the suggestions screen.
 * onStart shows a progress dialog, and every outcome hides it first. A network failure shows a
 * generic error. A success response whose message field holds a JSON object with a non-empty
 * hotLine fills hotlineNumber and reveals hotlineLayout. A non-success status shows the server's
 * message, and a parse failure shows a request-error prompt.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class SuggestionsHotlineCallback extends RequestCallBack<String> {
    final SuggestionsActivity activity;

    SuggestionsHotlineCallback(SuggestionsActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(this.activity.getString(R.string.network_error_prompt), this.activity.getString(R.string.btn_ok));
        LogUtils.d("【获取服务热线号码】失败... : " + msg);
    }

    public void onStart() {
        super.onStart();
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【获取服务热线号码】[请求]...");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map resultMap;
        this.activity.hideProgressDialog();
        LogUtils.d((String) responseInfo.result);
        try {
            resultMap = responseInfo.parseMapData();
            if ("success".equals(resultMap.get("status"))) {
                String hotline;
                // The message field is itself a JSON string, parsed a second time; a success with
                // a missing or empty message, no hotLine key, or an empty hotLine leaves the
                // hotline layout as it was and shows nothing.
                if (resultMap.containsKey("message") && !TextUtils.isEmpty((CharSequence) resultMap.get("message"))) {
                    resultMap = (Map) JSON.parseObject((String) resultMap.get("message"), new HotlineTypeReference(this));
                    if (resultMap.containsKey("hotLine")) {
                        hotline = (String) resultMap.get("hotLine");
                        if (!TextUtils.isEmpty(hotline)) {
                            this.activity.hotlineNumber.setText(hotline);
                            // 0 is View.VISIBLE.
                            this.activity.hotlineLayout.setVisibility(0);
                        }
                    }
                }
            } else {
                LogUtils.d("【获取服务热线号码】[失败]..." + ((String) resultMap.get("message")));
                this.activity.showAlertDialogOk((String) resultMap.get("message"), this.activity.getString(R.string.btn_ok));
            }
        } catch (Exception e) {
            LogUtils.e("【获取服务热线号码】失败... : ", e);
            this.activity.showAlertDialogOk(this.activity.getString(R.string.request_error_prompt), this.activity.getString(R.string.btn_ok));
        }
    }
}
