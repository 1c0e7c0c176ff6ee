/*
 * Builds a CustomDialog from the positiondialog layout with up to two text buttons. The setters
 * store label text and listeners and return the builder for chaining. create() inflates the view,
 * attaches click handlers only to buttons that have a listener, and shows or hides the buttons and
 * divider depending on which labels were given. The handler classes read the listener fields back
 * from this builder at click time. So a setter called after create() still changes which listener
 * runs for a button that was already wired.
 */
package com.neusoft.brillianceauto.renault.applib.utils;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.CustomDialog;

/**
 * 自定义对话框
 * 
 */
public class DialogBuilder {
	private String negativeText;
	/**
	 * Package-visible so the button handler classes can read it when a click happens.
	 */
	OnClickListener negativeListener;
	private String positiveText;
	OnClickListener positiveListener;
	private Context context;

	public DialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Each call builds a new dialog and a new view; the dialog is returned without being shown.
	 */
	public CustomDialog create() {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CustomDialog dialog = new CustomDialog(context,R.style.EjectDialog);
		// Inflated with no parent, so its layout params come from the addContentView call below.
		View view = layoutInflater.inflate(R.layout.positiondialog, null);
		dialog.addContentView(view, new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// A button with no listener gets no click handler, so tapping it does nothing here.
		if (positiveListener != null) {
			((TextView) view.findViewById(R.id.positiveButton))
					.setOnClickListener(new DialogBuilderPositiveListener(this,dialog));
		}
		if (negativeListener != null) {
			((TextView) view.findViewById(R.id.negativeButton))
					.setOnClickListener(new DialogBuilderNegativeListener(this,dialog));
		}
		// When exactly one text is set, the other button and the divider are hidden; with both set,
		// both labels are applied; with neither set, layout labels stay as inflated.
		if (positiveText == null && negativeText != null) {
			view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			view.findViewById(R.id.btn_line).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.negativeButton))
					.setText(negativeText);
		} else if (positiveText != null && negativeText == null) {
			view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			view.findViewById(R.id.btn_line).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.positiveButton))
					.setText(positiveText);
		} else if (positiveText != null && negativeText != null) {
			((TextView) view.findViewById(R.id.positiveButton))
					.setText(positiveText);
			((TextView) view.findViewById(R.id.negativeButton))
					.setText(negativeText);
		}
		dialog.setContentView(view);
		return dialog;
	}

	public DialogBuilder setNegativeButton(int stringId,
			OnClickListener listener) {
		// The label is read once, when this setter runs, not when create() runs.
		negativeText = (String) context.getText(stringId);
		negativeListener = listener;
		return this;
	}

	/**
	 * Sets only the listener and keeps any earlier text. If no text was ever set for either
	 * button, the labels from the layout stay in place.
	 */
	public DialogBuilder setNegativeButton(OnClickListener listener) {
		negativeListener = listener;
		return this;
	}

	public DialogBuilder setNegativeButton(String text, OnClickListener listener) {
		negativeText = text;
		negativeListener = listener;
		return this;
	}

	/**
	 * Works like the negative setters; a later call replaces both the text and the listener.
	 */
	public DialogBuilder setPositiveButton(int stringId,
			OnClickListener listener) {
		positiveText = (String) context.getText(stringId);
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setPositiveButton(OnClickListener listener) {
		positiveListener = listener;
		return this;
	}

	public DialogBuilder setPositiveButton(String text, OnClickListener listener) {
		positiveText = text;
		positiveListener = listener;
		return this;
	}
}
