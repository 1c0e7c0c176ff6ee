/*
 * Shows the signed-in vehicle's remote-control history in a list on a personal message screen.
 * onCreate injects the views, then acquireWakeLock sets up the header and list and calls
 * releaseWakeLock, which sends a GET for one page of records and hands the reply to
 * MessageLoadCallback. toRequest uses the canRequest flag so that only one list-triggered request
 * runs at a time. describeCommand turns one record's codes into a Chinese or English sentence,
 * based on the language read at startup and the cached vehicle.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.XListView;
import com.neusoft.brillianceauto.renault.core.view.XListViewListener;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;
import com.neusoft.brillianceauto.renault.personal_center.module.RemoteControlModule;

import java.util.List;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements
		XListViewListener {

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ResInject(id = R.string.personal_message, type = ResType.String)
	private String title;

	@ViewInject(R.id.messagelist)
	XListView messageList;
	// 保存消息数据的集合
	// 集合与消息adapter相映射
	List<RemoteControlModule> remoteControlList;

	MessageListAdapter adapter;
	// 消息数量
	int messageCount;

	/**
	 * Cached once in acquireWakeLock and read only by describeCommand for the licence plate; the
	 * request URL reads the VIN from CustomApplication again on every call.
	 */
	private VehicleModule vehicleModule;

	private String language;
	/** 默认每次获取数据条数 */
	private int pageSize = 10;
	// 当前页数
	int currentPage = 1;

	// 加锁，控制多次点击只能请求一次
	boolean canRequest = true;

	// 初始化界面并开始请求
	private void acquireWakeLock() {
		// Must run after ViewUtils.inject, because headView, messageList and title are only filled
		// in by injection.
		vehicleModule = CustomApplication.getmVehicleModule();
		// 获取当前界面显示语言
		if (CustomApplication.getData("lang", "").toString().equals("")){
			// An empty stored "lang" falls back to Chinese; describeCommand treats any value other
			// than "chinese" as English.
			language = "chinese";
		}else{
			language = (String)CustomApplication.getData("lang", "");
		}
		// 初始化头部显示
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new MessageCloseListener(MessageActivity.this));
		// Registers this activity as the list listener, so list events reach toRequest rather than
		// the empty onRefresh and onLoadMore.
		messageList.setXListViewListener(this);
		// 设置下拉刷新模式
		messageList.setPullRefreshEnable(false);
		// 开始请求
		 releaseWakeLock();
	}

	// 请求远程控制消息列表
	private void releaseWakeLock() {
		try {
			// Logs only the path, which is the same path used to build the URL below.
			LogUtils.d("vehicledata/vehicle/" + CustomApplication.getmVehicleModule().getVin() +"/remotecontrol");
			RequestParams params = CustomApplication.getRequestParamsInstance();
			// 需要传递的请求参数
			String requestParam = "?vin="+ CustomApplication.getmVehicleModule().getVin()
					+ "&pagesize=" + pageSize + "&currentPage=" + currentPage
					+ "&orderByProperty=id&ascOrDesc=DESC";
			LogUtils.d("requestParam=" + requestParam);
			// With VIN V and the defaults this requests
			// vehicledata/vehicle/V/remotecontrol?vin=V&pagesize=10&currentPage=1&orderByProperty=id&ascOrDesc=DESC,
			// which sorts by id in descending order; convertURL builds the full address.
			getHttp().send(
					HttpMethod.GET,
					CustomApplication.convertURL("vehicledata/vehicle/"
							+ CustomApplication.getmVehicleModule().getVin()
							+ "/remotecontrol" + requestParam), params,
					new MessageLoadCallback(this));
		} catch (Exception e) {

			// Failure before the send returns, so this path undoes the request state itself: it
			// hides the progress dialog, tells the user, reopens the canRequest gate and stops the
			// list's load-more spinner.
			hideProgressDialog();
			showAlertDialogOk(getString(R.string.request_error_prompt), getString(R.string.btn_ok));
			canRequest = true;
			messageList.stopLoadMore();
			LogUtils.e("【获取消息】失败... : ", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Injection must come before acquireWakeLock, or the injected fields it uses would still
		// be null.
		ViewUtils.inject(this);
		acquireWakeLock();
	}

	@Override
	public void toRequest(String ifLoadMore, String loginMethod) {
		// 控制只能等请求结束后才能重新请求
		if (canRequest) {
			// The flag is cleared before sending; in this class only the exception path in
			// releaseWakeLock sets it back to true.
			canRequest = false;
			// "1" and "0" both send the same request for currentPage. Any other value sends
			// nothing and leaves canRequest false.
			if (ifLoadMore.equals("1")) {
				releaseWakeLock();
			} else if (ifLoadMore.equals("0")) {
				releaseWakeLock();
			}
		}

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	/**
	 * 根据当前语言生成远程控制指令及其执行结果的描述文字
	 */
	final String describeCommand(String functionCodeId,String carControlResult,String  strPosition,String vehicleCodeId, String vin,
					String failureReasonZh,String failureReasonEn,
					String sunroof,String carwindow){
		// Builds the sentence by concatenation in this order: position, vehicle identity, command
		// name, result, and an optional failure reason.
		String resultString="";
		if (language.equals("chinese")) {
			resultString = "您在" + strPosition + "对";
			// The plate is used only when it is non-null, non-empty and not the literal text
			// "null"; otherwise the VIN identifies the vehicle.
			if (vehicleModule != null&& vehicleModule.getLicense_plate() != null
					&& !"".equals(vehicleModule.getLicense_plate())&& !"null".equals(vehicleModule.getLicense_plate())) {
				resultString += "车牌号为"+ vehicleModule.getLicense_plate();
			} else {
				resultString += "Vin为" + vin;
			}
			resultString += "的车辆，下发了一条";
			// Integer.parseInt throws NumberFormatException on a non-numeric code. Codes outside 0
			// to 12 add no command text.
			switch (Integer.parseInt(functionCodeId)) {
			case 0:
				resultString += "启动发动机指令";
				break;
			case 1:
				resultString += "关闭发动机指令";
				break;
			case 2:
				resultString += "车门上锁指令";
				break;
			case 3:
				resultString += "车门解锁指令";
				break;
			case 4:
				resultString += "空调开启指令";
				break;
			case 5:
				resultString += "空调关闭指令";
				break;
			case 6:
				resultString += "座椅加热指令";
				break;
			case 7:
				resultString += "座椅停止加热指令";
				break;
			case 8:
				resultString += "发动机限制指令";
				break;
			case 9:
				resultString += "发动机限制关闭指令";
				break;
			case 10:
				// Code 10 is decided by sunroof; if the value is neither "1" nor "0", nothing is
				// added.
				if ("1".equals(sunroof)) {
					resultString += "寻车指令";
				} else if ("0".equals(sunroof)) {
					resultString += "关闭寻车指令";
				}
				break;
			case 11:
				// Codes 11 and 12 are both decided by carwindow, not sunroof.
				if ("1".equals(carwindow)) {
					resultString += "开启车窗指令";
				} else if ("0".equals(carwindow)) {
					resultString += "关闭车窗指令";
				}
				break;
			case 12:
				if ("1".equals(carwindow)) {
					resultString += "开启天窗指令";
				} else if ("0".equals(carwindow)) {
					resultString += "关闭天窗指令";
				}
				break;
			default:
				break;
			}
			resultString += "，执行结果为：";
			// Result codes other than 0, 1 and 2 add nothing after the colon.
			switch (Integer.parseInt(carControlResult)) {
			case 0:
				resultString += "执行失败";
				// The reason is appended only when it is non-null, so an empty string still adds
				// "，原因：".
				if(failureReasonZh != null)
				{
					resultString += "，原因：";
					resultString += failureReasonZh;
				}
				break;
			case 1:
				resultString += "执行成功";
				break;
			case 2:
				resultString += "执行中";
				break;
			}
		} else {
			// English branch; it mirrors the Chinese one, uses failureReasonEn instead, and keeps
			// the full-width punctuation.
			resultString = "You are in the "+ strPosition;
			if (vehicleModule != null
					&& vehicleModule.getLicense_plate() != null
					&& !"".equals(vehicleModule.getLicense_plate())
					&& !"null".equals(vehicleModule.getLicense_plate())) {
				resultString += " on the license plate number for "+ vehicleModule.getLicense_plate();
			} else {
				resultString += " of"+ " Vin for" + vin;
			}
			resultString += " vehicles，issued a remote ";
			switch (Integer.parseInt(functionCodeId)) {
			case 0:
				resultString += "Start engine instruction";
				break;
			case 1:
				resultString += "Turn off engine instructions";
				break;
			case 2:
				resultString += "Door lock instructions";
				break;
			case 3:
				resultString += "Door unlock command";
				break;
			case 4:
				resultString += "Air conditioning open command";
				break;
			case 5:
				resultString += "Air conditioning off instruction";
				break;
			case 6:
				resultString += "Seat heating instruction";
				break;
			case 7:
				resultString += "Seat stop heating instruction";
				break;
			case 8:
				resultString += "Engine limit order";
				break;
			case 9:
				resultString += "Engine limit off instruction";
				break;
			case 10:
				if ("1".equals(sunroof)) {
					resultString += "Find car instruction";
				} else if ("0".equals(sunroof)) {
					resultString += "Close find car instruction";
				}
				break;
			case 11:
				if ("1".equals(carwindow)) {
					resultString += "Open car window instruction";
				} else if ("0".equals(carwindow)) {
					resultString += "Close car window instruction";
				}
				break;
			case 12:
				if ("1".equals(carwindow)) {
					resultString += "Open sky window instruction";
				} else if ("0".equals(carwindow)) {
					resultString += "Close sky window instruction";
				}
				break;
			default:
				break;
			}
			resultString += "，execution results：";
			switch (Integer.parseInt(carControlResult)) {
			case 0:
				resultString += "Return execution failed";
				if(failureReasonEn != null)
				{
					resultString += "，reason：";
					resultString += failureReasonEn;
				}
				break;
			case 1:
				resultString += "Return to success";
				break;
			case 2:
				resultString += "Executing";
				break;
			}
		}
		// Example: Chinese, position "P", plate "A1", code 2, result 1 gives
		// "您在P对车牌号为A1的车辆，下发了一条车门上锁指令，执行结果为：执行成功".
		return resultString;
	}
}
