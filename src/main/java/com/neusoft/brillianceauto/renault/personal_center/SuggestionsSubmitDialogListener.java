/*
 * OK button of the dialog shown after a successful suggestion submission: it cancels the dialog
 * and finishes SuggestionsActivity, reached through the callback's activity field.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

class SuggestionsSubmitDialogListener implements DialogInterface.OnClickListener {
    final SuggestionsSubmitCallback callback;

    SuggestionsSubmitDialogListener(SuggestionsSubmitCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.callback.activity.finish();
    }
}
