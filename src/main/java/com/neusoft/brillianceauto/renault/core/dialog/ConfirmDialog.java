/*
 * Builds a confirm dialog around a caller-supplied layout. The constructor inflates a shared frame
 * layout and adds the resId content into it. onCreate installs that frame, sets up the buttons
 * from the stored texts and listeners, and sizes the window from screen metrics. Button texts,
 * listeners and size ratios are read when onCreate runs, which happens on first show, so their
 * setters belong before that. Every constructor blocks the Back key, and dismiss clears every
 * EditText and CheckBox in the frame so a reused dialog reopens blank.
 */
package com.neusoft.brillianceauto.renault.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

/**
 * @ClassName: ConfirmDialog
 * @Description: 确认提示信息的ＤＩＡＬＯＧ
 */
public class ConfirmDialog extends Dialog {
    private LayoutInflater inflater;
    private TextView okButton;
    private TextView cancelButton;
    private View buttonDivider;
    private View optionsView;
    /**
     * Package-visible so the helper listeners can read it at click time; OkClickForwarder and
     * CancelClickForwarder call their listener directly, with no null check of their own.
     */
    DialogClickListener cancelListener;
    DialogClickListener okListener;
    /**
     * Read by initViews during construction to inflate the caller's content.
     */
    private int resId = -1;
    private LinearLayout customFrame;
    private View frameView;
    private View contentView;
    private Context context;
    /**
     * -1.0 means unset: the width falls back to 85% of the screen and the height keeps the
     * window's layout value.
     */
    private double widthRatio = -1.0;
    private double heightRatio = -1.0;
    /**
     * Lets only the first EditText met in one resetViews walk take focus; dismiss sets it back to
     * false afterwards.
     */
    boolean focusRequested = false;

    /**
     * 正按钮标题
     */
    private String positiveText = "_default_";
    /**
     * 负按钮标题
     */
    private String negativeText = "_default_";

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param resId
     */
    public ConfirmDialog(Context context, int resId) {
        // With this constructor no listeners are set, so OK gets no click handler while the cancel
        // button keeps its default text and only dismisses.
        super(context);

        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resId = resId;
        // initViews needs inflater and resId, so both must be assigned before this call.
        initViews();

        // Back is blocked for all constructors; the dialog closes only through its buttons or
        // code.
        setOnKeyListener(new BackKeyBlockerOne(this));
    }

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param resId
     * @param listener
     */
    public ConfirmDialog(Context context, int resId, DialogClickListener listener) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resId = resId;
        // Only OK gets a callback; the negative text stays "_default_", so cancel still shows and
        // simply dismisses.
        this.okListener = listener;
        initViews();

