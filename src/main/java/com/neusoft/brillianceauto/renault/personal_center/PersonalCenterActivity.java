/*
 * Personal center hub. Most rows open a fixed screen, the real-name row refreshes the vehicle list
 * from the server, and the logout and exit buttons each ask for confirmation first. onItemClick
 * picks a target class in the switch and starts it once at the end.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.VehicleModuleState;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * 个人中心：各功能入口、实名状态刷新、退出登录 / 退出应用
 */
@ContentView(R.layout.activity_personal_center)
public class PersonalCenterActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;

	/** 刷新车辆前的状态，VehicleInfoCallback 用它判断实名状态是否变化 */
	VehicleModuleState vehicleModuleState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		headView.setHeadTitle(R.string.personal_center);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setLeftClickListener(new PersonalCenterBackListener(this));
	}

	/** 重新获取车辆列表，再按当前车辆的实名状态提示或跳转 */
	private void refreshVehicle() {
		// Read before send, so it holds the state from before this refresh.
		vehicleModuleState = CustomApplication.getVehicleModuleState();
		// Requests vehicle/{uid}/vehicle with the shared request params. VehicleInfoCallback
		// handles the reply.
		getHttp().send(HttpMethod.GET,
				CustomApplication.convertURL("vehicle/" + CustomApplication.getUserInfo().getId() + "/vehicle"),
				CustomApplication.getRequestParamsInstance(), new VehicleInfoCallback(this));
	}

	@OnClick({ R.id.personll, R.id.carmanagell, R.id.realnamell, R.id.messagell, R.id.accreditll,
			R.id.updatepwdll, R.id.updatespwdll, R.id.contentchangell, R.id.privacyll, R.id.commonll,
			R.id.manualll, R.id.suggestionsll, R.id.declarationll, R.id.aboutll, R.id.batteryll,
			R.id.logoutbtn, R.id.exitbtn })
	public void onItemClick(View v) {
		// Stays null for the real-name row, both buttons and unknown ids, so no screen opens for
		// them.
		Class<?> target = null;
		switch (v.getId()) {
		case R.id.personll: target = PersonActivity.class; break;
		case R.id.carmanagell: target = CarManageActivity.class; break;
		case R.id.messagell: target = MessageActivity.class; break;
		case R.id.accreditll: target = AccreditActivity.class; break;
		case R.id.updatepwdll: target = UpdatePwdActivity.class; break;
		case R.id.updatespwdll: target = UpdateSPwdActivity.class; break;
		case R.id.contentchangell: target = ContentchangeActivity.class; break;
		case R.id.privacyll: target = PrivacyActivity.class; break;
		case R.id.commonll: target = CommonActivity.class; break;
		case R.id.manualll: target = ManualActivity.class; break;
		case R.id.suggestionsll: target = SuggestionsActivity.class; break;
		case R.id.declarationll: target = DeclarationActivity.class; break;
		case R.id.aboutll: target = AboutActivity.class; break;
		case R.id.batteryll: target = BatteryActivity.class; break;
		case R.id.realnamell:
			refreshVehicle();
			break;
		case R.id.logoutbtn:
			// 退出登录：回到登录页
			myAlertDialog(getString(R.string.personal_logout_confirm), getString(R.string.btn_ok),
					getString(R.string.btn_cancel), new LogoutConfirmListener(this), new LogoutDialogCancelListener(this));
			break;
		case R.id.exitbtn:
			// 退出应用：关闭全部界面
			myAlertDialog(getString(R.string.personal_exit_confirm), getString(R.string.btn_ok),
					getString(R.string.btn_cancel), new LogoutClickListener(this), new PersonalCenterDialogCancelListener(this));
			break;
		default:
			break;
		}
		// One startActivity for every navigation row, with no extras.
		if (target != null) {
			startActivity(new Intent(this, target));
		}
	}
}
