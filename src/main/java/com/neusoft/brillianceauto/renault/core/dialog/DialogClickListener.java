/*
 * Callback for ConfirmDialog buttons, receiving the clicked view.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.view.View;

/**
 * 对话框点击监听器接口
 */
public interface DialogClickListener {
    void OnClick(View view);
}
