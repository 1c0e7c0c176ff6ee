/*
 * Horizontal list that places every adapter item side by side and scrolls by changing its own
 * scrollX. A new adapter or a data-set change sets dataChanged and requests layout. onLayout then
 * rebuilds all children from the adapter, measures each at its natural width and the full height,
 * places them left to right, and recomputes maxScrollX. Touch events reach the children first and
 * also go to a gesture detector, which drags with clamping and starts OverScroller flings;
 * computeScroll applies each fling frame. Every item stays a child view, and old views are reused
 * only during a rebuild.
 */
package com.neusoft.brillianceauto.renault.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向滚动的列表: 各项按适配器顺序从左到右排列(宽度自适应, 高度充满), 可拖动和快速滑动。
 * 数据变化时重新取出所有项, 适合项数不多的列表。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private boolean dataChanged;
	/**
	 * Total content width minus the view width, never below 0; every scroll position is clamped to
	 * the range from 0 to this value.
	 */
	private int maxScrollX;
	private final OverScroller scroller;
	private final GestureDetector gestureDetector;

	/**
	 * Registered only on the current adapter; an invalidation is handled exactly like a change.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any fling that is still running.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// A mostly horizontal drag asks the parent not to intercept, so a vertically
				// scrolling container cannot take the gesture over.
				if (Math.abs(dx) > Math.abs(dy) && getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// dx is positive when the finger moves left, which raises scrollX and reveals
				// items further right.
				scrollTo(clamp(getScrollX() + (int) dx), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// The velocity is negated because a leftward fling (negative vx) must increase
				// scrollX; the fling stays within 0..maxScrollX.
				scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScrollX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregisters from the old adapter so its changes stop triggering rebuilds here.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter always starts at the left edge.
		scrollTo(0, 0);
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// There is no selection state, so this always returns null.
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Treats the position as a child index, which matches because every item is a child in
		// adapter order; an out-of-range position does nothing.
		View child = getChildAt(position);
		if (child != null) {
			scrollTo(clamp(child.getLeft()), 0);
		}
	}

	private int clamp(int x) {
		// With maxScrollX 300: -20 becomes 0, 450 becomes 300, and 120 stays 120.
		return Math.max(0, Math.min(x, maxScrollX));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (dataChanged) {
			// 重新取出所有项, 旧的子视图作为 convertView 复用
			View[] old = new View[getChildCount()];
			for (int i = 0; i < old.length; i++) {
				old[i] = getChildAt(i);
			}
			removeAllViewsInLayout();
			// A null adapter leaves the list with no children.
			int count = adapter == null ? 0 : adapter.getCount();
			for (int i = 0; i < count; i++) {
				// Offers the old child at the same index as convertView; old views beyond the new
				// count are dropped.
				View child = adapter.getView(i, i < old.length ? old[i] : null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without layout params default to wrap width and match height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout with preventRequestLayout true adds the child without triggering
				// another layout pass from inside onLayout.
				addViewInLayout(child, -1, params, true);
			}
			dataChanged = false;
		}
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child choose its own width, while EXACTLY forces the
			// full height whatever its params say.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
		// For example, three children of 200px each give 600px of content; in a 400px view
		// maxScrollX is 200, and content narrower than the view gives 0.
		maxScrollX = Math.max(0, x - (right - left));
		// Pulls the scroll position back into range when the content has shrunk.
		scrollTo(clamp(getScrollX()), 0);
	}

	@Override
	public void computeScroll() {
		// Returns true while a fling is running; each frame applies the clamped position and
		// schedules the next frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(clamp(scroller.getCurrX()), 0);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Calling super first lets children still receive clicks; the detector sees every event
		// anyway, and the event counts as handled if either side handled it.
		return gestureDetector.onTouchEvent(ev) || handled;
	}
}
