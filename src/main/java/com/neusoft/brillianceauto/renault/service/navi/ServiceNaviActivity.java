/*
 * Main telematics service menu that opens trip planning, car finding and offline navigation
 * screens. On create it injects the layout and views, loads slide-in and slide-out animations,
 * registers a receiver for chat command broadcasts, and slides in the offline navigation banner
 * when an id is stored under key "11". Animation callbacks switch the banner's visibility, and
 * closing the banner slides it out and clears the stored id so it is not shown on the next create.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNavi;
import com.chat.NEUChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;

/**
 * service_navi主界面
 */
@ContentView(R.layout.activity_service_navi)
public class ServiceNaviActivity extends BaseActivity implements ViewClickListener, Animation.AnimationListener {
	
	/**
	 * Offline navigation banner; tapping it opens OutLineNaviActivity.
	 */
	@ViewInject(R.id.outlineLaytou)
	private RelativeLayout outlineLayout;
	
	@ViewInject(R.id.customHeadView)
	private CustomHeadView headView;
	
	private Animation inAnimation;
	private Animation outAnimation;
	
	/**
	 * Registered in initView with priority 3 and unregistered in onDestroy.
	 */
	private BroadcastReceiver messageReceiver = new ServiceNaviMessageReceiver(this);
	
	ServiceMessageStore messageService;

	/**
	 * Relies on messageService from initView, so onCreate calls this after initView.
	 */
	private void checkPendingMessages() {
		// 查询本地缓存
		String rdMsgId = messageService.getMessage("11");
		
		if (rdMsgId == null || "".equals(rdMsgId.trim())) {
			return;
		}
		
		animateLayout(true);
	}
	
	/**
	 * 显示/隐藏离线导航提示View
	 * @param slideIn true 显示, false 隐藏
	 */
	final void animateLayout(boolean slideIn) {
		// The null checks make calls harmless before views or animations exist.
		if (outlineLayout != null) {
			if (slideIn) {
				if (inAnimation != null) {
					outlineLayout.startAnimation(inAnimation);
				}
			} else {
				if (outAnimation != null) {
					outlineLayout.startAnimation(outAnimation);
				}
			}
		}
	}
	
	private void initView() {
		messageService = new ServiceMessageStore(this);
		
		headView.setHeadTitle(R.string.Telematics);
		headView.setLeftClickListener(this);
		inAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.outlinenavi_in);
		outAnimation = AnimationUtils.loadAnimation(getBaseContext(),
				R.anim.outlinenavi_out);
		// This activity listens to both animations to switch the banner's visibility.
		inAnimation.setAnimationListener(this);
		outAnimation.setAnimationListener(this);
		
		IntentFilter filter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
		filter.setPriority(3);
		
		this.registerReceiver(
				messageReceiver,
				filter);
	}

	@Override
	public void OnClick(View v) {
		this.finish();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the end of the slide-out hides the banner; GONE removes it from layout and from
		// touch handling.
		if (!animation.equals(inAnimation) && animation.equals(outAnimation)) {
			outlineLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Made visible at the start so the slide-in can be seen.
		if (animation.equals(inAnimation)) {
			outlineLayout.setVisibility(View.VISIBLE);
		} 
	}

	@OnClick({ R.id.outlineClose, R.id.outlineLaytou, R.id.Smart_car_found_layout, R.id.Trip_planning_layout })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Trip_planning_layout:
			startActivity(new Intent(this, TripPlanningActivity.class));
			break;
		case R.id.Smart_car_found_layout:
			startActivity(new Intent(this, SmartCarFoundActivity.class));
			break;
		case R.id.outlineLaytou:
			startActivity(new Intent(this, OutLineNaviActivity.class));
			break;
		case R.id.outlineClose:
			// Slides the banner out and clears key "11" so checkPendingMessages will not show it
			// again.
			animateLayout(false);
			messageService.clearMessage("11");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With @ContentView, this sets the layout and injects views before initView uses headView.
		ViewUtils.inject(this);
		initView();
		
		checkPendingMessages();
	}

	@Override
	protected void onDestroy() {
		// Destroys the navigator instance returned by getInstance.
		AMapNavi.getInstance(this).destroy();
		
		unregisterReceiver(messageReceiver);
		messageReceiver = null;
		
		super.onDestroy();
	}
}
