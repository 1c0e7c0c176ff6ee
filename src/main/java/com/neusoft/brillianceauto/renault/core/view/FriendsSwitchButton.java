/*
 * Provides a two-button toggle between a message page and a friends page. initView inflates
 * friends_custom_btn into this LinearLayout, starts with the message button selected and
 * unclickable, and gives each button a listener that receives this view. changeSwitchButtonState
 * then flips the selected and clickable states, so the current page's button is selected and
 * disabled while the other stays clickable.
 */
package com.neusoft.brillianceauto.renault.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.main.fragment.FriendsFragment;

/**
 * 好友页面的消息、好友切换按钮
 */
@SuppressLint("NewApi") 
public class FriendsSwitchButton extends LinearLayout{
	private View layoutView;
	private View msgButton;
	private View friendsButton;
	FriendsSwitchButton switchButton;
	OnClickListener clickListener;
	int clickButtonId;

	View leftLayout;
	View rightLayout;

	public FriendsSwitchButton(Context context) {
		super(context);
		initView(context);
	}

	public FriendsSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		switchButton = this;
		layoutView = LayoutInflater.from(context).inflate(
				R.layout.friends_custom_btn, this,true);
		msgButton = layoutView.findViewById(R.id.msgBtn);
		friendsButton = layoutView.findViewById(R.id.friendsBtn);
		leftLayout = layoutView.findViewById(R.id.leftrelativeLayout);
		rightLayout = layoutView.findViewById(R.id.rightrelativeLayout);
		// Same state that changeSwitchButtonState sets for msgBtn, so the view starts on the
		// message page.
		msgButton.setSelected(true);
		msgButton.setClickable(false);
		msgButton.setOnClickListener(new FriendsSwitchLeftListener(switchButton));
		friendsButton.setOnClickListener(new FriendsSwitchRightListener(switchButton));
	}
	
	/**
	 * 改变切换按钮的状态
	 */
	public void changeSwitchButtonState(FriendsFragment friendsFragmentf) {
		// Only R.id.msgBtn selects the message button; every other value of clickButtonId,
		// including the int default 0, falls through to the friends state.
		switch (clickButtonId){
			case R.id.msgBtn:
				msgButton.setSelected(true);
				msgButton.setClickable(false);
				friendsButton.setSelected(false);
				friendsButton.setClickable(true);
				//当前页面是消息
				break;
			case R.id.friendsBtn:
			default:
				//当前页面是好友
				friendsButton.setSelected(true);
				friendsButton.setClickable(false);
				msgButton.setSelected(false);
				msgButton.setClickable(true);
				break;
		}
	}

	public int getClickButtonId() {
		return clickButtonId;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}
}
