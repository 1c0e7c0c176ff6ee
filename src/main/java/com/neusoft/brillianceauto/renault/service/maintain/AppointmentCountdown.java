/*
 * Drives a one-second countdown for a query on the maintenance appointment screen by reposting
 * itself on the activity's handler.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.neusoft.brillianceauto.renault.R;

class AppointmentCountdown implements Runnable {

    final MaintenanceAppointmentActivity activity;

    AppointmentCountdown(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Each tick that finds time left posts the next tick before decrementing, and it stops
            // reposting once queryFinished is set. For example, starting from 3 it runs at 3, 2, 1
            // and 0, and the tick at 0 restores queryTimeout.
            if (activity.queryTimeLeft > 0) {
                activity.querying = true;
                if (!activity.queryFinished) {
                    activity.handler.postDelayed(this, 1000l);
                }
                activity.queryTimeLeft--;
            } else {
                // countdown elapsed: reset it and report the timeout once
                activity.querying = false;
                activity.queryTimeLeft = activity.queryTimeout;
                if (!activity.queryFinished) {
                    activity.hideProgressDialog();
                    activity.queryFinished = true;
                    activity.showToask(R.string.friends_prompt_query_area_error);
                }
            }
        } catch (Exception e) {
        }
    }
}
