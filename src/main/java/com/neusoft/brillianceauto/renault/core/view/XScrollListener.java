/*
 * Scroll listener that XListView also calls during header drags and during header or footer settle
 * animations.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.view.View;
import android.widget.AbsListView;

public interface XScrollListener extends AbsListView.OnScrollListener {
	public abstract void onXScrolling(View view);
}
