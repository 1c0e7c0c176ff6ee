/*
 * Handles taps on the area selector of the maintenance appointment screen: it loads the province,
 * city and district data when the application holds none, and otherwise opens the selection
 * dialog.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

class AreaClickListener implements ViewClickListener {

	final MaintenanceAppointmentActivity activity;

	AreaClickListener(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnClick(View v) {
		// 1.如果Application里的地址数据为空，则初始化。
		if (activity.getCustomApplication().getAreaDataList().isEmpty()) {
			activity.initAreaData();
		} else {
			// 2.如果Application里的地址数据不为空，则弹出省市区选择对话框。
			activity.showAreaDialog();
		}
	}

}
