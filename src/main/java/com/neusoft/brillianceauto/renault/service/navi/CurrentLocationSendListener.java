/*
 * Dialog button handler that dismisses the dialog and asks the activity to send its located start
 * point to the car.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;

class CurrentLocationSendListener implements DialogInterface.OnClickListener{

    final TripPlanningActivity activity;

    CurrentLocationSendListener(TripPlanningActivity tripPlanningActivity){
        activity = tripPlanningActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendLocationToCar(activity.startPoint);
    }
}
