/*
 * Centred download progress dialog built through a static factory. createProgrssDialog makes a new
 * instance with the custom style and download layout and stores it in a static field. setMessage
 * then reads that stored instance rather than the one it was called on. The factory must run
 * before setMessage, and each factory call replaces the stored instance.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

/**
 * 下载进度对话框
 */
public class DownloadProgressDialog extends Dialog {
    /**
     * 单例对象
     */
    private static DownloadProgressDialog sharedDialog;

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param theme
     */
    private DownloadProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 系统加载对话框单例构建方法
     *
     * @param context
     * @return
     */
    public static DownloadProgressDialog createProgrssDialog(Context context) {
        // Every call builds a fresh dialog and overwrites sharedDialog, so setMessage called on an
        // older instance changes the text of the newest one.
        sharedDialog = new DownloadProgressDialog(context, R.style.SF_pressDialogCustom);
        sharedDialog.setContentView(R.layout.dialog_progressdownload);
        sharedDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return sharedDialog;
    }

    /**
     * 当Window窗口变换时触发此方法
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (sharedDialog == null) {
            return;
        }
    }

    /**
     * 对话框提示信息设定方法
     *
     * @param message
     * @return
     */
    public DownloadProgressDialog setMessage(String message) {
        TextView messageText = (TextView) sharedDialog.findViewById(R.id.message);
        // TextUtils.isEmpty is true for both null and "", so either falls back to the loading_msg
        // string resource.
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
        } else {
            messageText.setText(R.string.loading_msg);
        }
        return sharedDialog;
    }
}
