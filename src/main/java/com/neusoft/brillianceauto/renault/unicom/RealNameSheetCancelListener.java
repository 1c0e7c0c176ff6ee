/*
 * Handles the picture sheet's cancel button. It dismisses the sheet and answers whichever file
 * callback is pending with null, then clears it, the same way a cancelled picture activity is
 * handled.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.view.View;

class RealNameSheetCancelListener implements View.OnClickListener {
    final RealNameActivity activity;

    RealNameSheetCancelListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.photoSheet.dismiss();
        if (null != activity.filePathCallback) {
            activity.filePathCallback.onReceiveValue(null);
            activity.filePathCallback = null;
        }
        if (null != activity.uploadCallback) {
            activity.uploadCallback.onReceiveValue(null);
            activity.uploadCallback = null;
        }
    }
}
