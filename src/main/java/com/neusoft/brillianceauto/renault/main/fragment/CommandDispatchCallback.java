/*
 * Handles the response to a vehicle command request and reports the outcome in a dialog. Each
 * outcome first calls stopVerifying on the fragment and then shows one dialog. A transport failure
 * shows a network error. Otherwise the dialog shows the server's message, or a fallback string
 * chosen by whether status is "success". Each dialog gets its own close-only button listener.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;

import java.util.Map;

/**
 * 指令下发请求回调。
 */
class CommandDispatchCallback extends RequestCallBack<String> {
    final SafeFragment safeFragment;

    CommandDispatchCallback(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.w("【车辆控制】[指令下发] 結果: " + error.getExceptionCode() + " " + msg, error);
        safeFragment.stopVerifying();
        DialogBuilder alertDialog = new DialogBuilder(safeFragment.getActivity());
        alertDialog.setMessage(safeFragment.getString(R.string.network_error_prompt));
        alertDialog.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                new CommandDismissListener3(this));
        alertDialog.create().show();
    }

    @Override
    public void onStart() {
        // Logs the target URL when the request begins.
        LogUtils.d("【车辆控制】[指令下发] 请求... " + getRequestUrl());
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        safeFragment.stopVerifying();
        // The body is read as a string-to-string map through the type reference; a missing status
        // key yields null, which falls to the failure branch.
        Map<String, String> dataMap = responseInfo.parseMapData(new CommandResultType(this));
        LogUtils.w("【车辆控制】[指令下发] 成功: " + dataMap.toString());
        if ("success".equals(dataMap.get("status"))) {
            DialogBuilder alertDialog = new DialogBuilder(safeFragment.getActivity());
            String message = dataMap.get("message");
            // An empty or absent server message falls back to local text; for example
            // {"status":"success","message":""} shows the Remote_commands_issued_t string.
            if (message != null && !message.equals("")) {
                alertDialog.setMessage(message);
            } else {
                alertDialog.setMessage(safeFragment.getString(R.string.Remote_commands_issued_t));
            }
            alertDialog.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                    new CommandDismissListener(this));
            alertDialog.create().show();
        } else {
            DialogBuilder alertDialog = new DialogBuilder(safeFragment.getActivity());
            String message = dataMap.get("message");
            // Uses the same fallback rule as the success branch, with the failure text.
            if (message != null && !message.equals("")) {
                alertDialog.setMessage(message);
            } else {
                alertDialog.setMessage(safeFragment.getString(R.string.Remote_commands_issued_f));
            }
            alertDialog.setPositiveButton(safeFragment.getString(R.string.btn_ok),
                    new CommandDismissListener2(this));
            alertDialog.create().show();
        }
    }
}
