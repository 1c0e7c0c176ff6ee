/*
 * ListView with pull-down refresh, pull-up load more and swipe-left row menus. Each touch is
 * classified as horizontal or vertical. A horizontal drag scrolls the pressed row to reveal a
 * right-side menu rightViewWidth wide, and each open or close is animated by a fresh
 * ScrollHandler. A vertical drag grows the header's visible height or the footer's bottom margin;
 * on release a Scroller settles them through computeScroll, and the XListViewListener is told to
 * refresh or load. itemTouched, isMenuOpen and rightViewWidth are static, so every instance shares
 * them.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Serves three purposes: the ScrollHandler tick delay in milliseconds, the Scroller duration,
	 * and the per-tick fraction of the distance (10 of 100).
	 */
	static final int scrollSpeed = 10;
	/**
	 * Static, so the flags are shared by every XListView instance and can be read from outside.
	 */
	public static boolean itemTouched = false, isMenuOpen = false;
	public static int rightViewWidth = 0;
	private final int pullThreshold = 100;

	/**
	 * lastRawY of -1 means there is no previous vertical sample; onTouchEvent seeds it, and a
	 * vertical release sets it back to -1.
	 */
	private float downX, downY, lastRawY = -1F;
	/**
	 * isHorizontalScroll is a Boolean so that null can mean the direction is not decided yet;
	 * ACTION_DOWN in onInterceptTouchEvent sets it to null.
	 */
	private Boolean isHorizontalScroll = false, isSlidingItem = false,
			slideEnabled = false;

	/**
	 * previousPressedView is the row pressed in the earlier gesture; it is used to close that
	 * row's menu when a different row is touched.
	 */
	private View previousPressedView, pressedView;
	private View activeView = null;

	private XListViewHeader headerView;
	RelativeLayout headerContent;
	private TextView headerTime;
	/**
	 * Stays zero until HeaderLayoutListener measures the header. Pulling the header past this
	 * height arms a refresh.
	 */
	int headerHeight;

	private XListViewFooter footerView;
	private boolean pullRefreshEnabled = true, refreshing = false,
			pullLoadEnabled = true, loadingMore, footerAdded = false;

	/**
	 * scrollMode selects what computeScroll animates: 0 is the header height, 1 is the footer
	 * margin.
	 */
	private int totalItemCount, scrollMode;

	private AbsListView.OnScrollListener scrollListener;

	private Scroller scroller;
	private XListViewListener xListViewListener;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void notifyXScrolling() {
		if (scrollListener instanceof XScrollListener) {
			XScrollListener l = (XScrollListener) scrollListener;
			l.onXScrolling(this);
		}
	}

	/**
	 * Adds delta to the header's visible height. Unless a refresh is running, the header switches
	 * to state 1 once it is taller than headerHeight and back to 0 otherwise. setSelection(0)
	 * keeps the list pinned to the top while the header grows.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0);
	}

	private void initView(Context ctx) {
		scroller = new Scroller(ctx, new DecelerateInterpolator());

		// Registers this class with the superclass directly, because the overridden
		// setOnScrollListener only stores the client listener, and onScroll and
		// onScrollStateChanged forward to it.
		super.setOnScrollListener(this);

		headerView = new XListViewHeader(ctx);
		this.headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		this.headerTime = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		// The header row has no data and cannot be selected.
		addHeaderView(headerView, null, false);

		footerView = new XListViewFooter(ctx);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	private void showItemMenu(View view) {
		if (view != null) {
			// Each animation gets a new Handler, so step state never carries over between
			// animations.
			Message msg = new ScrollHandler(this).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = rightViewWidth;

			msg.sendToTarget();
			isMenuOpen = true;

			resetHeader();
		} else {
			hideItemMenu(activeView);
			resetHeader();
		}
	}

	/**
	 * Classifies a drag by its x and y offsets from the down point. For example, (12, 8) is
	 * horizontal through the 10px fallback, (5, 40) is vertical, and (8, 8) is vertical.
	 */
	private boolean isHorizontalSwipe(float x, float y) {
		float adx = Math.abs(x);
		float ady = Math.abs(y);

		// 判断是否为水平移动
		if ((adx > 30) && (adx > 2 * ady)) {
			return true;
		}
		// 判断是否为垂直移动
		if (((ady > 30) && (ady > 2 * adx))) {
			return false;
		}

		if (adx > 10)
			return true;

		return false;
	}

	/**
	 * Animates the header to 0 when no refresh is running, or down to headerHeight when refreshing
	 * and pulled past it. A header already at 0, or a refreshing header at or below headerHeight,
	 * is left alone. For example, refreshing with h=250 and headerHeight=100 scrolls by -150.
	 */
	private void resetHeader() {
		int h = headerView.getVisiableHeight();
		if ((h != 0) && ((!refreshing) || (h > headerHeight))) {
			int finalHeight = 0;
			if (refreshing && h > headerHeight) {
				finalHeight = headerHeight;
			}
			scrollMode = 0;
			scroller.startScroll(0, h, 0, finalHeight - h, scrollSpeed);
			invalidate();
		}
	}

	/**
	 * Adds delta to the footer's bottom margin, which setBottomMargin ignores if negative. While
	 * not loading, a margin of 50 or less puts the footer in state 0.
	 */
	private void updateFooterMargin(float delta) {
		int currentMargin = footerView.getBottomMargin();
		currentMargin += (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			if (currentMargin <= 50) {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(currentMargin);
	}

	/**
	 * With no pressed row, closes activeView and clears both references. Otherwise it closes the
	 * given view, which may not be pressedView, and clears only pressedView. A null view with a
	 * pressed row does nothing.
	 */
	private void hideItemMenu(View view) {
		if (pressedView == null) {
			if (activeView != null) {
				Message msg = new ScrollHandler(this).obtainMessage();
				msg.obj = activeView;
				msg.arg1 = activeView.getScrollX();
				msg.arg2 = 0;

				msg.sendToTarget();
				isMenuOpen = false;

				pressedView = activeView = null;

				resetHeader();
			}
		} else if (view != null) {
			resetHeader();
			Message msg = new ScrollHandler(this).obtainMessage();
			msg.obj = view;
			msg.arg1 = view.getScrollX();
			msg.arg2 = 0;

			msg.sendToTarget();
			isMenuOpen = false;

			pressedView = null;
		}
	}

	/**
	 * Animates a positive bottom margin back to 0 using scrollMode 1.
	 */
	private void resetFooter() {
		int h = footerView.getBottomMargin();
		if (h > 0) {
			scrollMode = 1;
			scroller.startScroll(0, h, 0, -h, scrollSpeed);
			invalidate();
		}
	}

	/**
	 * True left of the menu strip at the right edge; with a width of 720 and a menu of 200, any x
	 * below 520 counts.
	 */
	private boolean isXBeforeMenu(float x) {
		return x < (getWidth() - rightViewWidth);
	}

	private void startLoadMore() {
		loadingMore = true;
		footerView.setState(2);
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}

	private void resetPressedState() {
		if (pressedView != null) {
			pressedView.setPressed(false);
		}

		setPressed(false);
		refreshDrawableState();
	}

	/**
	 * On each frame while the Scroller runs, applies its current Y to the header height or the
	 * footer margin, then requests the next frame.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyXScrolling();
		}
		super.computeScroll();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	/**
	 * Records the down point and the row under it, moving the earlier row into
	 * previousPressedView. On release it closes an open menu if another row was touched or the tap
	 * was left of the menu. A move of at least 5px on both axes returns true and takes the
	 * gesture; every other path returns the superclass result.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = true;
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 记录点击位置
			isHorizontalScroll = null;
			downX = x;
			downY = y;

			int pos = pointToPosition((int) downX, (int) downY);
			if (pos >= 0) {
				// pos is a position that counts the header, so subtracting the first visible
				// position gives the child index.
				View item = getChildAt(pos - getFirstVisiblePosition());
				previousPressedView = pressedView;
				pressedView = item;
				activeView = pressedView;
				itemTouched = true;
			} else {
				itemTouched = false;
				previousPressedView = pressedView = null;
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			float adx = x - downX;
			float ady = y - downY;

			if ((Math.abs(adx) >= 5) && (Math.abs(ady) >= 5))
				return ret;
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isMenuOpen
					&& ((previousPressedView != pressedView) || isXBeforeMenu(x))) {
				hideItemMenu(previousPressedView);
			}
			break;
		}

		ret = super.onInterceptTouchEvent(ev);
		return ret;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Caches the total count, which includes the header and footer rows, for the last-row
		// checks in onTouchEvent.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;
		float x = ev.getX(), y = ev.getY();
		if (lastRawY == -1F)
			lastRawY = ev.getRawY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:	
			// DOWN falls through to MOVE so the first sample has a zero vertical delta.
			lastRawY = ev.getRawY(); // fall-through
		case MotionEvent.ACTION_MOVE: {
			float activeY = ev.getRawY();
			float delY = activeY - lastRawY;

			float delX = (x - downX);
			
			// 如果是横向滑动，判断当前滑动层是否为菜单层
			isHorizontalScroll = isHorizontalSwipe(delX, y - downY);
			// The direction is reclassified on every move from the total offset since down. Once a
			// row drag has started, isSlidingItem keeps the gesture in horizontal handling.
			if (((isHorizontalScroll != null) && isHorizontalScroll)
					|| isSlidingItem) {
				if (((isHorizontalScroll != null) && isHorizontalScroll)
						&& slideEnabled) {
					// 收起之前展开的其他项
					if (isMenuOpen && (previousPressedView != pressedView)) {
						hideItemMenu(previousPressedView);
						isSlidingItem = false;
					}

					// 当前选中层已经处于被点开状态，调整背景层的位置
					if (isMenuOpen && (previousPressedView == pressedView)) {
						// If this row's menu is already open, the offset is counted from the open
						// position. With a 200px menu, dragging right by 50 gives -150, which
						// scrolls the row to 150; dragging left by 50 gives -250, which is out of
						// range, so the row stays.
						delX -= rightViewWidth;
					}

					// 判断滑动的正向范围，只有<0时候才响应
					if ((delX < 0) && (delX > -rightViewWidth)) {
						isSlidingItem = true;
						// 动态调整当前层的位置
						if (pressedView != null) {
							pressedView.scrollTo((int) -delX, 0);
						}
					}
				} else {
					if (isMenuOpen && slideEnabled) {
						isSlidingItem = false;
						hideItemMenu(previousPressedView);
					}
				}
			} else {
				// Updated only on vertical moves, so delY is the step per event, damped by 1.8 for
				// both the header and the footer.
				lastRawY = ev.getRawY();
				// header
				if (getFirstVisiblePosition() == 0
						&& (headerView.getVisiableHeight() > 0 || delY > 0)) {
					updateHeaderHeight(delY / 1.8f);
					notifyXScrolling();
				} else if (getLastVisiblePosition() == totalItemCount - 1
						&& (footerView.getBottomMargin() > 0 || delY < 0)) {
					// footer
					updateFooterMargin(-delY / 1.8f);
				}
			}
			break;
		}

		// Release or cancel. This branch runs unless the gesture was classified vertical and no
		// row is sliding.
		default: {
			if (!((isHorizontalScroll != null) && !isHorizontalScroll
					&& !isSlidingItem)) {
				resetPressedState();

				if (isMenuOpen && slideEnabled) {
					isSlidingItem = false;
					hideItemMenu(previousPressedView);
				}
				
				if (((isHorizontalScroll != null) && isHorizontalScroll)
						&& slideEnabled) { // 水平拖动
					float delX = (downX - x);
					// 拖动超过菜单宽度一半时显示菜单层
					if (delX > rightViewWidth / 2) {
						showItemMenu(pressedView);
						isSlidingItem = true;
						return ret;
					} else {
						isSlidingItem = false;
						hideItemMenu(pressedView);
						return ret;
					}
				} else {
					hideItemMenu(pressedView);
					isSlidingItem = false;
				}
			} else { // 垂直拖动
				resetPressedState();
					
				lastRawY = -1F;
				// On a vertical release at the top, a header pulled past headerHeight starts a
				// refresh; resetHeader then settles the header to headerHeight or to 0.
				if (getFirstVisiblePosition() == 0) {
					if (pullRefreshEnabled
							&& headerView.getVisiableHeight() > headerHeight) {
						refreshing = true;
						headerView.setState(2);
						if (xListViewListener != null) {
							xListViewListener.onRefresh();
						}
						if (xListViewListener != null) {
							xListViewListener.toRequest("0", "");
						}
					}
				
					resetHeader();
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// A footer dragged more than 50px starts loading, but toRequest("1") is sent
					// on every release at the last row while loading is enabled, even after a
					// short drag.
					if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
						startLoadMore();
					}	
					resetFooter();
					
					if (xListViewListener != null && pullLoadEnabled) {
						xListViewListener.toRequest("1", "");
					}
				}
			}
		}
			break;
		}

		ret = super.onTouchEvent(ev);
		return ret;
	}

	public void resetItems() {
		hideItemMenu(previousPressedView);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only once, before the adapter is set, so it becomes the last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setIsHuaDong(boolean on) {
		// Turns swipe-open row menus on or off; they start off.
		slideEnabled = on;
	}

	/**
	 * only work for bottom loading. parameter true show footer,false hide
	 * footer
	 */
	public void setLoadPullReEnable(boolean enable) {
		// Changes only the flag and the footer's visibility. setPullLoadEnable also resets
		// loading, the footer state and its click listener.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	/**
	 * enable or disable pull-up loading
	 */
	public void setPullLoadEnable(boolean enable) {
		// Enabling clears loadingMore and attaches a FooterClickListener; disabling hides only the
		// footer's inner content.
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * @param width
	 *            the width of the right view in px
	 */
	public void setRightViewWidth(int width) {
		rightViewWidth = width;
	}

	public void setText(String text) {
		footerView.setText(text);
	}

	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}

	public void stopLoadMore() {
		// Acts only while loading; it resets the footer to state 0 without animating the margin.
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	public void stopRefresh() {
		// refreshing is cleared first, so resetHeader animates the header back to 0.
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}
}
