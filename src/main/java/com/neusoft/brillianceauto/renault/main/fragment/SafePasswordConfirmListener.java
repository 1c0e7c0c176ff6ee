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
        // Empty input shows a prompt instead of sending.
        if (!password.equals("")) {
            // Accepts 6 to 20 characters inclusive: 5 is rejected and 20 is sent.
            if (password.length() < 6 || password.length() > 20) {
                Toast.makeText(safeFragment.getActivity(), R.string.checkspasswordresult, Toast.LENGTH_SHORT).show();
            } else {
                safeFragment.sendSafePassword(password);
                // The dialog closes only after a valid send, so invalid input can be corrected.
                safeFragment.passwordDialog.dismiss();
            }
        } else {
            Toast.makeText(safeFragment.getActivity(), R.string.service_input_safepwd, Toast.LENGTH_SHORT).show();
        }
    }
}
