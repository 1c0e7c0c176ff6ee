/*
 * One-shot layout listener: after the first layout it copies the header content's height into the
 * list's headerHeight, the pull threshold, then unregisters itself.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView listView;

	HeaderLayoutListener(XListView xListView) {
		listView = xListView;
	}

	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
	}
}
