/*
 * Builds a horizontal row of five LoopView wheels for year, month, day, hour and minute, and reads
 * them back as a string. The constructor adds each wheel through addWheel with this as its
 * listener, then setToNow positions them. Each later selection reaches onItemSelected, which
 * refits the day wheel to the chosen month and, when minDayIsToday is set, moves an earlier date
 * back to today. Wheel positions are offsets: the year counts from firstYear, and month and day
 * sit one below their values, so getNow adds these back.
 */
package com.neusoft.brillianceauto.renault.widget.serviceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.neusoft.brillianceauto.renault.widget.datepicker.DateUtils;
import com.neusoft.brillianceauto.renault.widget.loopview.LoopView;
import com.neusoft.brillianceauto.renault.widget.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间选择器: 年、月、日、时、分五个滚轮, getNow() 返回 "yyyy-MM-dd HH:mm"。
 * 年份范围为今年前后10年; setMinDayisToday(true) 时不能选今天以前的日期。
 */
public class MyDataPicker extends LinearLayout implements OnItemSelectedListener {

	/**
	 * The year wheel runs from firstYear to firstYear + 2 * YEAR_RANGE, which is 21 entries
	 * centred on the current year.
	 */
	private static final int YEAR_RANGE = 10;

	private LoopView yearView, monthView, dayView, hourView, minuteView;
	private int firstYear;
	private boolean minDayIsToday;

	public MyDataPicker(Context context) {
		this(context, null);
	}

	public MyDataPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		firstYear = Calendar.getInstance().get(Calendar.YEAR) - YEAR_RANGE;
		yearView = addWheel(numbers(firstYear, firstYear + 2 * YEAR_RANGE), 1.5f);
		monthView = addWheel(numbers(1, 12), 1);
		dayView = addWheel(numbers(1, 31), 1);
		hourView = addWheel(numbers(0, 23), 1);
		minuteView = addWheel(numbers(0, 59), 1);
		setToNow();
	}

	private LoopView addWheel(List<String> items, float weight) {
		LoopView wheel = new LoopView(getContext());
		wheel.setItems(items);
		wheel.setTextSize(16);
		wheel.setListener(this);
		addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
		return wheel;
	}

	private static List<String> numbers(int from, int to) {
		List<String> list = new ArrayList<String>();
		for (int i = from; i <= to; i++) {
			// Pads to two characters, so 5 becomes "05".
			list.add(i < 10 ? "0" + i : String.valueOf(i));
		}
		return list;
	}

	/** 选到当前时间 */
	public void setToNow() {
		Calendar cal = Calendar.getInstance();
		yearView.setInitPosition(cal.get(Calendar.YEAR) - firstYear);
		monthView.setInitPosition(cal.get(Calendar.MONTH));
		hourView.setInitPosition(cal.get(Calendar.HOUR_OF_DAY));
		minuteView.setInitPosition(cal.get(Calendar.MINUTE));
		// The day goes last because its item count depends on the year and month that were just
		// positioned.
		updateDays(cal.get(Calendar.DAY_OF_MONTH));
	}

	public void setMinDayisToday(boolean minDayIsToday) {
		this.minDayIsToday = minDayIsToday;
	}

	/** 所选时间, 格式 "yyyy-MM-dd HH:mm" */
	public String getNow() {
		return (firstYear + yearView.getSelectedItem()) + "-" + two(monthView.getSelectedItem() + 1) + "-"
				+ two(dayView.getSelectedItem() + 1) + " " + two(hourView.getSelectedItem()) + ":"
				+ two(minuteView.getSelectedItem());
	}

	private static String two(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/** 按所选年月更新日的范围, 超出的日改为当月最后一天 */
	private void updateDays(int day) {
		int days = DateUtils.getMonthDays(firstYear + yearView.getSelectedItem(), monthView.getSelectedItem());
		dayView.setItems(numbers(1, days));
		// Clamps a day past the month's end to its last day: day 31 in a 30-day month gives
		// position 29.
		dayView.setInitPosition(Math.min(day, days) - 1);
	}

	@Override
	public void onItemSelected(int index) {
		// Runs for every wheel, so a change of year or month refits the day list and keeps the
		// chosen day where it still exists.
		updateDays(dayView.getSelectedItem() + 1);
		if (minDayIsToday) {
			Calendar today = Calendar.getInstance();
			// Packs year, 0-based month and day into one int, and today is packed the same way, so
			// the two compare in date order: month index 2 and day 5 add 205 to year * 10000.
			int picked = (firstYear + yearView.getSelectedItem()) * 10000 + monthView.getSelectedItem() * 100
					+ dayView.getSelectedItem() + 1;
			if (picked < today.get(Calendar.YEAR) * 10000 + today.get(Calendar.MONTH) * 100
					+ today.get(Calendar.DAY_OF_MONTH)) {
				// 早于今天, 日期退回今天, 时分不变
				yearView.setInitPosition(today.get(Calendar.YEAR) - firstYear);
				monthView.setInitPosition(today.get(Calendar.MONTH));
				updateDays(today.get(Calendar.DAY_OF_MONTH));
			}
		}
	}
}
