/*
 * Shows the service menu and keeps its red reminder badges in step with a ServiceMessageStore.
 * processCmdMessageBody updates the store and badges from incoming command messages, initRemind
 * rebuilds the badges from the store, and clearCmdMessageIcon clears one of them. The first and
 * last of these then call MainActivity.initServiceRemind. Clicks on menu rows start the matching
 * screens, and the header's left button opens the personal center. getInstance shares a single
 * instance until clearFragment drops it.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.CmdMessageBody;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.personal_center.PersonalCenterActivity;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.service.airbags.AirbagsAlarmActivty;
import com.neusoft.brillianceauto.renault.service.analyze.DrivingBehavior2Activty;
import com.neusoft.brillianceauto.renault.service.antitheft.AntiTheftAlarmActivty;
import com.neusoft.brillianceauto.renault.service.diagnosis.RemoteDiagnosisActivity;
import com.neusoft.brillianceauto.renault.service.failure.FailureReminderActivty;
import com.neusoft.brillianceauto.renault.service.maintain.MaintenanceRemindersActivty;
import com.neusoft.brillianceauto.renault.service.navi.ServiceNaviActivity;

import java.util.Map;

/**
 * 服务页面Fragment
 */
public class ServiceFragment extends Fragment implements ViewClickListener {

	/**
	 * The views below are bound by ViewUtils.inject in onCreateView and stay null until then.
	 */
	@ViewInject(R.id.customHeadView)
	private CustomHeadView customHeadView;
	@ViewInject(R.id.failureReminderText)
	private TextView failureReminderText;
	@ViewInject(R.id.airbagsAlarmText)
	private TextView airbagsAlarmText;
	@ViewInject(R.id.maintenanceRemindersText)
	private TextView maintenanceRemindersText;
	@ViewInject(R.id.antiTheftAlarmText)
	private TextView antiTheftAlarmText;
	@ViewInject(R.id.telematicsText)
	private TextView telematicsText;
	/**
	 * Created in onCreateView, or lazily by initRemind if that runs first while an activity is
	 * attached.
	 */
	private ServiceMessageStore messageStore;
	/**
	 * Set in initHeadView; clearCmdMessageIcon and processCmdMessageBody call it, so both depend
	 * on onCreateView having run.
	 */
	private MainActivity mainActivity;
	
