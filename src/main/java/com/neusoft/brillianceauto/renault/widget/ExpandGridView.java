/*
 * GridView that measures itself tall enough to show every row instead of scrolling inside its own
 * bounds.
 */
package com.neusoft.brillianceauto.renault.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView扩展类
 * 
 *
 */
public class ExpandGridView extends GridView {

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandGridView(Context context) {
		super(context);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {     
		// AT_MOST with Integer.MAX_VALUE >> 2 sets an effectively unbounded height limit; the
		// shift keeps the size clear of the top two bits, which MeasureSpec uses for the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);   
		super.onMeasure(widthMeasureSpec, expandSpec);     
	}

}
