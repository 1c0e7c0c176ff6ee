/*
 * Custom view that draws a month grid and handles touches itself. onDraw recomputes the cell size
 * from the view size on every pass and puts the weekday headers in row 0. It then places each day
 * by the weekday of the 1st, drawing a filled circle behind the selected day and an outline around
 * today. onTouchEvent compares the down and up positions: a long horizontal move changes the month
 * through changeMonth, and a nearly still tap is mapped back to a day by doClickAction. mSelYear
 * and mSelMonth are the displayed month and mSelDay the chosen day; changing the month resets
 * mSelDay to 0.
 */
package com.neusoft.brillianceauto.renault.widget.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.neusoft.brillianceauto.renault.R;

import java.util.Calendar;

/**
 * 日期选择视图: 一行星期标题加6行7列的月历(周日在前), 点击某天回调 selectDate("年,月,日"), 左右滑动切换月份。
 * 月份内部从0开始, 回调时从1开始。
 */
public class MonthDateView extends View {

	private static final int NUM_COLUMNS = 7;
	/**
	 * Row 0 holds the headers, so the six week rows run from 1 to 6.
	 */
	private static final int NUM_ROWS = 7;// 标题行 + 6周

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Colours are read from resources once, when the view is constructed.
	 */
	private int mDayColor = getResources().getColor(R.color.dayColor);
	private int mHoilDayColor = getResources().getColor(R.color.dayHoilColor);
	private int mSelectDayColor = getResources().getColor(R.color.selectDayColor);
	private int mSelectBGColor = getResources().getColor(R.color.selectBGColor);
	private int mCurrentColor = getResources().getColor(R.color.currentColor);
	/**
	 * Day text size in sp; the header row uses 3sp less.
	 */
	private int mDaySize = 16;
	/**
	 * Set only in onDraw, so both are 0 until the first draw.
	 */
	private int mColumnSize, mRowSize;
	private int mSelYear, mSelMonth, mSelDay;// 显示的年月, 选中的日(0为未选)
	/**
	 * Today's date, captured at construction and never refreshed.
	 */
	private int mCurrYear, mCurrMonth, mCurrDay;
	private int downX, downY;
	private String[] weekNames;
	private MonthDateCallBack mdcb;
	private DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();

