/*
 * Screen that asks the server to diagnose the current vehicle and then shows the results one row
 * at a time. The user confirms a start through refresh, then releaseWakeLock clears the list and
 * posts the VIN. DiagnosisCallback turns the reply into updateState(0), (1) or (2). State 0 hands
 * over to DiagnosisPollTask, which uses the shared counters, flags and handler declared here.
 * registerReceivers then sums the shown rows into a pass, fail or empty message, and stopping goes
 * through the cancel dialog and updateState(1).
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.CustomDialog;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.entity.StringEntity;

@ContentView(R.layout.remotediagnosis)
public class RemoteDiagnosisActivity extends BaseActivity implements
		ViewClickListener {

	@ViewInject(R.id.remotelist)
	ListView remoteList;

	@ViewInject(R.id.animImage)
	ImageView animImage;

	@ViewInject(R.id.customHeadView)
	CustomHeadView headView;

	@ViewInject(R.id.cancelDiagnose)
	TextView cancelButton;

	@ViewInject(R.id.diagnoseStatus)
	TextView statusText;

	DiagnosisAdapter adapter;
	DiagnosisData diagnosisData;

	CustomDialog dialog;

	List<DiagnosisItem> diagnosisItems = new ArrayList<DiagnosisItem>();

	AnimationDrawable animation;

	private String langCode;

	/**
	 * Marks that a reply should be discarded; updateState(0) and (1) set it, while a failure, the
	 * end of a run and the callback consuming a reply all clear it.
	 */
	boolean stopRequested = false;
	/**
	 * diagnosisCount is the number of results in the current run and remainingCount how many are
	 * still to be shown; both are zero between runs.
	 */
	int diagnosisCount = 0;
	int remainingCount = diagnosisCount;
	final Handler handler = new Handler();
	/**
	 * True while the poll task is revealing rows; onDestroy clears it, so a pending task takes the
	 * summary branch on its next run.
	 */
	boolean running = false;
	Runnable pollTask = new DiagnosisPollTask(this);

	/**
	 * Called once from onCreate after view injection; it picks the language code for the request
	 * URL and wires up the header, adapter and animation. A stored lang of chinese, or an empty
	 * value, gives 1, english gives 2, and any other value leaves langCode null.
	 */
	private void acquireWakeLock() {
		Object languageobj = CustomApplication.getData("lang", "");
		if (!"".equals(languageobj.toString())) {
			if ("chinese".equals(CustomApplication.getData("lang", ""))) {// 汉语
				langCode = "1";
			} else if ("english".equals(CustomApplication.getData("lang", ""))) {// 英语
				langCode = "2";
			}
		} else {
			langCode = "1";
		}
		diagnosisData = new DiagnosisData(this);
		headView.setLeftClickListener(this);
		headView.setHeadTitle(R.string.Remote_diagnostics);
		remoteList.setAdapter(adapter = new DiagnosisAdapter(this));
		animation = (AnimationDrawable) animImage.getBackground();
	}

	/*诊断状态 状态值0：诊断开始，状态值1：诊断停止，状态值2：诊断链接失败*/
	final void updateState(int status) {
		// Called from DiagnosisCallback, the stop dialog and request failures; any status other
		// than 0, 1 or 2 changes nothing.
		if (status == 0) {
			// 设置为诊断中
			stopRequested = true;
			remoteList.setVisibility(View.VISIBLE);
			resetListView();
			// The count comes from diagnosisData, which DiagnosisCallback filled just before, and
			// fixes how many rows the poll task adds.
			diagnosisCount = diagnosisData.getDiagnosis().size();
			remainingCount = diagnosisCount;
			// Setting running after the post still works, because Handler.post never runs the task
			// synchronously, so running is already true when DiagnosisPollTask first checks it.
			handler.post(pollTask);
			running = true;
		} else if (status == 1) {
			// 设置为诊断停止
			stopRequested = true;
			remoteList.setVisibility(View.VISIBLE);
			if (animation != null) {
				animation.stop();
			}
			cancelButton.setVisibility(View.INVISIBLE);
			running = false;
			diagnosisCount = 0;
			remainingCount = diagnosisCount;
			// stopRequested stays set, so a reply still pending is ignored (DiagnosisCallback).
			registerReceivers();
		} else if (status == 2) {
			// 诊断连接失败
			statusText.setText(R.string.service_no_diagnosis);
			// Clearing the flag here means a later reply is processed normally instead of being
			// discarded.
			stopRequested = false;
			remoteList.setVisibility(View.INVISIBLE);
			if (animation != null) {
				animation.stop();
			}
			cancelButton.setVisibility(View.INVISIBLE);
			running = false;
		}
	}

	/**
	 * Starts a diagnosis request. It empties the shown rows, shows the in-progress text and posts
	 * the VIN as JSON to vehicledata/vehicle/<vin>/diagnostic/<langCode>. Both the connect and
	 * socket timeouts are 180000 ms, three minutes. Any exception while building or sending the
	 * request goes straight to state 2.
	 */
	final void releaseWakeLock() {

		diagnosisItems.clear();
		adapter.notifyDataSetChanged();
		remoteList.smoothScrollToPosition(adapter.getCount() - 1);
		statusText.setText(R.string.service_diagnosising);
		statusText.setTextColor(getResources().getColor(R.color.fount_gray));
		try {
			JsonParams jsonParams = new JsonParams();
			RequestParams requestParams = CustomApplication
					.getRequestParamsInstance();
			jsonParams.addKeyValueParam("vin", CustomApplication
					.getmVehicleModule().getVin());
			requestParams.setBodyEntity(new StringEntity(jsonParams
					.conver2StringJson(), "UTF-8"));
			getHttp()
					.configTimeout(180000)
					.configSoTimeout(180000)
					.send(HttpRequest.HttpMethod.POST,
							CustomApplication.convertURL("vehicledata/vehicle/"
									+ CustomApplication.getmVehicleModule().getVin()
									+ "/diagnostic/" + langCode),
							requestParams, new DiagnosisCallback(this));
		} catch (Exception e) {
			updateState(2);
		}
	}

	/**
	 * Shows the run summary from the rows actually displayed. No rows gives the no-diagnosis text
	 * and hides the list, any row with status 1 gives the red failure text, and otherwise it shows
	 * success. A stopped run counts only the rows revealed before the stop.
	 */
	final void registerReceivers() {
		Iterator<DiagnosisItem> iterator = diagnosisItems.iterator();
		boolean isSuccess = true;
		while (iterator.hasNext()) {
			//诊断状态 1表示非正常，0表示正常
			if (iterator.next().getDiagnosisStatus() == 1) {
				isSuccess = false;
				break;
			}
		}
		if (diagnosisItems == null || diagnosisItems.size() == 0) {
			statusText.setText(R.string.service_no_diagnosis);
			statusText.setTextColor(getResources().getColor(R.color.fount_gray));
			remoteList.setVisibility(View.INVISIBLE);
		} else if (isSuccess) {
			statusText.setText(R.string.service_diagnosised_success);
			statusText.setTextColor(getResources().getColor(R.color.fount_gray));
		} else {
			statusText.setText(R.string.service_diagnosised_fail);
			statusText.setTextColor(getResources().getColor(R.color.fount_red));
		}
	}

	@Override
	public void OnClick(View view) {
		this.finish();
	}

	@OnClick({ R.id.cancelDiagnose, R.id.retframeLayout })
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.retframeLayout:
			refresh();
			break;
		case R.id.cancelDiagnose:
			dialog = showAlertDialog(
					getString(R.string.service_diagnosis_title),
					getString(R.string.service_diagnosis_comfirm),
					getString(R.string.service_diagnosis_cancel),
					new CancelDialogListener(this),
					new StopDiagnosisListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();
	}

	@Override
	protected void onDestroy() {
		running = false;
		super.onDestroy();
	}

	/**
	 * Offers a new run only when the animation exists and is idle, so no confirmation appears
	 * while a request or row display is animating; OK leads to releaseWakeLock.
	 */
	public void refresh() {
		if (animation != null && !animation.isRunning()) {
			this.showAlertDialog(getString(R.string.last_info),
					getString(R.string.btn_ok), getString(R.string.btn_cancel),
					new StartDiagnosisListener(this),
					new DismissDialogListener(this));
		}
	}

	/**
	 * Clears the shown rows and restores the in-progress text before the poll task refills the
	 * list; called from updateState(0).
	 */
	public void resetListView() {
		statusText.setText(R.string.service_diagnosising);
		statusText.setTextColor(getResources().getColor(R.color.fount_gray));
		diagnosisItems.clear();
		remoteList.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

}
