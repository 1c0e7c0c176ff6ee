/*
 * HTTP callback for the username and password login request. On "success" it passes the response
 * to LoginHelper.doLogin and stores or removes the auto-login and remembered-password entries
 * according to the two checkboxes. It then saves the server base, parses loginInfo into a
 * UserInfoModule, and applies that object's timeout and model list. It publishes the user info and
 * asks the activity to load vehicles while the progress dialog stays open. Known failure statuses
 * map to specific alerts; anything else ends in a generic or network error alert.
 */
package com.neusoft.brillianceauto.renault.login;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DateUtils2;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ModelFuncChecker;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Map;

class LoginCallback extends RequestCallBack<String> {
    final LoginActivity activity;
    /**
     * The password as submitted; it is saved under USER_USERNAME_PWD only when rememberPwdCheck is
     * checked, and otherwise any stored copy is removed.
     */
    private final String password;

    LoginCallback(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        LogUtils.w("【登录】失败: " + exception.getExceptionCode() + " " + msg, exception);
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
    }

    @Override
    public void onStart() {
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【登录】[请求]... " + getRequestUrl());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseInfo<String> info) {
        try {
            Map map = info.parseMapData();
            LogUtils.d("【登录】[回应]: " + (String) info.result);
            if ("success".equals(map.get("status"))) {
                LoginHelper.doLogin(this.activity.getApplicationContext(), info);
                LogUtils.d("【登录】成功...");
                // Both preferences are rewritten on every successful login, so unchecking a box
                // deletes a value saved earlier.
                if (activity.autoLoginCheck.isChecked()) {
                    CustomApplication.saveData("USER_USERNAME_ATL", Boolean.valueOf(true));
                } else {
                    CustomApplication.removeData("USER_USERNAME_ATL");
                }
                if (activity.rememberPwdCheck.isChecked()) {
                    CustomApplication.saveData("USER_USERNAME_PWD", this.password);
                } else {
                    CustomApplication.removeData("USER_USERNAME_PWD");
                }
                // Stores serverHome with a trailing slash appended, so "host" is saved as "host/".
                CustomApplication.saveData("SERVER_HOME_BASE", new StringBuilder(String.valueOf(ServerConfig.serverHome)).append("/").toString());
                // The progress dialog is not hidden on this path; it stays up, with new text,
                // while loadVehicles continues.
                this.activity.updateProgressText(R.string.login_prompt_query_userinfo);
                if (map.containsKey("loginInfo")) {
                    String loginInfo = (String) map.get("loginInfo");
                    UserInfoModule userInfo = JsonParams.parseCustomData(loginInfo, UserInfoModule.class);
                    if (userInfo != null) {
                        // The timeout arrives in seconds and is stored in milliseconds, so 1800
                        // becomes 1800000. A zero or negative value keeps the previous setting.
                        if (userInfo.getTimeout() > 0) {
                            CustomApplication.timeoutMillis = (userInfo.getTimeout() * 1000);
                        }
                        // A null model list leaves ModelFuncChecker's earlier list untouched.
                        if (userInfo.getModelList() != null) {
                            ModelFuncChecker.modelFuncs = userInfo.getModelList();
                        }
                        // loginTime is derived from loginDate by DateUtils2 before the object is
                        // shared through CustomApplication.
                        userInfo.setLoginTime(DateUtils2.dateTime2UTC(userInfo.getLoginDate()));
                        CustomApplication.setUserInfo(userInfo);
                        LogUtils.d("【登录】用户信息... " + userInfo.toString());
                        this.activity.saveUserInfo(userInfo);
                        this.activity.loadVehicles(userInfo);
                    } else {
                        // A null parse result ends in the generic error, as a missing loginInfo
                        // key does below, even though doLogin and the stored preferences have
                        // already run.
                        this.activity.hideProgressDialog();
                        this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
                    }
                } else {
                    this.activity.hideProgressDialog();
                    this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
                }
            } else {
                // Every non-success status hides the dialog first, and each known status has its
                // own message.
                this.activity.hideProgressDialog();
                if ("nameNoExist".equals(map.get("status"))) {
                    this.activity.showAlertDialogOk(R.string.login_username_not_found, R.string.btn_ok);
                    LogUtils.d("【登录】用户名不存在...");
                } else if ("passwordError".equals(map.get("status"))) {
                    this.activity.showAlertDialogOk(R.string.login_password_error, R.string.btn_ok);
                    LogUtils.d("【登录】密码错误...");
                } else if ("loginFailure".equals(map.get("status"))) {
                    this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
                    LogUtils.d("【登录】系统错误...");
                } else if ("attemptLoginFrequently".equals(map.get("status"))) {
                    this.activity.showAlertDialogOk(R.string.request_attempt_frequently, R.string.btn_ok);
                    LogUtils.d("【登录】登录频繁...");
                } else {
                    // Unrecognised statuses are logged as errors and reported with the network
                    // error prompt, not the generic one.
                    LogUtils.e("【登录】失败... : 错误状态码不存在：" + (String) map.get("status"));
                    this.activity.hideProgressDialog();
                    this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
                }
            }
        } catch (Exception e) {
            // Any exception from parsing, casts or the steps above lands here. Work already done
            // before the throw, such as saved preferences, is not undone.
            LogUtils.e("【登录】失败... : ", e);
            this.activity.hideProgressDialog();
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }
}
