/*
 * Builds a reusable title bar. The constructors inflate the address_head layout into this
 * FrameLayout. xUtils injection then binds the title text, the left and right image buttons and
 * the right text button. One annotated handler routes clicks from those three views to the
 * ViewClickListener set for each. The other methods only read or change the bound views and store
 * the listeners, so they rely on the constructor having run the injection first. A listener left
 * null makes its button's click do nothing.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.R;

/**
 * 自定义头布局
 * 
 */
public class CustomHeadView extends FrameLayout{
	/**寄存上下文信息**/
	private Context context;
	/**头部布局视图**/
	private View headView;
	/**引入Inflater的对象 用于设置成什么效果的View**/
	private LayoutInflater inflater=null;
	
	/**
	 * 定义左右侧事件监听器
	 */
	private ViewClickListener leftClickListener;
	/**
	 * Called only for the right image button; the right text button uses rightTxtClickListener, so
	 * the two can be set independently.
	 */
	private ViewClickListener rightClickListener;
	private ViewClickListener rightTxtClickListener;
	
	/**该View的标题内容**/
	@ViewInject(R.id.headTitle)
	private TextView headTitleView;
	
	@ViewInject(R.id.headLeftBtn)
	private ImageView headLeftBtn;
	
	@ViewInject(R.id.headRightBtn)
	private ImageView headRightBtn;
	
	@ViewInject(R.id.headRightTxt)
	private TextView headRightTxt;
	

	public CustomHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		this.context=context;
	}

	public CustomHeadView(Context context) {
		super(context);
		initView(context);
		this.context=context;
	}

	/**
	 * 根据Context这个上下文初始化View的解析
	 * @param context 上下文对象
	 */
	private void initView(Context context) {
		inflater=LayoutInflater.from(context);
		// Inflating with a null root drops the layout_* attributes of the XML root. The addView
		// below therefore gives the header FrameLayout's default parameters, which fill the parent
		// in both directions.
		headView=inflater.inflate(R.layout.address_head, null);
		addView(headView);
		// Fills every @ViewInject field by id lookup inside headView and wires onClickLisnter to
		// the three @OnClick ids. The view fields stay null until this runs, so it must come after
		// the inflate.
		ViewUtils.inject(this, headView);
	}
	
	public ImageView getHeadLeftBtn() {
		return headLeftBtn;
	}

	public ImageView getHeadRightBtn() {
		return headRightBtn;
	}

	public TextView getHeadTitle() {
		return headTitleView;
	}

	public ViewClickListener getLeftClickListener() {
		return leftClickListener;
	}

	public ViewClickListener getRightClickListener() {
		return rightClickListener;
	}

	public TextView getRightTxt() {
		return headRightTxt;
	}

	public ViewClickListener getRightTxtClickListener() {
		return rightTxtClickListener;
	}

	
	/**
	 * 为View中所有的Button进行统一监听
	 * @param view 被点击的VIEW
	 */
	@OnClick({R.id.headLeftBtn,R.id.headRightBtn,R.id.headRightTxt})
	public void onClickLisnter(View view){
		// Dispatch on the clicked view's id. Each branch checks its own listener for null, so a
		// button whose listener was never set does nothing, and any other id falls to the empty
		// default.
		switch (view.getId()) {
		case R.id.headRightBtn:
			if (getRightClickListener()!=null) {
				getRightClickListener().OnClick(view);
			}
			break;
			
		case R.id.headRightTxt:
			if(getRightTxtClickListener()!=null){
				getRightTxtClickListener().OnClick(view);
			}
			break;

		case R.id.headLeftBtn:
			
			if (getLeftClickListener()!=null) {
				getLeftClickListener().OnClick(view);
			}
			break;
		default:
			break;
		}
		
	}
	/**
	 * 设置头部标题
	 * @param resId  文字信息
	 */
	public void setHeadTitle(int resId){
		// The id is resolved through this view's Resources, so it must name a string resource; an
		// unknown id makes getString throw Resources.NotFoundException.
		headTitleView.setText(getResources().getString(resId));
	};
	/**
	 * 设置头部标题
	 * @param title 文字
	 */
	public void setHeadTitle(String title){
		headTitleView.setText(title);
	};
	
	/**
	 * 设置左侧按钮的可见性
	 * @param visibility
	 * @see View#setVisibility(int)
	 */
	public void setLeftBtnVisibility(int visibility){
		// Expects View.VISIBLE, View.INVISIBLE or View.GONE; hiding the button does not clear
		// leftClickListener.
		headLeftBtn.setVisibility(visibility);
	};
	
	public void setLeftClickListener(ViewClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	/**
	 * 设置右侧按钮是否可显示
	 * @param visibility
	 * @see View#setVisibility(int)
	 */
	public void setRightBtnVisibility(int visibility){
		headRightBtn.setVisibility(visibility);
	};
	
	public void setRightClickListener(ViewClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}
	
	public void setRightTxtClickListener(ViewClickListener rightTxtClickListener) {
		this.rightTxtClickListener = rightTxtClickListener;
	}
	/*右侧按钮TXT文本*/
	public void setRightTxtText(int resId){
		headRightTxt.setText(getResources().getString(resId));
	}
	/**
	 * 设置右侧的按钮TXT文本
	 * @param text
	 */
	public void setRightTxtText(String text){
		headRightTxt.setText(text);
	}
	
	/**
	 * 设置右侧文本按钮的可见性
	 * @param visibility
	 * @see View#setVisibility(int)
	 */
	public void setRightTxtVisibility(int visibility){
		headRightTxt.setVisibility(visibility);
	};
	
	/*设置右侧TXT的字体颜色*/
	public void setRightTxtcolor(int color){
		headRightTxt.setTextColor(color);
	}
}
