/*
 * Click handler that finishes the DeclarationActivity it was built with, which closes that screen
 * whenever the view it is attached to reports a click.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class DeclarationCloseListener implements ViewClickListener{
	final DeclarationActivity activity;
	DeclarationCloseListener( final DeclarationActivity inActivity) {
		activity = inActivity;
	}
	@Override
	public void OnClick(View view) {
		activity.finish();
	}
}// End DeclarationCloseListener
