package com.neusoft.brillianceauto.renault.core.dialog;

import android.app.DialogFragment;

/**
 * 安全密码对话框
 */
public class DialogSafePwd extends DialogFragment {
}
