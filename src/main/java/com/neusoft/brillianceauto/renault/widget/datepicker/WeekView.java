/*
 * Draws a single row of seven cells, each showing a week number of the selected month, and lets
 * the user tap a week or swipe sideways to change month. Touch handling in onTouchEvent routes
 * taps to doClickAction and horizontal swipes to onLeftClick or onRightClick; all three update the
 * shared selection through setSelectYearMonth and then call invalidate. onDraw rebuilds the
 * cell-to-week table, paints the selected and current weeks, and reports the selection and the
 * shown year and month to WeekViewCallBack. Because doClickAction reads the table and cell sizes
 * that onDraw fills in, taps only work after the view has been drawn at least once.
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

/**
 * 日历界面视图容器
 */
public class WeekView extends View
{
	
	/**
	 * Cells are laid out in a fixed 1 x 7 grid, so at most seven week numbers fit in a row.
	 */
	private final static int 	NUM_COLUMNS = 7;
	private final static int 	NUM_ROWS = 1;
	
	private Paint 	mPaint;												//字符画笔
	private int 	mDayColor = getResources().getColor(R.color.dayColor);//普通年月日字体颜色
	private int 	mHoilDayColor = getResources().getColor(R.color.dayHoilColor);//节假日字体颜色
	private int 	mSelectDayColor = getResources().getColor(R.color.selectDayColor);//选中日期文字颜色
	private int 	mSelectBGColor = getResources().getColor(R.color.selectBGColor);//选中日期背景颜色
	private int 	mCurrentColor = getResources().getColor(R.color.currentColor);//当前日期背景颜色
	private int 	mDaySize = 18;										//字体大小
	private int 	mCircleRadius = 6;//字下面有点的,设置点的半径
	private int 	mCircleColor = getResources().getColor(R.color.circleColor);//点的颜色
	private int 	mColumnSize, mRowSize;								//列和行
	private int 	mSelYear, mSelMonth, mSelDay;						//当前选中的年月日
	private int 	mCurrYear, mCurrMonth,mCurrWeek;								//当前年月
	/**
	 * Maps a cell (row, column) to the week number drawn there; cells with no week stay 0, so
	 * tapping them selects week 0, which matches no cell.
	 */
	private int[][] daysString;      //日期字符串二维数组
	private List<Integer> daysHasThingList;     //当月有事日
	private DateClick dateClick;  //日期点击回调
	private int 	downX = 0;
	private int 	downY = 0;
	private int mPosX = 0;//点击开始的位置坐标
	private int mPosY = 0;
	private int mCurrentPosX = 0;//当前移动的位置坐标
	private int mCurrentPosY = 0;
	private boolean isSupportLeftAndRightSlide;  //是否支持左右滑动
	/**
	 * Set before a swipe redraw so that onDraw skips the selectDate callback; onDraw clears it
	 * again at the end of the draw.
	 */
	private boolean isMoveSlide;  //是否是移动后的重置
	/**
	 * Remembers the last tapped year, month and week so that swiping back to that month restores
	 * its highlight (modes 2 and 3 of setSelectYearMonth).
	 */
	private int tempSelYear = 0;
	private int tempSelMonth = 0;
	private int tempSelDay = 0;
	/**
	 * Set to 1 when the selected week is drawn (row index plus one in a one-row grid), and reset
	 * to 0 once the tapped month is no longer shown.
	 */
	private int weekRow;         //选中周是第几周
	private WeekViewCallBack mvcb;
	private DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();

	/**
	 * Starts on the current month with no week selected, because mode 0 clears the week just after
	 * it is passed in.
	 */
	public WeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		Calendar cal = Calendar.getInstance();
		mPaint = new Paint();
		
		mCurrYear = cal.get(Calendar.YEAR);
		mCurrMonth = cal.get(Calendar.MONTH);
		mCurrWeek = DateUtils.getCurrWeekOfMoon(mCurrYear, mCurrMonth, cal.get(Calendar.DAY_OF_MONTH));
		
