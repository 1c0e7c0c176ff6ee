/*
 * Dialog built in code: a MyDataPicker area 200dp tall above a row of equal-width cancel and OK
 * buttons. onClick handles both buttons; it always dismisses, and only for OK with a listener set
 * does it split the picker's current value into year, month, day, hour and minute by fixed
 * character positions.
 */
package com.neusoft.brillianceauto.renault.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.widget.serviceview.MyDataPicker;

/**
 * 日期时间选择对话框: 年月日时分滚轮加"取消"/"确定", 确定时回调 OnTimePickListener(月从1开始, 时分为两位字符串)。
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

	private final MyDataPicker picker;
	private final TextView okView;
	private OnTimePickListener timePickListener;

	public TimePickerDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Pixels per dp, used for the picker height and the button height.
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		picker = new MyDataPicker(context);
		root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
		LinearLayout buttons = new LinearLayout(context);
		TextView cancelView = button(context.getString(R.string.cancel), buttons, density);
		okView = button(context.getString(R.string.ok), buttons, density);
		cancelView.setOnClickListener(this);
		okView.setOnClickListener(this);
		root.addView(buttons);
		setContentView(root);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private TextView button(String text, LinearLayout parent, float density) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(16);
		view.setTextColor(getContext().getResources().getColor(R.color.bule_safe));
		view.setGravity(Gravity.CENTER);
		// Zero width with weight 1 splits the row evenly between the two buttons; each is 48dp
		// tall.
		parent.addView(view, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
		return view;
	}

	public void setTimePickListener(OnTimePickListener timePickListener) {
		this.timePickListener = timePickListener;
	}

	@Override
	public void onClick(View v) {
		// Any button dismisses the dialog; cancel does nothing more.
		dismiss();
		if (v == okView && timePickListener != null) {
			// getNow() 为 "yyyy-MM-dd HH:mm"
			String now = picker.getNow();
			// Characters 0-4 give the year, 5-7 the month, 8-10 the day, 11-13 the hour and 14-16
			// the minute. Year, month and day are parsed to ints, so leading zeros drop, while
			// hour and minute stay two-character strings. The string must have exactly this
			// layout.
			timePickListener.onClick(Integer.parseInt(now.substring(0, 4)), Integer.parseInt(now.substring(5, 7)),
					Integer.parseInt(now.substring(8, 10)), now.substring(11, 13), now.substring(14, 16));
		}
	}

	public interface OnTimePickListener {
		void onClick(int year, int month, int day, String hour, String minute);
	}
}
