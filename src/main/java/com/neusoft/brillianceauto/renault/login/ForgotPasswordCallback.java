/*
 * HTTP callback for the forgot-password request: onStart shows a progress dialog, and every
 * outcome hides it and shows exactly one alert. A response whose status is "success" closes
 * forgotPwdDialog and shows the prompt. Any other status shows the server's non-empty message, or
 * a generic error, and leaves the dialog open for another try. A network failure shows the network
 * error prompt.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class ForgotPasswordCallback extends RequestCallBack<String> {
    final LoginActivity activity;

    ForgotPasswordCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.hideProgressDialog();
        LogUtils.e("【登录】 [忘记密码] 请求失败: " + exception.getExceptionCode() + " " + msg, exception);
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
    }

    @Override
    public void onStart() {
        LogUtils.d("【登录】 [忘记密码] 请求... " + getRequestUrl());
        this.activity.showProgressDialog(R.string.loading_msg);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseInfo<String> info) {
        try {
            LogUtils.d("【登录】 [忘记密码] [回应]: " + (String) info.result);
            this.activity.hideProgressDialog();
            Map map = info.parseMapData();
            if ("success".equals(map.get("status"))) {
                LogUtils.d("【登录】 [忘记密码] 请求成功...");
                this.activity.forgotPwdDialog.dismiss();
                this.activity.showAlertDialogOk(R.string.login_prompt_forgot_pwd_txt, R.string.btn_ok);
            } else if ((map.containsKey("message")) && (!TextUtils.isEmpty((CharSequence) map.get("message")))) {
                // Shown only when message is present and non-empty; otherwise the generic error
                // below is used.
                this.activity.showAlertDialogOk((String) map.get("message"), R.string.btn_ok);
                LogUtils.w("【忘记密码】[短信验证码] 请求失败 : " + (String) map.get("message"));
            } else {
                this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
                LogUtils.w("【忘记密码】[短信验证码] 请求失败  ");
            }
        } catch (Exception e) {
            // Catches parse failures or a message that is not a CharSequence (ClassCastException),
            // so a malformed body ends in the generic error rather than a crash.
            this.activity.hideProgressDialog();
            LogUtils.e("【登录】 [忘记密码] 请求失败:", e);
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }
}
