/*
 * Callback interface whose one method receives the RefreshableView being refreshed.
 */
package com.neusoft.brillianceauto.renault.core.view;

public interface RefreshListener {
	public void onRefresh(RefreshableView view);
}
