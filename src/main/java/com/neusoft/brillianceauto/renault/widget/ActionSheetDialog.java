/*
 * Builds a full-width menu dialog anchored at the bottom of the screen, entirely in code: a column
 * of option rows on a grey background, followed by a separate cancel row. builder() must run
 * before any other method, because it creates the dialog, itemLayout and cancelView that they all
 * use. The setters return this so calls can be chained. Each addSheetItem appends a 50dp row;
 * tapping it dismisses the dialog and then calls the listener with the row's 1-based position. The
 * grey background shows through 1px gaps between rows and forms the dividers.
 */
package com.neusoft.brillianceauto.renault.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

/**
 * 从屏幕底部弹出的选项菜单: 若干选项加一个"取消"。点击选项先关闭菜单再回调 onClick(which), which 从1开始。
 * 用法: new ActionSheetDialog(context).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {

	private final Context context;
	private Dialog dialog;
	private LinearLayout itemLayout;
	private TextView cancelView;
	/**
	 * Pixels per dp, used to convert the 8dp margin and the 50dp row height.
	 */
	private float density;

	public ActionSheetDialog(Context context) {
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
	}

	/** 创建对话框和布局, 须先于其他方法调用 */
	public ActionSheetDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 8dp of padding; at density 2 that is 16px around the content and above the cancel row.
		int margin = (int) (8 * density);
		root.setPadding(margin, margin, margin, margin);
		itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		itemLayout.setBackgroundColor(Color.parseColor("#DDDDDD"));// 选项之间的分隔线颜色
		root.addView(itemLayout);
		cancelView = item(context.getString(R.string.cancel), Color.BLACK);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * density));
		params.topMargin = margin;
		root.addView(cancelView, params);
		// By default cancel only dismisses; setCanceledOnClickListener replaces this listener
		// entirely, so a replacement must dismiss the dialog itself.
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the dialog field when the row is tapped; builder() assigns it a few lines
				// later.
				dialog.dismiss();
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// A transparent window background leaves only the white rows and grey dividers visible,
		// with the padding around them see-through.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		// Full width with wrap height; combined with the gravity above, the menu sits along the
		// bottom edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	private TextView item(String text, int color) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setTextSize(18);
		view.setTextColor(color);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.WHITE);
		return view;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		// Requires builder() first; before that, dialog is null.
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** 替换"取消"的点击处理(默认只关闭菜单) */
	public ActionSheetDialog setCanceledOnClickListener(View.OnClickListener listener) {
		cancelView.setOnClickListener(listener);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
		// Counts the rows already added, so the first item reports 1, the second 2, and so on,
		// following the order of addSheetItem calls.
		final int which = itemLayout.getChildCount() + 1;
		// The colour's name is a hex string that parseColor turns into an int.
		TextView view = item(text, Color.parseColor(color.getName()));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (50 * density));
		// The first row has no gap above it; each later row gets 1px of top margin, which exposes
		// one line of the grey background.
		if (which > 1) {
			params.topMargin = 1;
		}
		itemLayout.addView(view, params);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses first, so the menu is already closing when the listener runs; a null
				// listener only closes the menu.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	public enum SheetItemColor {
		/**
		 * The only colour the enum defines.
		 */
		Blue("#037BFF");

		private final String name;

		SheetItemColor(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
