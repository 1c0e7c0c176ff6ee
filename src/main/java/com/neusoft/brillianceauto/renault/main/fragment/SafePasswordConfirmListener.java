/*
 * Confirms the safety password typed into the fragment's input field. It hides the keyboard and
 * validates the text. It then either sends the password and closes the dialog, or shows the error
 * as a toast.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

/**
 * 安全密码确认按钮点击监听。
 */
class SafePasswordConfirmListener implements DialogClickListener {
    final SafeFragment safeFragment;

    SafePasswordConfirmListener(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void OnClick(View v) {
        ((BaseActivity) safeFragment.getActivity()).hideSoftInput(v);
        String password = safeFragment.inputEt.getText().toString();
        int error = SafeFragment.checkSafePassword(password);
        // checkSafePassword returns 0 for valid input; any other value goes to Toast.makeText as a
        // string resource id.
        if (error == 0) {
            safeFragment.sendSafePassword(password);
            safeFragment.passwordDialog.dismiss();
        } else {
            Toast.makeText(safeFragment.getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }
}
