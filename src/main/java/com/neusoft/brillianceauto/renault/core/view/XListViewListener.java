/*
 * Callbacks from XListView; toRequest gets "0" after a refresh release and "1" after a load
 * release.
 */
package com.neusoft.brillianceauto.renault.core.view;

public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
	
	public void  toRequest(String loadState, String entityName);
}
