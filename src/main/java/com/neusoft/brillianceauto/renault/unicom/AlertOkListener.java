/*
 * Handler for the OK button of alerts shown by RealNameChromeClient; it keeps that client but
 * takes no action on click.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.content.DialogInterface;

/**
 * 警告框OK按钮监听类
 * 
 * 
 */
class AlertOkListener implements DialogInterface.OnClickListener {

	final RealNameChromeClient chromeClient;

	AlertOkListener(RealNameChromeClient pageFinishedWhenCanceledClient) {
		this.chromeClient = pageFinishedWhenCanceledClient;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}
}
