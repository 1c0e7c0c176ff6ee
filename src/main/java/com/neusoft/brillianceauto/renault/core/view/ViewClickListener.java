/*
 * Click callback interface with a single OnClick method that receives the clicked View.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.View;

public interface ViewClickListener {
	public abstract void OnClick(View v);
}
