/*
 * Listens for the app's location broadcast and hands the latest fix stored by LocationTimerService
 * to the activity, or reports location as unavailable.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.neusoft.brillianceauto.renault.map.location.LocationTimerService;

class LocationBroadcastReceiver extends BroadcastReceiver{

    final TripPlanningActivity activity;

    LocationBroadcastReceiver(TripPlanningActivity tripPlanningActivity){
        activity=tripPlanningActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_LOCATIONBROADCAST".equals(intent.getAction()))
        {
            try{
                // The broadcast carries no location itself; the fix is read from a static field,
                // and a missing fix or any exception takes the unavailable path.
                Location location=LocationTimerService.lastLocation;
                if(location!=null)
                    activity.applyLocation(location);
                else
                    activity.onLocationUnavailable();
            }catch(Exception e){
                activity.onLocationUnavailable();
            }

        }
    }

}
