/*
 * Routes a click on the layout's cancel button to the builder's negative listener as
 * BUTTON_NEGATIVE; the dialog closes only if that listener dismisses it.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {

    final DialogBuilder builder;

    NegativeClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(builder.dialog,
                DialogInterface.BUTTON_NEGATIVE);
    }

}
