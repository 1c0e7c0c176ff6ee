/*
 * Collects a dialog's text, buttons, listeners and cancelability, then builds the dialog in
 * create(). create() inflates the shared dialog layout, hides buttons that have no label and wires
 * click listeners. The built dialog is kept in the dialog field, which getDialog returns and which
 * PositiveClickListener and NegativeClickListener pass to the caller's listeners. Setters called
 * after create() do not change the already built view.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

public class DialogBuilder {

    private Context context;
    private String message;
    private String title;
    private String positiveText;
    private String negativeText;
    /**
     * Null until create(); package-visible so the click adapters can pass it to listeners.
     */
    CustomDialog dialog;
    /**
     * Only the two-argument constructor can set this; it drives back, outside-touch and the back
     * key handling.
     */
    boolean cancelable = false;

    /**
     * Read at click time by the click adapters.
     */
    OnClickListener positiveListener;
    OnClickListener negativeListener;

    private View contentView;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public CustomDialog create() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialog = new CustomDialog(context, R.style.Dialog);
        View layout = inflater.inflate(R.layout.mydialog, null);
        // The same layout is also set with setContentView below.
        dialog.addContentView(layout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 设置dialog可取消
        dialog.setCancelable(cancelable);
        // With the default false, neither back nor a touch outside closes the dialog; a button
        // listener or the caller must dismiss it.
        dialog.setCanceledOnTouchOutside(cancelable);
        ((TextView) layout.findViewById(R.id.title)).setText(title);
        // set the confirm button
        if (positiveText != null) {
            ((TextView) layout.findViewById(R.id.positiveButton))
                    .setText(positiveText);
            // With a label but no listener the button still shows, but no click handler is
            // attached here.
            if (positiveListener != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveClickListener(this));
            }
        } else {
            // if no confirm button just set the visibility to GONE
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            // The divider between the buttons is hidden whenever either button is missing.
            layout.findViewById(R.id.btn_line).setVisibility(View.GONE);
        }
        // set the cancel button
        if (negativeText != null) {
            ((TextView) layout.findViewById(R.id.negativeButton))
                    .setText(negativeText);
            if (negativeListener != null) {
                ((TextView) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeClickListener(this));
            }
        } else {
            // if no cancel button just set the visibility to GONE
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            layout.findViewById(R.id.btn_line).setVisibility(View.GONE);
        }
        // set the content message
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (contentView != null) {
            // if no message set add the contentView to the dialog body
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(
                    contentView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT));
        }
        // The listener reads cancelable from this builder, so back is swallowed for non-cancelable
        // dialogs.
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.setContentView(layout);
        return dialog;

    }

    public CustomDialog getDialog() {
        return dialog;
    }

    public DialogBuilder setContentView(View v) {
        this.contentView = v;
        return this;
    }

    public DialogBuilder setMessage(int message) {
        // The cast requires the resource to hold a plain string; styled text is returned as
        // another CharSequence type.
        this.message = (String) context.getText(message);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Cancel button
     * 
     */
    public DialogBuilder setNegativeButton(int negativeText,
                                           OnClickListener listener) {
        this.negativeText = (String) context.getText(negativeText);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeText,
                                           OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Set the Confirm button
     * 
     */
    public DialogBuilder setPositiveButton(int positiveText,
                                           OnClickListener listener) {
        this.positiveText = (String) context.getText(positiveText);
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(String positiveText,
                                           OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Set the title
     * 
     */
    public DialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

}
