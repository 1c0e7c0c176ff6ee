/*
 * HTTP callback that requests the SMS code for a remote login. Unlike the other callbacks, it
 * shows no progress dialog and only logs on start. A "success" status starts the shared
 * CountdownTimer instance. Any other status shows the server's non-empty message or a generic
 * error, and a network failure shows the network error prompt.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.CountdownTimer;

import java.util.Map;

class RemoteLoginCallback extends RequestCallBack<String> {
    final LoginActivity activity;

    RemoteLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.e("【异地登录】[短信验证码] 请求失败: " + exception.getExceptionCode() + " " + msg, exception);
    }

    @Override
    public void onStart() {
        LogUtils.d("【异地登录】[短信验证码] 请求... " + getRequestUrl());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseInfo<String> info) {
        LogUtils.d("【异地登录】[短信验证码] [回应]... : " + (String) info.result);
        Map map = info.parseMapData();
        if ("success".equals(map.get("status"))) {
            LogUtils.d("【异地登录】[短信验证码] 请求成功...");
            // Starting the countdown here rather than in onStart means a failed or rejected
            // request leaves it idle.
            CountdownTimer.getInstance().start();
        } else if ((map.containsKey("message")) && (!TextUtils.isEmpty((CharSequence) map.get("message")))) {
            this.activity.showAlertDialogOk((String) map.get("message"), R.string.btn_ok);
            LogUtils.w("【异地登录】[短信验证码] 请求失败 : " + (String) map.get("message"));
        } else {
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
            LogUtils.w("【异地登录】[短信验证码] 请求失败");
        }
    }
}