        setOnKeyListener(new BackKeyBlockerTwo(this));
    }

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param resId
     * @param okListener
     * @param cancelListener
     */
    public ConfirmDialog(Context context, int resId, DialogClickListener okListener,
                         DialogClickListener cancelListener) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resId = resId;
        this.okListener = okListener;
        // With default cancel text, cancelListener runs after the dialog has already dismissed.
        this.cancelListener = cancelListener;

        initViews();

        setOnKeyListener(new BackKeyBlockerThree(this));
    }

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param resId
     * @param posText
     * @param okListener
     */
    public ConfirmDialog(Context context, int resId, String posText,
                         DialogClickListener okListener) {
        super(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.resId = resId;
        // Passing null or "" here hides the OK button, because initButtons only shows it for
        // non-empty text.
        this.positiveText = posText;
        this.okListener = okListener;

        initViews();

        setOnKeyListener(new BackKeyBlockerFour(this));
    }

    /**
     * Constructor(构造函数)
     *
     * @param context
     * @param resId
     * @param posText
     * @param okListener
     * @param negText
     * @param cancelListener
     */
    public ConfirmDialog(Context context, int resId, String posText,
                         DialogClickListener okListener, String negText,
                         DialogClickListener cancelListener) {
        super(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.resId = resId;
        this.positiveText = posText;
        // A custom negText with a non-null cancelListener means the listener replaces dismissing
        // and must close the dialog itself.
        this.negativeText = negText;
        this.okListener = okListener;
        this.cancelListener = cancelListener;

        initViews();

        setOnKeyListener(new BackKeyBlockerFive(this));
    }

    /**
     * 对话框组件初始化方法
     */
    private void initViews() {

        // 得到自定义的dialog视图
        frameView = inflater.inflate(R.layout.custom_dialog_frame, null);
        // customFrame is the container for the caller's content; frameView stays the root passed
        // to setContentView and used for button lookups.
        customFrame = (LinearLayout) frameView
                .findViewById(R.id.customDialogFrame);

        // 显示传入的内容
        contentView = inflater.inflate(resId, null);
        // The content is added once here, at construction time.
        customFrame.addView(contentView);

    }

    /**
     * 清除输入框和复选框的内容
     *
     * @param view
     */
    private void resetViews(View view) {
        // Depth-first walk over the view tree. A group recurses into each child and returns, so
        // the group itself is never reset. EditText leaves are emptied and the first one takes
        // focus, CheckBoxes are unchecked, and other views are left as they are.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                resetViews(group.getChildAt(i));
            }
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            edit.setText("");
            // Without this flag every EditText would request focus in turn and the last one would
            // win.
            if (!focusRequested) {
                edit.requestFocus();
                focusRequested = true;
            }
        } else if (view instanceof CheckBox) {
            CheckBox box = (CheckBox) view;
            box.setChecked(false);
        }
    }

    /**
     * 对话框中按钮的显示和监听器的处理
     */
    private void initButtons() {
        // Views are looked up in frameView, so this must run after the frame has been inflated;
        // onCreate calls it after setContentView.
        okButton = (TextView) frameView.findViewById(R.id.dialog_ok);
        cancelButton = (TextView) frameView.findViewById(R.id.dialog_cancel);
        buttonDivider = frameView.findViewById(R.id.dialog_btn_line);
        optionsView = frameView.findViewById(R.id.dialog_options);
        // 如果正文本为空，页面按钮不显示
        if (positiveText != null && !"".equals(positiveText)) {
            // 取出正按钮默认设定
            if ("_default_".equals(positiveText)) {
                // "_default_" is the sentinel for the btn_ok string resource; any other non-empty
                // text is shown as given.
                okButton.setText(context.getString(R.string.btn_ok));
            } else {
                okButton.setText(positiveText);
            }

            // Without okListener the OK button gets no handler here, so clicking it does nothing.
            // The forwarder does not dismiss either, leaving that to okListener.
            if (okListener != null) {
                okButton.setOnClickListener(new OkClickForwarder(this));
            }

            // Buttons are only ever made VISIBLE here, so a null or empty text leaves a button in
            // whatever visibility the layout gives it.
            okButton.setVisibility(View.VISIBLE);
        }

        // 如果负按钮文本不为空，页面按钮显示
        if (negativeText != null && !"".equals(negativeText)) {
            // 取出负按钮默认设定
            if ("_default_".equals(negativeText)) {
                // With the default text, the cancel button always dismisses, then calls
                // cancelListener if one is set.
                cancelButton.setText(context.getString(R.string.btn_cancel));

                // 注册关闭对话框的监听器
                cancelButton.setOnClickListener(new DismissCancelListener(this));
            } else {
                // Custom text: a set cancelListener replaces dismissing; without one the button
                // just dismisses.
                cancelButton.setText(negativeText);
                // 注册监听器
                if (cancelListener != null) {
                    cancelButton
                            .setOnClickListener(new CancelClickForwarder(this));
                } else {
                    cancelButton
                            .setOnClickListener(new DismissWithoutCallbackListener(this));
                }
            }

            cancelButton.setVisibility(View.VISIBLE);
        }

        // 如果正负按钮都起作用时，设定正负按钮间隔线显示
        if (positiveText != null && !"".equals(positiveText)
                && negativeText != null && !"".equals(negativeText)) {
            // The divider shows only when both texts are non-empty; for example "OK" with negText
            // "" shows one button and no divider.
            buttonDivider.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 重定义取消显示方法
     */
    @Override
    public void dismiss() {
        // 调用父类取消显示方法
        super.dismiss();
        // 清理页面控件
        resetViews(frameView);
        // Cleared after resetViews so that the next dismiss can again focus the first EditText.
        focusRequested = false;
    }

    /**
     * 取得Frame内容视图
     *
     * @return
     */
    public View getContentView() {
        // Returns the outer frame root, not the inflated resId content; callers find their own
        // views inside it.
        return frameView;
    }

    /**
     * 取得自定义框架对话框对象
     *
     * @return
     */
    public LinearLayout getCustomDialogFrame() {
        // The container holding the caller's content, useful for adding or removing child views.
        return customFrame;
    }

    /**
     * 取得对话框高度
     *
     * @return
     */
    public double getdHeight() {
        // Returns -1.0 if no height ratio was set.
        return heightRatio;
    }

    /**
     * 取得对话框宽度
     *
     * @return
     */
    public double getdWidth() {
        // Returns -1.0 if no width ratio was set.
        return widthRatio;
    }

    /**
     * 当对话框被创建时调用.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 调用父类方法
        super.onCreate(savedInstanceState);

        // 对话框无题显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 取得要显示的布局文件
        setContentView(frameView);
        // 对话框按钮显示处理
        initButtons();

        // 设定点击对话框外部不能取消
        this.setCanceledOnTouchOutside(false);

        // 取得并设定对话框视图
        DisplayMetrics dm = new DisplayMetrics();
        // Pixel size of the default display, the base that the width and height ratios multiply.
        getWindow().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        Window myWindow = this.getWindow();
        WindowManager.LayoutParams params = myWindow.getAttributes();

        // On a 1080-pixel-wide screen an unset ratio gives (int)(1080*0.85) = 918 px, and a ratio
        // of 0.5 gives 540 px.
        if (-1.0 == widthRatio) {
            params.width = (int) (width * 0.85);
        } else {
            params.width = (int) (width * widthRatio);
        }

        // Height changes only when a ratio was set; for example 0.4 on a 1920-pixel screen gives
        // 768 px.
        if (-1.0 != heightRatio) {
            int iHeight = dm.heightPixels;
            params.height = (int) (iHeight * heightRatio);
        }

        myWindow.setAttributes(params);
        // A transparent window background leaves only the frame layout's own drawing visible.
        myWindow.setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * 取消监听器注册方法
     *
     * @param cancelClick
     */
    public void set$cancelClickLisener(DialogClickListener cancelClick) {
        // The forwarders read this field at click time, so later changes reach them, but whether
        // any cancel handler is installed is decided once in initButtons.
        this.cancelListener = cancelClick;
    }

    /**
     * 确定监听器注册方法
     *
     * @param okClick
     */
    public void set$okClickLisener(DialogClickListener okClick) {
        // OkClickForwarder reads this at click time, but it is installed only if okListener was
        // non-null when initButtons ran.
        this.okListener = okClick;
    }

    /**
     * 负按钮标题设定方法
     *
     * @param negativeBtnText
     */
    public void setNegativeBtnText(String negativeBtnText) {
        // Read in initButtons: null or "" hides the cancel button, and "_default_" gives the
        // default text with dismiss-then-callback behaviour.
        this.negativeText = negativeBtnText;
    }

    /**
     * 按钮组件显示状态设定方法
     *
     * @param visibility
     */
    public void setOptionsVisibility(int visibility) {
        // optionsView is looked up in initButtons, so it is set only after onCreate, which runs on
        // first show.
        optionsView.setVisibility(visibility);
    }

    /**
     * 正按钮标题设定方法
     *
     * @param positiveBtnText
     */
    public void setPositiveBtnText(String positiveBtnText) {
        // Read in initButtons: null or "" hides OK, and "_default_" uses the btn_ok resource.
        this.positiveText = positiveBtnText;
    }

    /**
     * 设定资源ID
     *
     * @param resId
     */
    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * 设定对话框的高度，通过屏幕对比
     *
     * @param dialogHeight
     */
    public void setdHeight(double dialogHeight) {
        // A fraction of the screen height, for example 0.4; -1.0 leaves the height from the layout
        // params.
        this.heightRatio = dialogHeight;
    }

    /**
     * 设定对话框的宽度，通过屏幕对比
     *
     * @param dialogWidth
     */
    public void setdWidth(double dialogWidth) {
        // A fraction of the screen width, for example 0.5; -1.0 restores the 85% default.
        this.widthRatio = dialogWidth;
    }
}
