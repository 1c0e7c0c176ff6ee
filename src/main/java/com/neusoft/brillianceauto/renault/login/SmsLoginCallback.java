/*
 * HTTP callback that checks an SMS verification code before logging in. The constructor keeps the
 * username and password. When the server answers "success", they are packed as JSON and handed to
 * the activity's login method. Other statuses, parse errors and network failures each end in a
 * single alert.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Map;

class SmsLoginCallback extends RequestCallBack<String> {
    final LoginActivity activity;
    /**
     * Held here so the login can be issued after the code check without reading activity state
     * again.
     */
    private final String username;
    private final String password;

    SmsLoginCallback(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.e("【验证验证码】[短信验证码] 请求失败: " + exception.getExceptionCode() + " " + msg, exception);
    }

    @Override
    public void onStart() {
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【验证验证码】[短信验证码] 请求... " + getRequestUrl());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseInfo<String> info) {
        // The progress dialog is hidden before any branch runs, so the login started below and
        // every alert begin with no dialog left open.
        this.activity.hideProgressDialog();
        LogUtils.d("【验证验证码】[短信验证码] [回应]... : " + (String) info.result);
        try {
            Map map = info.parseMapData();
            if ("success".equals(map.get("status"))) {
                JsonParams params = new JsonParams();
                params.addKeyValueParam("name", this.username);
                params.addKeyValueParam("pwd", this.password);
                // With username u1 and password p, the object carries name=u1 and pwd=p, and its
                // string form is what login receives.
                String json = params.conver2StringJson();
                this.activity.login(json);
                LogUtils.d("【验证验证码】[短信验证码] 请求成功...");
            } else if ((map.containsKey("message")) && (!TextUtils.isEmpty((CharSequence) map.get("message")))) {
                this.activity.showAlertDialogOk((String) map.get("message"), R.string.btn_ok);
                LogUtils.w("【验证验证码】[短信验证码] 请求失败 : " + (String) map.get("message"));
            } else {
                this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
                LogUtils.w("【验证验证码】[短信验证码] 请求失败 ");
            }
        } catch (Exception e) {
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
            LogUtils.w("【验证验证码】[短信验证码] 请求失败 ", e);
        }
    }
}
