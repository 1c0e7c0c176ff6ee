/*
 * ViewPager that adds up the absolute horizontal and vertical movement seen by its intercept step
 * since the last down event. The intercept decision itself is still made by ViewPager. The totals
 * and refreshableParent are stored but not read in this class, and onTouchEvent passes straight to
 * the superclass.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XjViewpager extends ViewPager{
	
	private float lastX;
	private float lastY;
	private float totalDeltaY;
	private float totalDeltaX;
	
	RefreshableView refreshableParent;
	
	/**
	 * Construct a new view pager with the given context.
	 * 
	 * @param context
	 */
	public XjViewpager(Context context) {
		super(context);

	}

	public XjViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture resets both sums to zero and anchors the previous point.
			totalDeltaX = totalDeltaY = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();
			float dx = Math.abs(currentX - lastX);
			float dy = Math.abs(currentY - lastY);
			// Absolute deltas add up path length, so moving right 20 and then left 20 gives a
			// total of 40, not 0.
			totalDeltaX += dx;
			totalDeltaY += dy;
			
			lastX = currentX;
			lastY = currentY;
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Set refreshableView.
	 * @param refresh
	 */
	public void setparen(RefreshableView refresh) {
		refreshableParent = refresh;
	}

}
