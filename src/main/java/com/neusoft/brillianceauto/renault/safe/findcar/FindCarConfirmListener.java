/*
 * Builds the caller's result from the values stored in preferences, not from the activity's
 * fields, then finishes with RESULT_OK. Every extra is a trimmed string: the mode number, the
 * wheel items at the saved indices, and for the duration wheels the value without its trailing s.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class FindCarConfirmListener implements ViewClickListener {
	final FindCarActivity activity;

	FindCarConfirmListener(FindCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("save", String.valueOf(activity.preferences.getInt("save", 2)).trim());
		
		// A stored index outside a wheel's list makes get throw, so each saved position must come
		// from its own wheel.
		intent.putExtra("save1", String.valueOf(activity.wheel1Items.get(activity.preferences.getInt("save1", 0))).trim());
		// For example, a stored 2 gives "0.4s", which is sent as "0.4".
		String str2=String.valueOf(activity.wheel2Items.get(activity.preferences.getInt("save2", 0))).trim();
		//去除秒数的s
		intent.putExtra("save2", String.valueOf(str2.substring(0, str2.length()-1)).trim());
		
		intent.putExtra("save3", String.valueOf(activity.wheel3Items.get(activity.preferences.getInt("save3", 0))).trim());
		String str4=String.valueOf(activity.wheel4Items.get(activity.preferences.getInt("save4", 0))).trim();
		//去除秒数的s
		intent.putExtra("save4", String.valueOf(str4.substring(0, str4.length()-1)).trim());
		
		intent.putExtra("save5", String.valueOf(activity.wheel5Items.get(activity.preferences.getInt("save5", 0))).trim());
		String str6=String.valueOf(activity.wheel6Items.get(activity.preferences.getInt("save6", 0))).trim();
		//去除秒数的s
		intent.putExtra("save6", String.valueOf(str6.substring(0, str6.length()-1)).trim());
		
		intent.putExtra("save7", String.valueOf(activity.wheel7Items.get(activity.preferences.getInt("save7", 0))).trim());
		activity.setResult(Activity.RESULT_OK, intent);
		
		
		activity.finish();
	}

}
