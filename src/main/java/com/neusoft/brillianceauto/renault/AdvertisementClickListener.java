/*
 * Opens the advertisement details screen when the ad area is tapped, using the click-through
 * address that AdvertisementCallback stored in activity.pendingJson. Taps do nothing while that
 * field is null or empty.
 */
package com.neusoft.brillianceauto.renault;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.neusoft.brillianceauto.renault.advertisement.AdvertisementDetailsActivity;

class AdvertisementClickListener implements View.OnClickListener {

	/********************************************
	 * 内部成员
	 *******************************************/
	final AdvertisementWebCallback owner;

	/********************************************
	 * 构造方法
	 *******************************************/
	AdvertisementClickListener(AdvertisementWebCallback owner) {
		this.owner = owner;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onClick(View v) {
		// Before leaving the splash screen, the login countdown timer is cancelled and nulled so
		// its ticks stop and cannot reach the auto-login path. Request code 1 lets the activity
		// recognise the return from the details screen.
		if (!TextUtils.isEmpty(owner. activity.pendingJson)) {
			// 停止计时器
			if(owner.activity.loginTimer!=null){
				// 停止计时器
				owner.activity. loginTimer.cancel();
				// 置空
				owner.activity. loginTimer = null;
			}
		
			// 跳转页面
			Intent intent = new Intent(owner.activity,
					AdvertisementDetailsActivity.class);
			// 设置目标页面标题
			intent.putExtra("title", owner.activity.getResources().getString(R.string.advertisementdetails));
			// 保存跳转路径
			intent.putExtra("url", owner.activity. pendingJson);
			// 跳转广告详情界面
			owner.activity.startActivityForResult(intent, 1);
		}
	}
}
