/*
 * Forwards a click on the view to the owning MapActivity's back method, passing the clicked view
 * along.
 */
package com.neusoft.brillianceauto.renault.map;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class BackClickListener implements ViewClickListener {

	final MapActivity parent;

	BackClickListener(MapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void OnClick(View v) {
		parent.back(v);
	}

}
