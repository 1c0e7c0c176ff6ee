/*
 * Footer for pull-up loading. It inflates a layout and keeps references to its content area,
 * progress bar, hint text and arrow image. XListView drags the footer by changing the content's
 * bottom margin and switches its look through integer states.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class XListViewFooter extends LinearLayout {
	private View contentView;
	private Context context;
	private View progressBar;
	private TextView hintTextView;
	private ImageView arrowImage;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context ctx) {
		context = ctx;
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		// Layout params are set after addView so the inflated row fills the footer's width.
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = moreView
				.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView
				.findViewById(R.id.xlistview_footer_progressbar);
		hintTextView = (TextView) moreView
				.findViewById(R.id.xlistview_footer_hint_textview);
		arrowImage = (ImageView) moreView.findViewById(R.id.upimg);
	}

	public int getBottomMargin() {
		// The cast assumes the content view sits in a LinearLayout; its bottom margin is the
		// current pull distance.
		LayoutParams lp = (LayoutParams) contentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * Hides only the inner content; the footer row itself stays in the list.
	 */
	public void hide() {
		contentView.setVisibility(View.GONE);
	}

	public void loading() {
		// Hides both the hint and the progress bar.
		hintTextView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}

	public void normal() {
		hintTextView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void setBottomMargin(int height) {
		// Negative values are ignored, so the margin never drops below 0.
		if (height >= 0) {
			LayoutParams lp = (LayoutParams) contentView
					.getLayoutParams();
			lp.bottomMargin = height;
			contentView.setLayoutParams(lp);
		}
	}

	public void setState(int state) {
		// Both views start INVISIBLE. State 1 shows the ready hint, and state 2 shows the loading
		// hint with the progress bar. Any other value keeps both hidden and clears the text.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);

		if (state == 1) {
			hintTextView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			hintTextView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			hintTextView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_header_hint_loading);
		} else {
			hintTextView.setText("");
		}
	}

	public void setText(String text) {
		hintTextView.setText(text);
	}

	public void show() {
		contentView.setVisibility(View.VISIBLE);
	}
}
