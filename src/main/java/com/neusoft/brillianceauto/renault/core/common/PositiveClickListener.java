/*
 * Routes a click on the layout's confirm button to the builder's positive listener as
 * BUTTON_POSITIVE; the dialog closes only if that listener dismisses it.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(builder.dialog,
                DialogInterface.BUTTON_POSITIVE);
    }

}
