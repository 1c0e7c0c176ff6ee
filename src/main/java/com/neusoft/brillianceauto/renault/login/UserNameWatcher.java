/*
 * Watches the login user-name field. On the first edit while saved login info is present, it
 * clears that info, empties the password and turns off remember-password.
 */
package com.neusoft.brillianceauto.renault.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 用户名输入监听：手动修改用户名后，保存的登录信息不再适用，清空密码和记住密码
 */
class UserNameWatcher implements TextWatcher {
    final LoginActivity activity;

    UserNameWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before,
                              int count) {
        // Setting loginfo to "" makes later keystrokes skip this block, so the password is cleared
        // only once per saved login.
        if (!TextUtils.isEmpty(this.activity.loginfo)) {
            this.activity.loginfo = "";
            this.activity.setPasswordText("");
            this.activity.setRememberPwd(false);
        }
    }
}
