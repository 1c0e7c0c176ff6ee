/*
 * When the loading dialog is cancelled, hides the MapActivity's progress dialog and then finishes
 * that activity.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.DialogInterface;

/**
 * 加载弹窗取消监听类.
 */
class DismissFinishListener implements DialogInterface.OnCancelListener {

	final MapActivity parent;

	DismissFinishListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		parent.hideProgressDialog();
		parent.finish();
	}
}
