/*
 * Wheel picker drawn on a canvas; its state is selectedItem plus a pixel offset from it. Dragging
 * adds to offset directly, while flings and single-row steps run the OverScroller, whose current Y
 * computeScroll copies into offset. When motion stops, settle runs. This happens on finger up with
 * no scroller running, or when the scroller finishes. settle either animates to the nearest row
 * boundary or, once within 1px of it, adds the whole rows to selectedItem, resets offset and
 * notifies the listener. Indexes wrap modulo the item count, so the wheel has no ends. Item height
 * is one fifth of the view height, so nothing is drawn or settled before layout.
 */
package com.neusoft.brillianceauto.renault.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮选择器: 显示5行, 中间一行为选中项, 首尾相接。
 * 可拖动、快速滑动或用 Selectupitem/Selectdownitem 移动一行, 停下后回调 OnItemSelectedListener。
 */
public class LoopView extends View {

	private static final int VISIBLE_ROWS = 5;

	private List<String> items = new ArrayList<String>();
	private int selectedItem;
	private float offset;// 相对选中项的滚动距离(px), 正数表示向后面的项滚动
	private float textSize;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnItemSelectedListener listener;
	private OverScroller scroller;
	private GestureDetector gestureDetector;

	public LoopView(Context context) {
		this(context, null);
	}

	public LoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		// Default text size is 18sp, converted to pixels.
		textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				// Claims the touch stream immediately so a parent cannot intercept vertical drags.
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dy is positive when the finger moves up, which scrolls toward later items.
				offset += dy;
				invalidate();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Flings only vertically with the velocity negated; the ±1,000,000 bounds let the
				// wheel spin far in either direction.
				scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, -1000000, 1000000);
				postInvalidateOnAnimation();
				return true;
			}
		});
	}

	public void setItems(List<String> items) {
		// Stores the caller's list itself; null becomes an empty list.
		this.items = items == null ? new ArrayList<String>() : items;
		// Re-wraps the current index to fit the new list size.
		selectedItem = wrap(selectedItem);
		offset = 0;
		invalidate();
	}

	/** 设置初始选中项, 不回调监听 */
	public void setInitPosition(int position) {
		scroller.forceFinished(true);
		// For example, with 10 items 12 becomes 2 and -1 becomes 9; the listener is not called.
		selectedItem = wrap(position);
		offset = 0;
		invalidate();
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/** 字号, 单位sp */
	public void setTextSize(float size) {
		textSize = size * getResources().getDisplayMetrics().scaledDensity;
		invalidate();
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	/** 向上移动一行, 选中前一项 */
	public void Selectupitem() {
		smoothScrollRows(-1);
	}

	/** 向下移动一行, 选中后一项 */
	public void Selectdownitem() {
		smoothScrollRows(1);
	}

	private void smoothScrollRows(int rows) {
		if (items.isEmpty()) {
			return;
		}
		float itemHeight = getItemHeight();
		// getHeight() is 0 before layout, so the step is applied at once without animation.
		if (itemHeight <= 0) {// 还未布局, 直接选中
			selectedItem = wrap(selectedItem + rows);
			offset = 0;
			invalidate();
			if (listener != null) {
				listener.onItemSelected(selectedItem);
			}
			return;
		}
		// 以当前滚动目标为起点, 连续点击时逐行累加
		float from = scroller.isFinished() ? offset : scroller.getFinalY();
		// With item height 40, a scroller heading to 80 and rows 1: round(2)+1 = 3, so the target
		// is 120.
		float target = (Math.round(from / itemHeight) + rows) * itemHeight;
		scroller.forceFinished(true);
		// A 250ms scroll; computeScroll calls settle when it finishes, and settle commits the new
		// item.
		scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 250);
		postInvalidateOnAnimation();
	}

	private float getItemHeight() {
		return (float) getHeight() / VISIBLE_ROWS;
	}

	private int wrap(int index) {
		int n = items.size();
		// The second modulo fixes negative remainders: -1 with 5 items gives (-1+5)%5 = 4; an
		// empty list gives 0.
		return n == 0 ? 0 : ((index % n) + n) % n;
	}

	/** 停下时对齐到最近的一行, 对齐后更新选中项并回调 */
	private void settle() {
		float itemHeight = getItemHeight();
		if (items.isEmpty() || itemHeight <= 0) {
			offset = 0;
			return;
		}
		// With item height 40 and offset 58: rows is 1 and the target is 40, 18px away, so it
		// animates first. When that ends at offset 40, the next settle commits one row.
		int rows = Math.round(offset / itemHeight);
		float target = rows * itemHeight;
		if (Math.abs(target - offset) > 1) {
			scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
			postInvalidateOnAnimation();
			return;
		}
		selectedItem = wrap(selectedItem + rows);
		offset = 0;
		invalidate();
		if (listener != null) {
			listener.onItemSelected(selectedItem);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Offset follows the scroller; once it finishes, settle either snaps to a row or
			// commits.
			offset = scroller.getCurrY();
			if (scroller.isFinished()) {
				settle();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// Skips settling while a fling or snap is still running; computeScroll settles when it
		// ends.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			settle();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = getItemHeight();
		if (items.isEmpty() || itemHeight <= 0) {
			return;
		}
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// 选中行上下的分隔线
		paint.setColor(Color.parseColor("#3A4A5C"));
		paint.setStrokeWidth(2);
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		// The row index of the nearest whole row at or above the current offset.
		int first = (int) Math.floor(offset / itemHeight);
		// Visits one extra row beyond each edge; the distance check drops anything more than 2.5
		// rows from the centre.
		for (int i = first - VISIBLE_ROWS / 2 - 1; i <= first + VISIBLE_ROWS / 2 + 1; i++) {
			float y = centerY + i * itemHeight - offset;
			float distance = Math.abs(y - centerY) / itemHeight;// 离中间行的行数
			if (distance > VISIBLE_ROWS / 2f) {
				continue;
			}
			// Row i shows the item i places after the selected one, wrapped around the list.
			String text = items.get(wrap(selectedItem + i));
			if (distance < 0.5f) {
				paint.setColor(Color.parseColor("#1E88E5"));
				paint.setTextSize(textSize);
			} else {
				paint.setColor(Color.parseColor("#8FA3B8"));
				// Side rows fade with distance: 1 row gives 255*(1-1/3) = 170, and 2 rows give 85.
				paint.setAlpha((int) (255 * (1 - distance / (VISIBLE_ROWS / 2f + 0.5f))));
				paint.setTextSize(textSize * 0.85f);
			}
			canvas.drawText(text, centerX - paint.measureText(text) / 2,
					y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
