/*
 * Draws a 2-by-7 grid of month cells labelled 01 to 12 for one year, lets the user pick a month by
 * tapping, and changes the year on a horizontal swipe. onTouchEvent turns gestures into year
 * changes or a cell click. Both paths update mSelYear and mSelMonth through setSelectYearMonth and
 * then invalidate, and onDraw repaints from that state. onDraw also rebuilds the cell-to-month
 * table that click handling reads, so a tap needs at least one earlier draw. A tapped month is
 * remembered and is highlighted again when a swipe returns to its year.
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
import java.util.List;

public class MoonView extends View {

	private static final int NUM_COLUMNS = 7;
	private static final int NUM_ROWS = 2;

	/**
	 * mSelMonth holds the highlighted month 1 to 12, or 0 when none is highlighted; the cell sizes
	 * are refreshed on every draw.
	 */
	private int mColumnSize, mRowSize, mSelYear, mSelMonth;

	private int mDayColor = getResources().getColor(R.color.dayColor);

	private int mHoilDayColor = getResources().getColor(R.color.dayHoilColor);

	private int mSelectDayColor = getResources().getColor(
			R.color.selectDayColor);

	private int mSelectBGColor = getResources().getColor(R.color.selectBGColor);

	private int mCurrentColor = getResources().getColor(R.color.currentColor);

	private int mDaySize = 18;
	private int mCircleRadius = 6;
	private int mCircleColor = getResources().getColor(R.color.circleColor);

	private MoonViewCallBack mvcb;

	private int downX = 0;
	private int downY = 0;

	private int mPosX = 0;
	private int mPosY = 0;

	private int mCurrentPosX = 0;
	private int mCurrentPosY = 0;

	private DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();

	private Paint mPaint;

	/**
	 * Month number of each cell, filled in onDraw; the two cells after December stay 0.
	 */
	private int[][] daysString;

	private DateClick dateClick;

	/**
	 * Year and month of the last tapped cell; tempSelDay copies the month so that a swipe back to
	 * that year can restore it.
	 */
	private int tempSelYear = 0;
	private int tempSelMonth = 0;
	private int tempSelDay = 0;

	/**
	 * One-based row of the highlighted month, or 0 when the highlight is not the remembered tap.
	 */
	private int weekRow;

	private int mCurrYear;
	private int mCurrMonth;

	private boolean isSupportLeftAndRightSlide;

	/**
	 * Set by onLeftClick so the next draw skips the selectDate callback.
	 */
	private boolean isMoveSlide;

	private List<Integer> daysHasThingList;

	public MoonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final Calendar calendar = Calendar.getInstance();

		mPaint = new Paint();

		mCurrYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added to match the 1-to-12 labels.
		mCurrMonth = calendar.get(Calendar.MONTH) + 1;

		isSupportLeftAndRightSlide = true;

		isMoveSlide = false;

		setSelectYearMonth(mCurrYear, mCurrMonth, 0);

	}

	private void doClickAction(int clickX, int clickY) {

		// Clamping keeps taps on leftover edge pixels inside the grid. Example: a width of 700
		// gives 100-pixel columns, and a tap at x 350 in the lower row reads daysString[1][3],
		// which is 11.
		int clickRow = Math.min(clickY / mRowSize, NUM_ROWS - 1);
		int clickColumn = Math.min(clickX / mColumnSize, NUM_COLUMNS - 1);

		// Flag 1 records the tap as the remembered selection; a tap on either empty cell reads 0
		// and clears the highlight.
		setSelectYearMonth(mSelYear, daysString[clickRow][clickColumn], 1);
		invalidate();

		if (this.dateClick != null) // 点击日期
			this.dateClick.onClickOnDate();

	}

	private void drawCircle(int row, int column, int day, Canvas canvas) {

		// Draws a small dot 80 percent across and 20 percent down the cell for each month listed
		// in daysHasThingList.
		if (daysHasThingList != null && daysHasThingList.size() > 0) {
			if (daysHasThingList.contains(day)) {

				mPaint.setColor(mCircleColor); // 标记时间点颜色
				canvas.drawCircle((float) (mColumnSize * column
						+ mColumnSize * 0.8), (float) (mRowSize * row
						+ mRowSize * 0.2), mCircleRadius, mPaint);
			}
		}

	}

	private void initSize() {

		mColumnSize = getWidth() / NUM_COLUMNS;
		mRowSize = getHeight() / NUM_ROWS;

	}

	/**
	 * Flag 0 and unknown flags clear the highlight, 1 records a tap, 2 and 3 restore the
	 * remembered month only when year and month match it, and 4 keeps the month as given.
	 */
	private void setSelectYearMonth(int year, int month, int flag) {

		mSelYear = year;
		mSelMonth = month;

		switch (flag) {
		case 0:
			mSelMonth = 0;
			break;
		case 1:
			tempSelYear = year;
			tempSelMonth = month;
			tempSelDay = month;
			break;
		case 2:
			// Callers pass the previous month, so the highlight comes back only on the year where
			// the tap happened.
			if (year == tempSelYear && month == tempSelMonth) {
				mSelMonth = tempSelDay;
			} else {
				mSelMonth = 0;
			}
			break;
		case 3:
			if (year == tempSelYear && month == tempSelMonth) {
				mSelMonth = tempSelDay;
			} else {
				mSelMonth = 0;
			}
			break;
		case 4:

			break;
		default:
			mSelMonth = 0;
			break;
		}

	}

	public int getmSelMonth() {
		return mSelMonth;
	}

	public int getmSelYear() {
		return mSelYear;
	}

	protected void onDraw(Canvas canvas) {

		// Cell sizes follow the current view size, so they are recomputed before any cell is
		// placed.
		initSize();

		int w = mColumnSize;
		int h = mRowSize;

		daysString = new int[NUM_ROWS][NUM_COLUMNS];

		mPaint.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);

		for (int i = 0; i < 12; i++) {

			String day = String.valueOf(i + 1);

			if (Integer.parseInt(day) > 0 && Integer.parseInt(day) <= 9) {
				day = "0" + day;
			}

			// The cell index is the month minus one, so month 9 (i = 8) lands in row 1, column 1.
			int column = (i + 1 - 1) % NUM_COLUMNS;
			int row = (i + 1 - 1) / NUM_COLUMNS;

			daysString[row][column] = i + 1;

			int dayX = (int) (column * w + (w - mPaint.measureText(day)) / 2F);

			// ascent is negative, so subtracting half of ascent plus descent centres the text on
			// the row midline.
			int dayY = (int) (row * h + h / 2 - (mPaint.ascent() + mPaint
					.descent()) / 2F);

			if (Integer.parseInt(day) == Integer.parseInt(String
					.valueOf(mSelMonth))) {
				int left = column * mColumnSize;
				int top = row * mRowSize;
				int right = mColumnSize + left;
				int bottom = mRowSize + top;
				mPaint.setColor(mSelectBGColor);
				mPaint.setStyle(Paint.Style.FILL);

				// The radius is half the column width less 10 pixels, so a 100-pixel column gives
				// a 40-pixel circle.
				canvas.drawCircle((right - left) / 2 + left, (bottom - top) / 2
						+ top, (right - left) / 2 - 10, mPaint);

				weekRow = row + 1;

				if (this.mvcb != null && isMoveSlide == false) {
					this.mvcb.selectDate(mSelYear + "," + mSelMonth);
				}

			}

			if (Integer.parseInt(day) == Integer.parseInt(String
					.valueOf(mSelMonth))) {
				mPaint.setColor(mSelectDayColor);
			} else if (Integer.parseInt(day) == Integer.parseInt(String
					.valueOf(mCurrMonth))
					&& Integer.parseInt(String.valueOf(mSelYear)) == Integer
							.parseInt(String.valueOf(mCurrYear))) {

				// The current month of the current year gets an outline ring when it is not
				// selected.
				int left = column * mColumnSize;
				int top = row * mRowSize;
				int right = mColumnSize + left;
				int bottom = mRowSize + top;

				mPaint.setColor(mCurrentColor);
				mPaint.setStyle(Paint.Style.STROKE);

				canvas.drawCircle((right - left) / 2 + left, (bottom - top) / 2
						+ top, (right - left) / 2 - 10, mPaint);

			} else {
				mPaint.setColor(mDayColor);
			}

			// Reset to FILL because the ring branch leaves the paint in STROKE.
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawText(day, dayX, dayY, mPaint);

			// Keeps weekRow only while the highlighted month is the remembered tap.
			if ((tempSelYear != mSelYear) || (tempSelMonth != mSelMonth)) {
				weekRow = 0;
			}

		}

		if (this.mvcb != null) {
			this.mvcb.changeYearMoon(mSelYear + "", (mSelMonth + 1) + "");
		}

		// Clearing it here limits the suppression to a single draw.
		if (isMoveSlide) {
			isMoveSlide = false;
		}

	}

	public void onLeftClick() {
		isMoveSlide = true;
		int oldSelYear = mSelYear;
		int oldSelMonth = mSelMonth;

		// Flag 2 with the old month restores the highlight only if the previous year is where the
		// month was tapped.
		setSelectYearMonth(mSelYear - 1, oldSelMonth, 2);

		invalidate();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void onRightClick() {
		int oldSelYear = mSelYear;
		int oldSelMonth = mSelMonth;

		// Unlike onLeftClick, this leaves isMoveSlide false, so the next draw still calls
		// selectDate.
		setSelectYearMonth(mSelYear + 1, oldSelMonth, 2);

		invalidate();
	}

	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.downX = (int) event.getX();
			this.downY = (int) event.getY();

			this.mPosX = (int) event.getX();
			this.mPosY = (int) event.getY();

			this.mCurrentPosX = (int) event.getX();
			this.mCurrentPosY = (int) event.getY();

			break;
		case MotionEvent.ACTION_UP:

			// A drag of more than 200 pixels to the right with under 100 pixels of vertical drift
			// goes to the previous year; more than 200 pixels to the left goes to the next year.
			if ((isSupportLeftAndRightSlide) && (mCurrentPosX - mPosX > 200)
					&& (Math.abs(mCurrentPosY - mPosY) < 100)) {
				onLeftClick();
			} else if ((isSupportLeftAndRightSlide)
					&& (mCurrentPosX - mPosX < -200)
					&& (Math.abs(mCurrentPosY - mPosY) < 100)) {

				onRightClick();

			} else if ((isSupportLeftAndRightSlide)
					&& (mCurrentPosY - mPosY > 200)
					&& (Math.abs(mCurrentPosX - mPosX) < 100)) {

			} else if ((isSupportLeftAndRightSlide)
					&& (mCurrentPosY - mPosY < -200)
					&& (Math.abs(mCurrentPosX - mPosX) < 100)) {

			} else {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// A release within 10 pixels of the press counts as a tap, and the click point is
				// the midpoint of the press and the release.
				if (Math.abs(x - this.downX) < 10
						&& Math.abs(y - this.downY) < 10) {

					performClick();

					int midX = x + this.downX;
					int midY = y + this.downY;
					doClickAction(midX / 2, midY / 2);
				}

			}

			this.mPosX = 0;
			this.mPosY = 0;

			this.mCurrentPosX = 0;
			this.mCurrentPosY = 0;

			break;
		case MotionEvent.ACTION_MOVE:

			// Only the latest move position is kept, and the swipe test on release compares it
			// with the press point.
			this.mCurrentPosX = (int) event.getX();
			this.mCurrentPosY = (int) event.getY();

			break;
		}

		// Returning true for every event keeps the later MOVE and UP events of the gesture coming
		// to this view.
		return true;
	}

	public boolean performClick() {
		return super.performClick();
	}

	public void setDateClick(DateClick dateClick) {
		this.dateClick = dateClick;
	}

	public void setMoonViewCallBack(MoonViewCallBack mvcb) {
		this.mvcb = mvcb;
	}

	/**
	 * Only currDate is read, parsed as the year; a non-numeric value throws NumberFormatException.
	 */
	public void setSelectDefaultView(String currDate, String currRote) {

		if (!TextUtils.isEmpty(currDate)) {
			this.mSelYear = Integer.parseInt(currDate);
		}

	}

	public void setTodayToView() {
		// Flag 4 keeps the month, so the current month of the current year is highlighted without
		// being recorded as a tap.
		setSelectYearMonth(this.mCurrYear, this.mCurrMonth, 4);
		invalidate();
	}

	public void setmCircleColor(int mCircleColor) {
		this.mCircleColor = mCircleColor;
	}

	public void setmCircleRadius(int mCircleRadius) {
		this.mCircleRadius = mCircleRadius;
	}

	public void setmCurrentColor(int mCurrentColor) {
		this.mCurrentColor = mCurrentColor;
	}

	public void setmDayColor(int mDayColor) {
		this.mDayColor = mDayColor;
	}

	public void setmDaySize(int mDaySize) {
		this.mDaySize = mDaySize;
	}

	public void setmSelectBGColor(int mSelectBGColor) {
		this.mSelectBGColor = mSelectBGColor;
	}

	public void setmSelectDayColor(int mSelectDayColor) {
		this.mSelectDayColor = mSelectDayColor;
	}

	public interface DateClick {
		public void onClickOnDate();
	}

	/**
	 * selectDate receives "year,month" when the highlighted cell is drawn, and changeYearMoon runs
	 * after every draw.
	 */
	public interface MoonViewCallBack {
		public void changeYearMoon(String year, String moon);

		public void selectDate(String client_date);

	}

}
