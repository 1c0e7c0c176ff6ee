/*
 * Dialog button handler that dismisses the dialog and asks the activity to push the chosen
 * destination point to the car.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.DialogInterface;

class DestinationSendListener implements DialogInterface.OnClickListener{

     final TripPlanningActivity activity;

     DestinationSendListener(TripPlanningActivity tripPlanningActivity){
         activity = tripPlanningActivity;
     }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendLocationToCar(activity.endPoint);
    }
}
