package com.neusoft.brillianceauto.renault.widget.loopview;

/**
 * LoopView 滚动停止在某一项时回调, index 为该项在 items 中的位置。
 */
public interface OnItemSelectedListener {
	/**
	 * Called on every settle, including a tap that leaves the selection unchanged.
	 */
	void onItemSelected(int index);
}
