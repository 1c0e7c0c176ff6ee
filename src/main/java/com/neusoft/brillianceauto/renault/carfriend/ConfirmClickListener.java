/*
 * Handles the confirm button of CreatChatRoomActivity in two modes chosen by selectType: with
 * selectType 1 it returns the selected ids to the caller, and with any other value it hands off to
 * the activity's save.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class ConfirmClickListener implements ViewClickListener {
	final CreatChatRoomActivity activity;

	ConfirmClickListener(CreatChatRoomActivity activity)
	{
		this.activity = activity;
	}

	public void OnClick(View v) {
		if (this.activity.selectType == 1) {
			// An empty selection only shows a toast and keeps the screen open.
			if (this.activity.selectedIds.size() == 0) {
				Toast.makeText(
						this.activity,
						this.activity.getString(R.string.selectfriendsone),
						Toast.LENGTH_LONG).show();
			} else {
				String members = this.activity
						.joinWithComma(this.activity.selectedIds);
				Intent intent = new Intent();
				intent.putExtra("ids", members);
				// Result code 1 carries the comma-joined ids under the "ids" key, and then the
				// activity closes.
				this.activity.setResult(1, intent);
				this.activity.finish();
			}
		} else {
			this.activity.save();
		}
	}
}