	/**
	 * Maps a message type to its store keys and badge: 1 clears keys "2" and "2Count" and hides
	 * the failure badge, 2 clears "8", 3 clears "9", and 4 clears "3". Any other type clears
	 * nothing.
	 */
	public void clearCmdMessageIcon(int _msgType) {
		// Any exception during clearing is swallowed, and the host is still asked to refresh.
		try {
			switch (_msgType) {
			case 1:// 远程诊断
				messageStore.clearMessage("2");
				messageStore.clearMessage("2Count");
				failureReminderText.setVisibility(View.GONE);
				break;
			case 2:// 安防提醒
				messageStore.clearMessage("8");
				airbagsAlarmText.setVisibility(View.GONE);
				break;
			case 3:// 防盗提醒
				messageStore.clearMessage("9");
				antiTheftAlarmText.setVisibility(View.GONE);
				break;
			case 4:// 保养提醒
				messageStore.clearMessage("3");
				maintenanceRemindersText.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
		// Runs for every type, including unmatched ones, outside the try block.
		mainActivity.initServiceRemind();
	}

	/**
	 * Built lazily by getInstance; after clearFragment sets it to null, the next getInstance
	 * creates a new fragment.
	 */
	private static ServiceFragment instance;

	public static ServiceFragment getInstance() {
		if (instance == null) {
			instance = new ServiceFragment();
		}
		return instance;
	}

	public static void clearFragment() {
		instance = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service, container,
				false);
		// Injection binds the annotated views and the @OnClick row handlers, so it must come
		// before initHeadView and initRemind use them.
		ViewUtils.inject(this, view);
		
		initHeadView();
		
		// Runs last because initRemind sets the visibility of the injected badge views.
		initMessageStore();
		return view;
	}
	private void initMessageStore(){
		// Replaces any store that initRemind may have created earlier.
		messageStore = new ServiceMessageStore(getActivity());
		initRemind();
	}
	private void initHeadView() {
		customHeadView.setLeftBtnVisibility(View.VISIBLE);
		customHeadView.setRightBtnVisibility(View.INVISIBLE);
		customHeadView.setHeadTitle(R.string.service);
		// The left button shows main_bg, and its clicks reach OnClick at the bottom, which opens
		// the personal center.
		customHeadView.getHeadLeftBtn().setImageResource(R.drawable.main_bg);
		customHeadView.setLeftClickListener(this);
		
		// The cast means a host other than MainActivity raises ClassCastException here.
		mainActivity = (MainActivity)getActivity();
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 打开个人中心
	 */
	private void openPersonalCenter() {
		Intent intent = new Intent(getActivity(), PersonalCenterActivity.class);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch has only a default case, so results from the screens started below go no
		// further than the base call.
		switch (requestCode) {
		default:
			break;
		}

	}

	/**
	 * 启动故障提醒
	 * 
	 * @Title: StartFailure_reminderActivty
	 * @return void
	 */
	@OnClick(R.id.faukt_reminder_layout)
	public void StartFailure_reminderActivty(View view) {
		Intent intent = new Intent(getActivity(),FailureReminderActivty.class);
		startActivityForResult(intent, 3);
	}

	/**
	 * 启动安防提醒
	 * 
	 * @Title: StartAirbags_AlarmActivty
	 * @return void
	 */
	@OnClick(R.id.Airbags_Alarm_layout)
	public void StartAirbags_AlarmActivty(View view) {
		Intent intent = new Intent();
		intent.setClass(getActivity(),AirbagsAlarmActivty.class);
		startActivityForResult(intent, 4);
	}

	/**
	 * 启动保养提醒
	 * 
	 * @Title: StartMaintenance_remindersActivty
	 * @return void
	 */
	@OnClick(R.id.Maintenance_reminders_layout)
	public void StartMaintenance_remindersActivty(View view) {
		Intent intent = new Intent(getActivity(),MaintenanceRemindersActivty.class);
		startActivityForResult(intent, 5);
	}

	/**
	 * 启动防盗提醒
	 * 
	 * @Title: StartAnti_theft_alarmActivty
	 * @return void
	 */
	@OnClick(R.id.Anti_theft_alarm_layout)
	public void StartAnti_theft_alarmActivty(View view) {
		Intent intent = new Intent(getActivity(),AntiTheftAlarmActivty.class);
		startActivityForResult(intent, 6);
	}

	/**
	 * 启动驾驶行为
	 * 
	 * @Title: StartDriving_BehaviorActivty
	 * @return void
	 */
	@OnClick(R.id.Driving_Behavior_layout)
	public void StartDriving_BehaviorActivty(View view) {
		Intent intent = new Intent(getActivity(),DrivingBehavior2Activty.class);
		startActivityForResult(intent, 2);
	}

	/**
	 * 启动服务导航
	 * 
	 * @Title: StartServiceNaviActivty
	 * @return void
	 */
	@OnClick(R.id.Service_Navi_layout)
	public void StartServiceNaviActivty(View view) {
		Intent intent = new Intent(getActivity(),ServiceNaviActivity.class);
		startActivityForResult(intent, 7);
	}

	/**
	 * 启动远程诊断
	 * 
	 * @Title: StartRemote_diagnosticsActivty
	 * @return void
	 */
	@OnClick(R.id.faukt_reminder_layout0)
	public void StartRemote_diagnosticsActivty(View view) {
		Intent intent = new Intent(getActivity(),RemoteDiagnosisActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Rebuilds each badge from the store and returns true if at least one is shown. A badge shows
	 * when its key holds a value other than "". The failure badge needs both "2" and "2Count" and
	 * shows the count, so "2Count" = "3" displays 3.
	 */
	public boolean initRemind() {
		if (messageStore == null) {
			// Without an attached activity no store can be made, so no view is touched and the
			// result is false.
			if (getActivity() == null) {
				return false;
			}
			messageStore = new ServiceMessageStore(getActivity());
		}
		boolean flag = false;
		// 安防提醒
		if (!"".equals(messageStore.getMessage("8"))) {
			airbagsAlarmText.setVisibility(View.VISIBLE);
			flag = true;
		} else {
			airbagsAlarmText.setVisibility(View.GONE);
		}
		// 防盗提醒
		if (!"".equals(messageStore.getMessage("9"))) {
			antiTheftAlarmText.setVisibility(View.VISIBLE);
			flag = true;
		} else {
			antiTheftAlarmText.setVisibility(View.GONE);
		}
		// 保养提醒
		if (!"".equals(messageStore.getMessage("3"))) {
			maintenanceRemindersText.setVisibility(View.VISIBLE);
			flag = true;
		} else {
			maintenanceRemindersText.setVisibility(View.GONE);
		}
		// 风格时尚
		if (!"".equals(messageStore.getMessage("11"))) {
			telematicsText.setVisibility(View.VISIBLE);
			flag = true;
		} else {
			telematicsText.setVisibility(View.GONE);
		}

		if ("".equals(messageStore.getMessage("2"))
				|| "".equals(messageStore.getMessage("2Count"))) {
			failureReminderText.setVisibility(View.GONE);
		} else {
			failureReminderText
					.setText(messageStore.getMessage("2Count"));
			failureReminderText.setVisibility(View.VISIBLE);
			flag = true;
		}
		return flag;
	}

	/**
	 * Reads the action and the "content" params entry. When content is a Map with a non-empty "m"
	 * message id, the action picks the reminder: storing the id raises its badge, and clearing the
	 * key drops it. For actions "8", "9" and "3", cf "0" raises and cf "1" clears; any other cf
	 * value, or none, changes nothing. Exceptions are printed and skipped.
	 */
	public void processCmdMessageBody(CmdMessageBody _body) {
		try {
			String action = _body.action;
			LogUtils.d("action:" + action);
			Object content = _body.getParams().get("content");
			LogUtils.d(content.toString());
			if (content != null) {
				if (content instanceof Map) {
					String messageID = (String) ((Map) content).get("m");
					LogUtils.d("messageID:" + messageID);
					// A missing or empty id returns before any badge change and before the
					// MainActivity refresh.
					if (messageID == null || messageID.equals(""))
						return;
					if (action.equals("8")) {
						// 安防功能,cf 0 有问题，1没问题
						String pClf = (String) ((Map) content).get("cf");
						if (pClf != null) {
							if ("1".equals(pClf)) {
								messageStore.clearMessage("8");
								airbagsAlarmText.setVisibility(View.GONE);
							} else if ("0".equals(pClf)) {
								messageStore.setMessage("8",messageID);
								airbagsAlarmText.setVisibility(View.VISIBLE);
							}
						}
					} else if (action.equals("9")) {
						// 防盗功能,cf 0 有问题，1没问题
						String pClf = (String) ((Map) content).get("cf");
						if (pClf != null) {
							if ("1".equals(pClf)) {
								messageStore.clearMessage("9");
								antiTheftAlarmText.setVisibility(View.GONE);
							} else if ("0".equals(pClf)) {
								messageStore.setMessage("9",messageID);
								antiTheftAlarmText.setVisibility(View.VISIBLE);
							}
						}
					} else if (action.equals("2")) {
						// -----RDiagnostic远程诊断----故障个数
						failureReminderText.setText("1");

						// 故障小红点
						Object c = ((Map) content).get("c");
						// The count comes from failure_num in the nested "c" map. For example, 2
						// stores "2Count" = "2" and shows 2, while 0 or less clears both keys and
						// hides the badge. Without that map only the preset text "1" remains and
						// visibility is unchanged.
						if (c != null && c instanceof Map) {
							// Unboxing the cast Integer means a missing failure_num throws into
							// the catch before the store changes.
							int failure_num = (Integer) ((Map) c).get("failure_num");
							LogUtils.d("failure_num:" + failure_num);

							if (failure_num>0) {
								messageStore.setMessage("2",messageID);
								messageStore.setMessage("2Count",
										String.valueOf(failure_num));
								failureReminderText.setVisibility(View.VISIBLE);
								failureReminderText.setText(String
										.valueOf(failure_num));
							} else {
								messageStore.clearMessage("2");
								messageStore.clearMessage("2Count");
								failureReminderText.setVisibility(View.GONE);
							}
						}
					} else if (action.equals("3")) {
						// 保养提醒
						String maintain_reminder = (String) ((Map) content).get("cf");
						if (maintain_reminder != null) {
							if ("1".equals(maintain_reminder)) {
								messageStore.clearMessage("3");
								maintenanceRemindersText
										.setVisibility(View.GONE);
							} else if ("0".equals(maintain_reminder)) {
								messageStore.setMessage("3",messageID);
								maintenanceRemindersText
										.setVisibility(View.VISIBLE);
							}
						}
					} else if (action.equals("11")) {
						// 时尚提醒
						messageStore.setMessage("11",messageID);
						// Action "11" only ever raises its badge; no branch here clears key "11".
						telematicsText.setVisibility(View.VISIBLE);
					} else if (action.equals("5")) {

					}
					// Reached for every action with a valid id, matched or not, so the host
					// refreshes its reminder state after each message.
					mainActivity.initServiceRemind();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clicks on the header's left button, registered in initHeadView, land here.
	 */
	@Override
	public void OnClick(View view) {
		openPersonalCenter();
	}
}
