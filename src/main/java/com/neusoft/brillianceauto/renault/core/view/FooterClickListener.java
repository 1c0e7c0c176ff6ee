/*
 * Click listener that setPullLoadEnable attaches to the XListView footer; its onClick is empty, so
 * footer clicks do nothing.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final XListView listView;

	FooterClickListener(XListView xListView) {
		listView = xListView;
	}

	public void onClick(View v) {
	}
}