	public MonthDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar cal = Calendar.getInstance();
		mCurrYear = cal.get(Calendar.YEAR);
		mCurrMonth = cal.get(Calendar.MONTH);
		mCurrDay = cal.get(Calendar.DAY_OF_MONTH);
		mSelYear = mCurrYear;
		mSelMonth = mCurrMonth;
		// weekNames[col] heads column col, and column 0 holds Sundays by DateUtils' numbering, so
		// the first entry is shown above Sundays.
		weekNames = new String[] { context.getString(R.string.week17), context.getString(R.string.week11),
				context.getString(R.string.week12), context.getString(R.string.week13),
				context.getString(R.string.week14), context.getString(R.string.week15),
				context.getString(R.string.week16) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mColumnSize = getWidth() / NUM_COLUMNS;
		mRowSize = getHeight() / NUM_ROWS;
		mPaint.setStyle(Paint.Style.FILL);
		// 星期标题, 周末用节假日颜色
		mPaint.setTextSize((mDaySize - 3) * mDisplayMetrics.scaledDensity);
		for (int col = 0; col < NUM_COLUMNS; col++) {
			// Columns 0 and 6 are the weekend, drawn in the holiday colour.
			mPaint.setColor(col == 0 || col == 6 ? mHoilDayColor : mDayColor);
			// Centres the text in the cell horizontally; the baseline is shifted by half of
			// (ascent + descent) to centre it vertically.
			canvas.drawText(weekNames[col], mColumnSize * col + (mColumnSize - mPaint.measureText(weekNames[col])) / 2,
					mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
		mPaint.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
		float textY = mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
		int first = DateUtils.getFirstDayWeek(mSelYear, mSelMonth);
		int days = DateUtils.getMonthDays(mSelYear, mSelMonth);
		// The circle radius is half the smaller cell side, minus 4px.
		float radius = Math.min(mColumnSize, mRowSize) / 2 - 4;
		for (int day = 1; day <= days; day++) {
			// Day d sits at grid index first+d-1: with first 3, the 10th is index 12, which is
			// column 5 of week row 2.
			int col = (first + day - 1) % NUM_COLUMNS;
			int row = (first + day - 1) / NUM_COLUMNS + 1;
			float cx = mColumnSize * col + mColumnSize / 2;
			float cy = mRowSize * row + mRowSize / 2;
			String text = String.valueOf(day);
			boolean today = mSelYear == mCurrYear && mSelMonth == mCurrMonth && day == mCurrDay;
			// mSelDay 0 matches no day, so nothing is shown as selected.
			if (day == mSelDay) {// 选中日期的背景
				mPaint.setColor(mSelectBGColor);
				canvas.drawCircle(cx, cy, radius, mPaint);
				mPaint.setColor(mSelectDayColor);
			} else if (today) {// 今天画边框
				mPaint.setColor(mCurrentColor);
				// Switches to stroke only for the outline, then back to fill so the text is drawn
				// solid.
				mPaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(cx, cy, radius, mPaint);
				mPaint.setStyle(Paint.Style.FILL);
			} else {
				mPaint.setColor(col == 0 || col == 6 ? mHoilDayColor : mDayColor);
			}
			canvas.drawText(text, cx - mPaint.measureText(text) / 2, mRowSize * row + textY, mPaint);
		}
		// Fires on every redraw, not only when the month changes.
		if (mdcb != null) {
			mdcb.changeYearMoon(String.valueOf(mSelYear), String.valueOf(mSelMonth + 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) event.getX();
			downY = (int) event.getY();
			break;
		case MotionEvent.ACTION_UP:
			int dx = (int) event.getX() - downX;
			int dy = (int) event.getY() - downY;
			// Thresholds are raw pixels: more than 200 horizontally with less than 100 vertically
			// counts as a swipe.
			if (dx > 200 && Math.abs(dy) < 100) {// 向右滑动, 上一个月
				changeMonth(-1);
			} else if (dx < -200 && Math.abs(dy) < 100) {// 向左滑动, 下一个月
				changeMonth(1);
			} else if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
				performClick();
				doClickAction(downX, downY);
			}
			break;
		}
		// Consuming every event ensures the view receives ACTION_UP.
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	private void doClickAction(int x, int y) {
		// Before the first draw the cell sizes are 0, and dividing by them would throw.
		if (mColumnSize == 0 || mRowSize == 0) {
			return;
		}
		int row = y / mRowSize;
		// Clamps the column because leftover pixels at the right edge (width not divisible by 7)
		// would otherwise give column 7; rows are not clamped, and the day range check below
		// handles overflow.
		int col = Math.min(x / mColumnSize, NUM_COLUMNS - 1);
		// The inverse of onDraw: with first 3, a tap in row 2, column 5 gives 7+5-3+1 = 10.
		int day = (row - 1) * NUM_COLUMNS + col - DateUtils.getFirstDayWeek(mSelYear, mSelMonth) + 1;
		if (row < 1 || day < 1 || day > DateUtils.getMonthDays(mSelYear, mSelMonth)) {
			return;// 标题行或空白格
		}
		mSelDay = day;
		invalidate();
		if (mdcb != null) {
			// The month is reported 1-based.
			mdcb.selectDate(mSelYear + "," + (mSelMonth + 1) + "," + mSelDay);
		}
	}

	private void changeMonth(int step) {
		// A step of ±1 wraps December to January and January to December, adjusting the year.
		mSelMonth += step;
		if (mSelMonth < 0) {
			mSelMonth = 11;
			mSelYear--;
		} else if (mSelMonth > 11) {
			mSelMonth = 0;
			mSelYear++;
		}
		// Any earlier selection is cleared when the month changes.
		mSelDay = 0;
		invalidate();
	}

	/**
	 * 设置显示的年月, month从1开始; 空字符串保持不变。
	 */
	public void setSelectDefaultView(String year, String month) {
		if (!TextUtils.isEmpty(year)) {
			mSelYear = Integer.parseInt(year);
		}
		if (!TextUtils.isEmpty(month)) {
			// Converts to the 0-based month; a non-numeric string throws NumberFormatException.
			mSelMonth = Integer.parseInt(month) - 1;
		}
		invalidate();
	}

	public void setMonthDateCallBack(MonthDateCallBack mdcb) {
		this.mdcb = mdcb;
	}

	public interface MonthDateCallBack {
		public void changeYearMoon(String year, String month);// 改变年月, 月从1开始

		public void selectDate(String date);// 选择的日 "年,月,日"
	}
}
