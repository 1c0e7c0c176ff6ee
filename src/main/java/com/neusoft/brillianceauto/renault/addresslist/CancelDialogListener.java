/*
 * Negative-button listener that only cancels the dialog; onClick does not use the stored activity.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final AddressDetailActivity activity;

	CancelDialogListener(AddressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
