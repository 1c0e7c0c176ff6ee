/*
 * Cancel button of the change-vehicle confirmation dialog; it only cancels the dialog, so the
 * linked vehicle stays as it was.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class RelationCancelListener implements DialogInterface.OnClickListener {
    final RelationButtonClickListener listener;

    RelationCancelListener(RelationButtonClickListener listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
