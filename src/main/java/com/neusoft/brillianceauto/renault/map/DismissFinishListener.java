package com.neusoft.brillianceauto.renault.map;

import android.content.DialogInterface;

/**
 * 加载弹窗消失监听类.
 */
class DismissFinishListener implements DialogInterface.OnDismissListener {

	final MapActivity parent;

	DismissFinishListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		parent.hideProgressDialog();
		parent.finish();
	}
}
