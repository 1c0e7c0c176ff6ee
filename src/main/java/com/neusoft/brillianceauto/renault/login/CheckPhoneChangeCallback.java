/*
 * Handles the reply to the POST that asks whether an account is in use from a new phone, and uses
 * that reply to pick the next login step. onStart shows the activity's progress dialog, and both
 * onFailure and onSuccess hide it first. On a "success" status, a message of "1" saves the
 * credentials on the activity and opens its code dialog, and a message of "0" wraps them as JSON
 * and calls login. Any other message, a non-success status, or an exception while reading the map
 * ends in an alert.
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

class CheckPhoneChangeCallback extends RequestCallBack<String> {
    final LoginActivity activity;

    /**
     * These are the name and password as handleLoginResponse parsed them. For a typed login the
     * password is already the MD5 hash, and it is passed on unchanged.
     */
    private final String userName;
    private final String password;

    CheckPhoneChangeCallback(LoginActivity activity, String userName, String password) {
        this.activity = activity;

        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        activity.hideProgressDialog();

        activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);

        LogUtils.e("【查询用户是否换手机】[查询用户是否换手机] 请求失败: "
                + exception.getExceptionCode() + " " + msg, exception);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog(R.string.loading_msg);

        LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] 请求... " + getRequestUrl());
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // 关闭进度框
        activity.hideProgressDialog();

        LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] [回应]... : " + response.result);

        Map xx = response.parseMapData();
        try {
            if ("success".equals(xx.get("status"))) {
                // 成功
                LogUtils.d("【查询用户是否换手机】[查询用户是否换手机] 请求成功...");

                // The message must be exactly the string "1". A message that is not a string makes
                // the CharSequence cast throw, which lands in the catch below and shows the
                // generic request error.
                if (xx.containsKey("message") && !TextUtils.isEmpty((CharSequence) xx.get("message")) && "1".equals(xx.get("message"))) {
                    // 需要验证码校验，记下用户名和密码并显示验证码对话框
                    activity.pendingUserName = userName;
                    activity.pendingPassword = password;

                    activity.placedCodeDialog.show();
                } else if (xx.containsKey("message") && !TextUtils.isEmpty((CharSequence) xx.get("message")) && "0".equals(xx.get("message"))) {
                    // 无需验证码校验
                    JsonParams params = new JsonParams();
                    params.addKeyValueParam("name", userName);
                    params.addKeyValueParam("pwd", password);
                    String jsonParams = params.conver2StringJson();

                    // 执行登录操作
                    activity.login(jsonParams);
                } else {
                    // 请求失败
                    activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);

                    LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 ");
                }
            } else {
                // 失败
                if (xx.containsKey("message") && !TextUtils.isEmpty((CharSequence) xx.get("message"))) {
                    // When the status is not "success", a non-empty server message is shown as it
                    // is, in place of the generic error text.
                    activity.showAlertDialogOk((String) xx.get("message"), R.string.btn_ok);

                    LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 : " + (String) xx.get("message"));
                } else {
                    activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);

                    LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败 ");
                }
            }
        } catch (Exception e) {
            // This covers a map without the expected types, such as a non-string status or
            // message.
            activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);

            LogUtils.w("【查询用户是否换手机】[查询用户是否换手机] 请求失败  ", e);
        }
    }
}
