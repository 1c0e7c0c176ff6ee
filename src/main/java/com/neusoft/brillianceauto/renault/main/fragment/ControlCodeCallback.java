/*
 * Handles the server's answer to a control-code check made before a vehicle command. On success
 * the progress dialog stays open, its text switches to the sending message, and the fragment's
 * selectedState is passed to runAction. On a non-success status it stops verifying, closes the
 * progress dialog and shows the server message or a fallback. On transport failure it stops
 * verifying and shows a network error dialog.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;

import java.util.Map;

/**
 * 控制码请求回调。
 */
class ControlCodeCallback extends RequestCallBack<String> {
    final SafeFragment safeFragment;

    ControlCodeCallback(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        safeFragment.stopVerifying();
        DialogBuilder alertDialog = new DialogBuilder(safeFragment.getActivity());
        alertDialog.setMessage(safeFragment.getString(R.string.network_error_prompt));
        alertDialog.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                new DismissDialogListener(this));
        alertDialog.create().show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Parsed as a string map, so a missing status counts as failure.
        Map<String, String> dataMap = responseInfo.parseMapData(new ControlCodeType(this));
        if ("success".equals(dataMap.get("status"))) {
            // Continues only when a state is selected; with selectedState at -1 a successful
            // response takes no further action.
            if (safeFragment.selectedState != -1) {
                safeFragment.progressDialog.setMessage(safeFragment.getString(R.string.message_control_sending_instruct));
                safeFragment.runAction(safeFragment.selectedState);
            }
        } else {
            safeFragment.stopVerifying();
            safeFragment.progressDialog.dismiss();
            DialogBuilder alertDialog = new DialogBuilder(safeFragment.getActivity());
            String message = dataMap.get("message");
            // An empty or absent message uses the Remote_code_issued_f text instead.
            if (message != null && !message.equals("")) {
                alertDialog.setMessage(message);
            } else {
                alertDialog.setMessage(safeFragment.getString(R.string.Remote_code_issued_f));
            }
            alertDialog.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                    new ControlCodeDismissListener(this));
            alertDialog.create().show();
        }
    }
}
