/*
 * Dialog type that DialogBuilder instantiates with its own theme and returns to callers.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
