/*
 * Returns the current choices to the calling screen as trimmed label strings, then closes. Each
 * extra is the list label at the index stored in preferences, with 0 as the default, so a wheel
 * that was never changed yields its first label.
 */
package com.neusoft.brillianceauto.renault.safe.air;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class SaveAndCloseClickListener implements ViewClickListener {

	final AirActivity activity;

	SaveAndCloseClickListener(AirActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void OnClick(View view) {
        Intent data = new Intent();
        data.putExtra("hairleve_value",
                activity.hairLevelItems.get(activity.preferences.getInt("hairleve",0)).trim());
        data.putExtra("hairmode_value",
                activity.hairModeItems.get(activity.preferences.getInt("hairmode",0)).trim());
        // Both temperatures come from the same tempItems list: a stored 9 gives "20.5", and a
        // stored 8 gives "20" after trim removes the leading space.
        data.putExtra("templeve_value",
                activity.tempItems.get(activity.preferences.getInt("templeve",0)).trim());
        data.putExtra("templeve1_value",
                activity.tempItems.get(activity.preferences.getInt("templeve1",0)).trim());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();

    }
}
