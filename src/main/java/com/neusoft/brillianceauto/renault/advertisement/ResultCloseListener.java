/*
 * Back handler for the advertisement header: hands result code 1 with an empty Intent to the
 * caller, then closes the activity.
 */
package com.neusoft.brillianceauto.renault.advertisement;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

 class ResultCloseListener implements  ViewClickListener{


    final AdvertisementDetailsActivity activity;

     ResultCloseListener(AdvertisementDetailsActivity activity) {

         this.activity = activity;
     }

     @Override
    public void OnClick(View view) {
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }
}
