/*
 * Screen that only displays the battery-state layout under an injected header. onCreate injects
 * the views and the title string, then sets the header title and a back listener that receives
 * this activity.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * [电池状况]
 * 
 */
@ContentView(R.layout.activity_batterystate)
public class BatteryActivity extends BaseActivity {
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ResInject(id = R.string.personal_batterystate, type = ResType.String)
	private String title;
	/**
	 * 初始化组件
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new BatteryBackListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must run first, because acquireWakeLock reads the injected header and title.
		ViewUtils.inject(this);
		this.acquireWakeLock();
	}
}
