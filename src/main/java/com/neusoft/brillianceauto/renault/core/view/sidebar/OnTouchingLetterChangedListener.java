package com.neusoft.brillianceauto.renault.core.view.sidebar;

/**
 * 字母栏触摸到的字母改变时回调
 */
public interface OnTouchingLetterChangedListener {
	/**
	 * Called with the letter under the finger each time it changes.
	 */
	public abstract void onTouchingLetterChanged(String s);
}
