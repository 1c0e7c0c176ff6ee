/*
 * Implements pull-to-refresh over a LinearLayout whose first child is a header inflated in
 * initView and whose next child is the scrolling content. onInterceptTouchEvent decides when a
 * drag belongs to the header, and onTouchEvent feeds moves to moveHeader, which lowers the
 * header's top margin and switches between the pull and release hints. On lift, handleRelease
 * either snaps the header open and calls the RefreshListener, or rolls it back. Animation runs
 * through the shared Scroller, which computeScroll reads back as the top margin. finishRefresh
 * closes the header and stores a time in SharedPreferences that updatatime turns into an
 * elapsed-time text.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

/**
 * 下拉刷新控件：第二个子View为ListView或ScrollView
 */
public class RefreshableView extends LinearLayout {
	private Context context;
	private Scroller scroller; // 用于完成滚动效果

	private RefreshListener refreshListener;
	// 刷新的顶部View
	private View headerView; // header view
	private ImageView arrowImage; // pointer icon

	private ProgressBar progressBar; // circle progress bar
	// 用于显示结果信息
	private TextView hintText; // hint text(pull down/release/loading/none)
	private TextView timeText; // 刷新时间文本
	/**
	 * Appended to "updated_at" to form the preference key; while it stays -1, the key written and
	 * read is "updated_at-1".
	 */
	private int updateKeyId = -1; // 当前刷新时间在终端的存储标识符
	private SharedPreferences prefs;
	private long lastUpdatedAt;// 上次更新时间
	// 下拉状态
	private final static int PULL_STATE_DRAG_DOWN = 1;
	// 释放状态
	private final static int PULL_STATE_RELEASE = 0;
	private int refreshState = 3; // 0: release; 1: pull down; 3: done
	// 头部隐藏时的上边距
	private int hiddenMargin = 90;

	// 当前触摸时Y轴的坐标值
	private int lastY;
	// 当前触摸时X轴的坐标值 用于判断该方向是否允许此次的拉动事件
	private int lastX;

	private final int pullThreshold = 80;

	// 下拉和释放时的提示文字
	private String pullDownText;
	private String releaseText;
	// 上次刷新时间
	private Long lastRefreshTime = null;

	// 触屏事件的移动和触屏按下时间状态控制
	private boolean scrollLocked = false;
	// 刷新功能初始化的时候为可用
	private boolean refreshEnabled = true;
	// 正在刷新
	private boolean refreshing = false;
	// 判断加载的数据是否完成的标识
	private boolean finishing = false;

	public RefreshableView(Context context) {
		super(context);
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
		initView();
	}

	/**
	 * <br>
	 * Description: 刷新控件初始化过程
	 */
	private void initView() {
		// init controller
		scroller = new Scroller(context);

		headerView = LayoutInflater.from(context).inflate(
				R.layout.refresh_top_item, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.indicator);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
		hintText = (TextView) headerView.findViewById(R.id.refresh_hint);
		timeText = (TextView) headerView.findViewById(R.id.refresh_time);
		// The header is 50dp tall and the margin is its negative, so the header sits fully above
		// the visible area; at density 2.0, dip2px gives 100 and hiddenMargin becomes -100.
		hiddenMargin = -dip2px(context, 50);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				-hiddenMargin);
		lp.topMargin = hiddenMargin;
		lp.gravity = Gravity.CENTER;
		// Added during construction, before any XML children are attached, so the header is child
		// 0 and the content that isListAtTop inspects is child 1.
		addView(headerView, lp);
		pullDownText = context.getResources().getString(
				R.string.refresh_down_text);
		releaseText = context.getResources().getString(
				R.string.refresh_release_text);