		isSupportLeftAndRightSlide = true;
		isMoveSlide = false;
		setSelectYearMonth(mCurrYear,mCurrMonth,mCurrWeek,0);
	}
	
	
	private void doClickAction(int x, int y) {
		// 边缘点击时限制在表格范围内
		int row = Math.min(y / mRowSize, NUM_ROWS - 1);
		// Out-of-range taps are clamped to the last column; for example, width 700 gives 100 px
		// columns, and x = 350 selects column 3, which holds week 4.
		int col = Math.min(x / mColumnSize, NUM_COLUMNS - 1);
		// Mode 1 records this week as the remembered selection before the redraw highlights it.
		setSelectYearMonth(mSelYear, mSelMonth,daysString[row][col],1);
		invalidate();
		if (dateClick != null) 
		{
			dateClick.onClickOnDate();
		}
	}
	/**
	 * 绘制选择日期的小圆点标志
	 * @param i 第几行
	 * @param j 第几列
	 * @param dayNumber 日期
	 * @param canvas 画布
	 */
	private void drawCircle(int i, int j, int dayNumber, Canvas canvas) {
		// Draws a dot near the top-right of the cell, at 80% of its width and 20% of its height,
		// when the number is in the list of days with events.
		if (daysHasThingList != null && daysHasThingList.size() > 0)
		{
			if (daysHasThingList.contains(dayNumber))
			{
				mPaint.setColor(mCircleColor);
				canvas.drawCircle((float) (mColumnSize * j + mColumnSize*0.8), 
						(float) (mRowSize * i + mRowSize * 0.2), mCircleRadius, mPaint);
			}
		}
	}
		/**
		 * 初始化单元格的高度和宽度
		 */
		private void initSize() {
			// Integer division drops the remainder, so a 720 px width gives 102 px cells and
			// leaves 6 px unused on the right.
			mColumnSize = getWidth() / NUM_COLUMNS;
			mRowSize = getHeight() / NUM_ROWS;
		}

	/**
	 * 设置当前选中的日期
	 * 
	 * @param year
	 *            年
	 * @param month
	 *            月
	 * @param day
	 *            日
	 */
	private void setSelectYearMonth(int year, int month, int day,int clickAction) { // 0初始化，1单击，2左滑，3右滑，4回到今天
		// Month是从零开始计算的。
		this.mSelYear = year;
		this.mSelMonth = month;
		this.mSelDay = day;
		// Mode picks the week: 0 and unknown modes clear it, 1 records it, 2 and 3 restore the
		// remembered week only in the remembered year and month, and 4 keeps the given week as is.
		switch(clickAction){
		case 0:
			this.mSelDay=0;
			break;
		case 1:
			tempSelYear = year;
			tempSelMonth = month;
			tempSelDay = day;
			break;
		case 2:
			if(year==tempSelYear&&month == tempSelMonth){
				this.mSelDay=tempSelDay;
			}else{
				this.mSelDay=0;
			}
			break;
		case 3:
			if(year==tempSelYear&&month == tempSelMonth){
				this.mSelDay=tempSelDay;
			}else{
				this.mSelDay=0;
			}
			break;
		case 4:
			break;
		default:
			this.mSelDay=0;
			break;
		}
	}

	public interface DateClick {
		public void onClickOnDate();
	}

	/**
	 * selectDate receives "year,month,week" with a 1-based month; changeYearMoon receives year and
	 * 1-based month.
	 */
	public interface WeekViewCallBack {
		public void selectDate(String date);//选择的日
		public void changeYearMoon(String year, String month);//改变年月
	}
	
	public int getmSelDay() {
		return mSelDay;
	}


	public int getmSelMonth() {
		return mSelMonth;
	}


	public int getmSelYear() {
		return mSelYear;
	}


	@Override
	protected void onDraw(Canvas canvas) {
			initSize();// 初始化显示指标参数

		daysString = new int[1][7]; //日期字符串保存二维数组
			// The size is in scaled pixels; for example, 18 with a scaledDensity of 2.0 gives 36
			// px text.
			mPaint.setTextSize(mDaySize * mDisplayMetrics.scaledDensity);
	
		// One cell per week of the month; week i+1 goes to column i % 7 of row i / 7, and numbers
		// below 10 are zero-padded, so week 3 is drawn as "03".
		int weekOfMoon = DateUtils.getWeekOfMoon(mSelYear, mSelMonth);//获取当前月份最多周的数量
		for(int i=0;i<weekOfMoon;i++){
			String text = String.valueOf(i + 1);
			if(Integer.parseInt(text)>0&&Integer.parseInt(text)<=9){
				text = "0"+text;
			}
			
			int col = (i+1-1) % 7;// 列号,j表示第几列
			int row =  (i+1-1)/7;// 行号，i表示第几行
			daysString[row][col] = i+1;
			int xPos = (int) (mColumnSize * col + (mColumnSize - mPaint.measureText(text)) / 2);
			// Centers the text vertically, since ascent is negative and (ascent + descent) / 2 is
			// the offset from baseline to glyph center.
			int yPos = (int) (mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);
			// The selected week gets a filled circle 10 px smaller than half the cell width, drawn
			// before its text so the text stays on top.
			if (Integer.parseInt(text)==(Integer.parseInt(String.valueOf(mSelDay)))) {// 显示选中日期的背景
					int left = col * mColumnSize;
					int  top = row * mRowSize;
					int right = left + mColumnSize;
					int bottom = top + mRowSize;
					mPaint.setColor(mSelectBGColor);
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(left+(right-left)/2, top+(bottom-top)/2, (right-left)/2-10, mPaint);
					weekRow = (i+1-1)/7+1;
					// Not reported after a swipe, so that restoring a highlight in a new month
					// does not fire a selection.
					if((mvcb!=null)&&!isMoveSlide){//当前不是选择后的重置，回调方法
						mvcb.selectDate(String.valueOf(mSelYear)+","+(mSelMonth+1)+","+mSelDay);
					}
				}
				//如果当前是所选的一天，则显示为选择天的颜色
			if (Integer.parseInt(text)==(Integer.parseInt(String.valueOf(mSelDay)))) {
				mPaint.setColor(mSelectDayColor);
			}else if(Integer.parseInt(text)==(Integer.parseInt(String.valueOf(mCurrWeek)))&&
					mCurrWeek!=mSelDay&&mCurrMonth==mSelMonth&&(Integer.parseInt(String.valueOf(mSelYear))) == (Integer.parseInt(String.valueOf(mCurrYear)))){//当前周未被选中，显示边框
				// The current week gets an outline circle only when it is not the selected one and
				// the selected year and month are today's.
				int left = col * mColumnSize;
				int  top = row * mRowSize;
				int right = left + mColumnSize;
				int bottom = top + mRowSize;
				mPaint.setColor(mCurrentColor);
				mPaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(left+(right-left)/2, top+(bottom-top)/2, (right-left)/2-10, mPaint);
			}
			else 
			{
					mPaint.setColor(mDayColor);
			}
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawText(text, xPos, yPos, mPaint);
			
			// The week is reported as the row only while the remembered tap belongs to the month
			// being shown.
			if(tempSelYear!=mSelYear||tempSelMonth!=mSelMonth){//重置weekRow
				weekRow = 0;
			}
		}
		// Called on every draw, so listeners hear about the shown year and month even when nothing
		// is selected.
		if(mvcb!=null){
			mvcb.changeYearMoon(String.valueOf(mSelYear), String.valueOf(mSelMonth+1));
		}
		if(isMoveSlide){
			isMoveSlide = false;
		}
	}
	public void onLeftClick() { /////向右滑动，切换到上一个月
		isMoveSlide = true;
		int selYear = mSelYear;
		int selMonth = mSelMonth;
		int selDay = mSelDay;
		// Moving back from January wraps to December of the previous year.
		if ((selMonth == 0)) { // 1月份减一年
				selYear -= 1;
				selMonth = 11;
		}else if(DateUtils.getMonthDays(selYear, selMonth)==selDay){ //天等于当月总天数
			selMonth -= 1;
			selDay = DateUtils.getMonthDays(selYear, selMonth);
		} else {
			selMonth -= 1;
		}
		setSelectYearMonth(selYear, selMonth,selDay,2);
		invalidate();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Moves forward one month, wrapping December to January of the next year, with the same week
	 * handling as onLeftClick.
	 */
	public void onRightClick() { /////向左滑动，切换到下一个月
		isMoveSlide = true;
		int selYear = mSelYear;
		int selMonth = mSelMonth;
		int selDay = mSelDay;
		if (selMonth == 11) {
				selYear += 1;
				selMonth = 0;
		}else if(DateUtils.getMonthDays(selYear, selMonth)==selDay){ //当月份小于12且天等于当月总天数
			selMonth += 1;
			selDay = DateUtils.getMonthDays(selYear, selMonth);
		} else {
			selMonth += 1;
		}
		setSelectYearMonth(selYear, selMonth,selDay,3);
		invalidate();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {  
		  case MotionEvent.ACTION_DOWN:  //手指按下屏幕 
			  downX = (int) event.getX();
			  downY = (int) event.getY();
			  mPosX = (int) event.getX();
			  mPosY = (int) event.getY();
			  mCurrentPosX = (int) event.getX();
			  mCurrentPosY = (int) event.getY();
			  break;
	
		  case MotionEvent.ACTION_UP:
		  {  //手指离开屏幕		
			  // A swipe needs more than 200 px of horizontal travel and less than 100 px of
			  // vertical drift; a rightward swipe shows the previous month and a leftward one the
			  // next.
			  if (isSupportLeftAndRightSlide && (mCurrentPosX - mPosX) > 200 && Math.abs(mCurrentPosY - mPosY) < 100)
			  {
				  onLeftClick();
			  } else if(isSupportLeftAndRightSlide && (mCurrentPosX - mPosX) < -200 
					  && Math.abs(mCurrentPosY - mPosY) < 100)
			  {
				  onRightClick();
			  } else if(isSupportLeftAndRightSlide && (mCurrentPosY - mPosY) > 200 
					  && Math.abs(mCurrentPosX - mPosX) < 100)
			  {
				  // 上下滑动不处理
			  } else if(isSupportLeftAndRightSlide && (mCurrentPosY - mPosY) < -200 
					  && Math.abs(mCurrentPosX - mPosX) < 100)
			  {
				  // 上下滑动不处理
			  } else
			  {			
					// A tap must stay within 10 px of the down point on both axes; the cell is
					// found from the midpoint of the down and up positions.
					int upX = (int) event.getX();
					int upY = (int) event.getY();
	
					// 判断移动
					if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
						performClick();
						// 交给doClickAction方法处理
						doClickAction((upX + downX) / 2, (upY + downY) / 2);
					} 
			  }
			
			
			  // Cleared so that an up event with no move in between is not read as a swipe on the
			  // next gesture.
			  mPosX = 0; //复位
			  mPosY = 0;
			  mCurrentPosX = 0;
			  mCurrentPosY = 0;
			  break;
		  }
		  case MotionEvent.ACTION_MOVE:  //手指在屏幕上滑动  
			  mCurrentPosX = (int) event.getX();
			  mCurrentPosY = (int) event.getY();
			  break;
		  }
		  // 消费触摸事件
		  return true; 
	}
	
	@Override
	public boolean performClick() {
		return super.performClick();
	}

	public void setDateClick(DateClick dateClick) {
		this.dateClick = dateClick;
	}
	
	/**
	 * 设置当前日期界面
	 * @param year
	 * @param month
	 */
	public void setSelectDefaultView(String year,String month) {
		// Takes a 1-based month string and stores it 0-based; empty strings keep the old value,
		// and no redraw is requested.
		if (!TextUtils.isEmpty(year)) {
			mSelYear = Integer.parseInt(year);
		}
		if (!TextUtils.isEmpty(month)) {
			mSelMonth = Integer.parseInt(month)-1;
		}
	}
	public void setTodayToView() {
		// Mode 4 highlights the current week without saving it as the remembered tap.
		setSelectYearMonth(mCurrYear,mCurrMonth,mCurrWeek,4);
		invalidate();
	}


	/**
	 * 设置week_view回调接口方法
	 */
	public void setWeekViewCallBack(WeekViewCallBack mvcb) {
		this.mvcb = mvcb;
	}
	/**
	 * 设置选中日期背景颜色 
	 */
	public void setmSelectBGColor(int mSelectBGColor) {
		this.mSelectBGColor = mSelectBGColor;
	}

	/**
	 * 设置点击选择日期字体颜色
	 */
	public void setmSelectDayColor(int mSelectDayColor) {
		this.mSelectDayColor = mSelectDayColor;
	}

	/**
	 * 设置当前日期背景颜色
	 */
	public void setmCurrentColor(int mCurrentColor) {
		this.mCurrentColor = mCurrentColor;
	}

	/**
	 * 设置普通日期字体颜色
	 */
	public void setmDayColor(int mDayColor) {
		this.mDayColor = mDayColor;
	}

	/**
	 * 设置所有日期大小
	 */
	public void setmDaySize(int mDaySize) {
		this.mDaySize = mDaySize;
	}

	/**
	 * 设置日期下小原点半径
	 */
	public void setmCircleRadius(int mCircleRadius) {
		this.mCircleRadius = mCircleRadius;
	}

	/**
	 * 设置原点颜色
	 */
	public void setmCircleColor(int mCircleColor) {
		this.mCircleColor = mCircleColor;
	}

}
