/*
 * Pull-to-refresh header. Its visible height is the layout height of an inflated inner container,
 * and setState switches the hint text and the progress bar.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

/**
 * XListView 的下拉刷新头：可见高度即内容容器的高度。
 * 状态 0 下拉刷新，1 松开刷新，2 正在刷新。
 */
public class XListViewHeader extends LinearLayout {
	private LinearLayout container;
	private View progressBar;
	private TextView hintTextView;
	/**
	 * -1 matches no state, so the constructor's setState(0) passes the equality check and sets the
	 * first hint.
	 */
	private int state = -1;

	public XListViewHeader(Context context) {
		super(context);
		// 初始高度为0
		container = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		// Zero starting height keeps the header collapsed until setVisiableHeight grows it.
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Bottom gravity keeps the container at the lower edge of the header.
		setGravity(Gravity.BOTTOM);
		progressBar = findViewById(R.id.xlistview_header_progressbar);
		hintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		setState(0);
	}

	public void setState(int state) {
		// Calls repeating the current state do nothing. Any value other than 1 or 2 shows the
		// pull-down hint.
		if (state == this.state) {
			return;
		}
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		if (state == 1) {
			hintTextView.setText(R.string.refresh_release_text);
		} else if (state == 2) {
			hintTextView.setText(R.string.xlistview_header_hint_loading);
		} else {
			hintTextView.setText(R.string.refresh_down_text);
		}
		this.state = state;
	}

	public void setVisiableHeight(int height) {
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		// Negative heights are clamped to 0, so -20 collapses the header.
		lp.height = height < 0 ? 0 : height;
		container.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// Returns the height set last, not the measured height.
		return container.getLayoutParams().height;
	}
}