		invalidate();
		refreshUpdatedAtValue(""); // update the text describing the
									// updated_at
									// text in the
									// ui
	}

	// 将dip或dp值转换为px值，保证尺寸大小不变
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 50dp at
		// density 0.75 is 37.5 + 0.5 = 38.
		return (int) (dipValue * scale + 0.5f);
	}

	private void moveHeader(int deltaY) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		// Only downward movement shifts the header, damped to 30% of the finger travel and
		// truncated to int by the compound assignment; from -100, a move of 10px gives -100 + 3 =
		// -97.
		if (deltaY > 0) {
			lp.topMargin += deltaY * 0.3f;
			headerView.setLayoutParams(lp);
			headerView.invalidate();
			invalidate();
		}

		timeText.setVisibility(View.VISIBLE);
		if (lastRefreshTime != null) {
			setRefreshTime(lastRefreshTime);
		}

		hintText.setVisibility(View.VISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);

		// A positive top margin means the header has been pulled past its full height, so letting
		// go would refresh; otherwise the pull-down hint shows. handleRelease uses the same test.
		if (lp.topMargin > 0) {
			hintText.setText(R.string.refresh_release_text);
			arrowImage.setImageResource(R.drawable.arrow);
			refreshState = PULL_STATE_RELEASE;
		} else {
			hintText.setText(R.string.refresh_down_text);
			arrowImage.setImageResource(R.drawable.arrow1);
			refreshState = PULL_STATE_DRAG_DOWN;
		}
		invalidate();
	}

	/**
	 * <br>
	 * Description: 处理下拉滚动 or 刷新
	 */
	private void handleRelease() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		if (lp.topMargin > 0)
			startRefresh();
		else
			rollBack();
	}

	/**
	 * <br>
	 * Description: 回滚动画
	 */
	private void rollBack() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		int topMargin = lp.topMargin;
		// 滚动终点由computeScroll限制在hiddenMargin
		scroller.startScroll(0, topMargin, 0, hiddenMargin);
		invalidate();
	}

	/**
	 * <br>
	 * Description: 开始刷新数据
	 */
	private void startRefresh() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		int topMargin = lp.topMargin;
		arrowImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		timeText.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		int deltaY = 0;
		// Scrolling by -topMargin ends at a margin of 0, which leaves the header fully visible
		// while loading.
		deltaY -= topMargin;
		scroller.startScroll(0, topMargin, 0, deltaY);
		invalidate();
		// refreshing is set only when a listener exists. While it is true, both touch handlers
		// ignore new gestures until finishRefresh clears it.
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
			refreshing = true;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
					.getLayoutParams();
			// Each frame copies the Scroller's current Y into the top margin, clamped so it never
			// goes above hiddenMargin. The invalidate calls lead to further computeScroll calls
			// until computeScrollOffset reports the animation done.
			lp.topMargin = Math.max(scroller.getCurrY(), hiddenMargin);
			headerView.setLayoutParams(lp);
			headerView.invalidate();
			invalidate();
		}
	}

	/**
	 * <br>
	 * Description: 删除掉原来的刷新提示信息
	 */
	public void finishRefresh() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
				.getLayoutParams();
		int topMargin = lp.topMargin;
		// Starting from the open margin 0 left by startRefresh, a distance of hiddenMargin ends at
		// the hidden position, e.g. 0 + (-100) = -100.
		scroller.startScroll(0, topMargin, 0, hiddenMargin);

		arrowImage.setVisibility(View.GONE);
		arrowImage.clearAnimation();
		timeText.setVisibility(View.VISIBLE);

		invalidate();

		finishRefreshing();
		finishing = false;
		refreshing = false;
	}

	public void finishRefreshing() {
		refreshState = 3;
		// updatatime later reads this timestamp under the same key; commit writes it
		// synchronously.
		prefs.edit()
				.putLong("updated_at" + updateKeyId, System.currentTimeMillis())
				.commit();
	}

	/**
	 * <br>
	 * Description: 判断是否拦截触摸事件：纵向滑动明显大于横向滑动，或子列表位于顶部且向下拉动时拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		final int y = (int) ev.getRawY();
		final int x = (int) ev.getRawX();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				lastX = x;
				break;
			case MotionEvent.ACTION_UP:
				return false;
			case MotionEvent.ACTION_MOVE:
				if (!refreshEnabled || refreshing) {
					return false;
				}
				int deltaY = y - lastY;
				int deltaX = x - lastX;
				// Each ternary already yields an absolute value. The gesture is taken when
				// vertical travel beats horizontal by more than 10px: dy 15 and dx 3 give 12 and
				// intercept, while dy 12 and dx 5 give 7 and do not.
				if ((Math.abs(deltaY > 0 ? deltaY : -deltaY) > (Math.abs(deltaX > 0 ? deltaX
						: -deltaX)))
						&& (Math.abs(deltaY > 0 ? deltaY : -deltaY)
								- Math.abs(deltaX > 0 ? deltaX : -deltaX) > 10)) {
					return true;// 拦截该操作
				}
				lastX = deltaX;
				lastY = y;
				// Failing that, a downward move of more than 3px is intercepted only when the
				// content child is scrolled to its top, so the content keeps its own scrolling
				// otherwise.
				if (deltaY > 3 && isListAtTop()) {
					// 子列表位于顶部且手指下移
					return true; // 拦截该事件
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
		}
		return false;
	}

	/**
	 * <br>
	 * Description: 本view的触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Returning false on the down event while disabled or mid-refresh means this view
				// receives none of the rest of that gesture.
				if (!refreshEnabled || refreshing) {
					return false;
				}
				lastY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaY = (int) ev.getRawY() - lastY;
				// With scrollLocked false, as initialized, every move reaches moveHeader; negative
				// deltas get there too but leave the margin unchanged.
				if ((deltaY < 6 && deltaY > -1) || (!scrollLocked)) 
				{
					this.moveHeader(deltaY);
				}
				lastY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				invalidate();
				// handleRelease picks refresh or roll-back from the margin the last move left.
				handleRelease();
				break;
		}
		return true;
	}

	/**
	 * <br>
	 * Description: 判断子列表是否已滚动到顶部
	 * 
	 */
	private boolean isListAtTop() {
		if (getChildCount() > 1) {
			View childContentView = (View) getChildAt(1);
			if (childContentView instanceof ListView) {

				// getChildAt(0) is null for a ListView with no visible rows; an empty list counts
				// as being at the top.
				View firstChild = ((ListView) childContentView).getChildAt(0);
				// The first row counts as at the top when its top lies within 3px of the list's
				// top padding. The first visible position must also be 0, so a partly scrolled
				// first row fails, and so does a later row at the top.
				boolean aa = firstChild == null || Math
						.abs(firstChild.getTop()
								- ((ListView) childContentView).getListPaddingTop()) < 3;

				boolean bb = ((ListView) childContentView)
						.getFirstVisiblePosition() == 0;
				return aa && bb;
			} else if (childContentView instanceof ScrollView) {
				// A ScrollView is at the top only at scroll offset exactly 0; any other content
				// type, or no content child at all, returns false.
				return ((ScrollView) childContentView).getScrollY() == 0;
			}
		}
		return false;
	}

	public void setRefreshEnabled(boolean enable) {
		refreshEnabled = enable;
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	// 设置刷新时间，当前为空实现
	private void setRefreshTime(Long refreshTime) {
	}

	/*
	 * 设置刷新时间文本
	 */

	public void refreshUpdatedAtValue(String value) {
		try {
			timeText.setText(value);
		} catch (Exception e) {
			timeText.setText("");
		}

	}

	/**
	 * Description: 刷新时间值的获取 <br>
	 * 
	 * @return 上次刷新时间的描述文本
	 */
	public String updatatime() {

		// -1 is the default when nothing has been stored yet, and it selects the not_updated_yet
		// text.
		lastUpdatedAt = prefs.getLong("updated_at" + updateKeyId, -1);
		String updatedAtDateString = "";
		long now = System.currentTimeMillis();

		if (lastUpdatedAt == -1) {
			updatedAtDateString = getResources().getString(
					R.string.not_updated_yet);

		} else {
			long delta = now - lastUpdatedAt;
			if (delta < 0) {
				// for some reason, the phone's time could be off, and be
				// behind the
				// stored time value (which would have been based on the
				// phone's time,
				// but with a *later* value). this is an error condition, but
				// not
				// so bad. so we may need to do damage-control here.
				updatedAtDateString = getResources().getString(
						R.string.time_error);

			} else if (delta < DateUtils.MINUTE_IN_MILLIS) {
				updatedAtDateString = getResources().getString(
						R.string.updated_just_now);

			} else if (delta < DateUtils.HOUR_IN_MILLIS) {
				// Minutes are truncated, e.g. 150,000 ms gives 2; a delta of 90 minutes fails the
				// hour test above and shows as 1 hour in the next branch.
				long minsAgo = delta / DateUtils.MINUTE_IN_MILLIS;
				String minsAgoreg = String.valueOf(minsAgo)
						+ getResources().getString(R.string.service_minute);
				updatedAtDateString = String.format(getResources().getString(
						R.string.updated_at), minsAgoreg);

			} else if (delta < DateUtils.DAY_IN_MILLIS) {
				long hoursAgo = delta / DateUtils.HOUR_IN_MILLIS;
				String hourAgoreg = String.valueOf(hoursAgo)
						+ getResources().getString(R.string.service_hour);
				updatedAtDateString = String.format(getResources().getString(
						R.string.updated_at), hourAgoreg);

			} else if (delta < 30 * DateUtils.DAY_IN_MILLIS) {
				long daysAgo = delta / DateUtils.DAY_IN_MILLIS;
				String dayAgoreg = String.valueOf(daysAgo)
						+ getResources().getString(R.string.service_day);
				updatedAtDateString = String.format(getResources().getString(
						R.string.updated_at), dayAgoreg);

			} else if (delta < 360 * DateUtils.DAY_IN_MILLIS) {
				// Months count as 30 days and years below as 360 days, so a delta of 45 days gives
				// 1 month and 400 days gives 1 year.
				long monthsAgo = delta / (30 * DateUtils.DAY_IN_MILLIS);
				String monthsAgoreg = String.valueOf(monthsAgo)
						+ getResources().getString(R.string.service_geyue);
				updatedAtDateString = String.format(getResources().getString(
						R.string.updated_at), monthsAgoreg);

			} else {
				long yearsAgo = delta / (360 * DateUtils.DAY_IN_MILLIS);
				String yearsAgoreg = String.valueOf(yearsAgo)
						+ getResources().getString(R.string.service_year);
				updatedAtDateString = String.format(getResources().getString(
						R.string.updated_at), yearsAgoreg);

			}
		}
		return updatedAtDateString;
	}
}
