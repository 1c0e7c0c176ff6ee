/*
 * Shared click handler for the call and appointment buttons in each shop row; it finds the row
 * through the view's R.id.position tag.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;

class Shop4sItemClickListener implements View.OnClickListener {

    final MaintenanceAppointmentActivity activity;

    Shop4sItemClickListener(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        try {

            // Unboxing throws if the tag is missing. The catch below swallows that, so the click
            // does nothing.
            int position = (Integer) v.getTag(R.id.position);
            if (position < 0) {
                return;
            }

            Bin4S item = (Bin4S) activity.shopAdapter.getItem(position);
            switch (v.getId()) {

                case R.id.call:

                    // Dials the shop's hotline24 directly with the CALL action, without opening
                    // the dialer first.
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + item.hotline24));
                    activity.startActivity(intent);
                    break;

                case R.id.appointment:

                    // Stored even for a shop that is already booked; AppointmentCallback later
                    // updates the row at this position.
                    activity.selectedPosition = position;
                    // A booked row opens no dialog. Otherwise the date field is reset to its
                    // placeholder text before the dialog is shown.
                    if (!item.isAppointmented) {

                        activity.appointmentDate.setText(R.string.data_picker);
                        activity.appointmentDialog.show();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
