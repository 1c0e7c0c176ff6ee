/*
 * Base screen class for activities, handling lifecycle bookkeeping, dialogs, toasts and broadcasts
 * between screens. onCreate applies the stored language, records the activity with the application
 * through a weak reference and with AppManager, registers three broadcast receivers and takes a
 * partial wake lock. onDestroy undoes the registrations using the same reference and receiver
 * objects, so those fields must stay the ones created for this instance. The loading and download
 * dialogs are single, lazily created instances shared by the show, update and hide methods. The
 * send methods emit actions that the receivers registered here listen for, so one call reaches
 * every instance created and not yet destroyed, including the sender.
 */
package com.neusoft.brillianceauto.renault.core.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.CustomDialog;
import com.neusoft.brillianceauto.renault.core.common.DialogBuilder;

import java.lang.ref.WeakReference;

public class BaseActivity extends FragmentActivity {

	/**
	 * Set in onCreate and handed to the application there; onDestroy removes this same object, so
	 * replacing it would leave a stale entry. Before onCreate, getWeakActivity returns null.
	 */
	private WeakReference<Activity> activityRef = null;

	public Activity getWeakActivity() {
		if (activityRef != null) {
			return activityRef.get();
		}
		return null;
	}

	/**
	 * Shared by every showProgressDialog, updateProgressText and hideProgressDialog call.
	 * hideProgressDialog nulls it, so the next show builds a fresh dialog instead of reusing a
	 * dismissed one.
	 */
	private LoadingDialog progressDialog;
	private DownloadProgressDialog progressDialogDownLoad;
	protected NotificationManager notificationManager;
	private CustomApplication customApplication = null;
	/**
	 * Held from onCreate until the first onPause; non-null only while held.
	 */
	private WakeLock wakeLock;

	public CustomApplication getCustomApplication() {
		return customApplication;
	}

	public HttpUtils getHttp() {
		// Relies on customApplication, which is assigned in onCreate; before that
		// getCustomApplication returns null and this call throws NullPointerException.
		return getCustomApplication().getHttp();
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void hideProgressDialogDownLoad() {
		if (progressDialogDownLoad != null) {
			progressDialogDownLoad.dismiss();
			progressDialogDownLoad = null;
		}
	}

	public void hideSoftInput(View view) {
		((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Each button is added only when its text is non-null and non-empty. "".equals(null) is false,
	 * so a null label passes the first test and is stopped by the second. Unlike the matching
	 * showAlertDialog overload, the dialog is not returned, so the caller cannot dismiss it
	 * directly.
	 */
	public void myAlertDialog(String msg, String ok, String no,
			DialogInterface.OnClickListener positiveO,
			DialogInterface.OnClickListener negativeO) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		if (!"".equals(ok) && ok != null) {
			builder.setPositiveButton(ok, positiveO);
		}

		if (!"".equals(no) && no != null) {
			builder.setNegativeButton(no, negativeO);
		}
		builder.create().show();
	}

	private void acquireWakeLock() {
		// The null guard stops a second lock from being created and acquired while one is already
		// held.
		if (wakeLock == null) {

			PowerManager powerManager = (PowerManager) this
					.getSystemService(Context.POWER_SERVICE);
			// PARTIAL_WAKE_LOCK keeps the CPU running with the screen allowed to turn off.
			// ON_AFTER_RELEASE counts as user activity when the lock is released. The class name
			// tags the lock per subclass.
			wakeLock = powerManager.newWakeLock(
					PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE
					, this.getClass().getCanonicalName());
			if (null != wakeLock) {
				wakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			// Nulled so that a later acquireWakeLock creates and acquires a new lock.
			wakeLock = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied before anything else so resources the subclass loads after super.onCreate use
		// the selected language.
		CustomApplication.switchLanguage(this);
		// Must come before pushActivity, which is called on this reference.
		customApplication = (CustomApplication) this.getApplicationContext();
		activityRef = new WeakReference<Activity>(this);
		customApplication.pushActivity(activityRef);
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		AppManager.getAppManager().addActivity(this);

		// The receiver fields are initialised when the object is constructed, so they already
		// exist here.
		registerReceivers();

		acquireWakeLock();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the same reference object that onCreate pushed.
		customApplication.removeActivity(activityRef);
		AppManager.getAppManager().finishActivity(this);

		if(null != langReceiver) {
			unregisterReceiver(langReceiver);
		}
		if(null != resetMainReceiver) {
			unregisterReceiver(resetMainReceiver);
		}
		if(null != unicomReceiver) {
			unregisterReceiver(unicomReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume does not reacquire the lock, so it is held only from creation until the first
		// pause.
		releaseWakeLock();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on each resume so a language change made while this screen was in the
		// background takes effect on return.
		CustomApplication.switchLanguage(this);
	}

	public void sendRefreshBroad() {
		Intent intent = new Intent();
		// Carries action code 2 under this extra key.
		intent.putExtra(
				"com.neusoft.brillianceauto.renault.DO_ACTION", 2);
		intent.setAction("com.neusoft.brillianceauto.renault.addresslist.RefreshFriendsBroadcastReceiver");
		sendBroadcast(intent);
	}

	/**
	 * The action matches the filter of resetMainReceiver, so each registered instance gets
	 * onRealNameResult(isResult). For example, sending false calls onRealNameResult(false) on the
	 * sender and on every other live screen.
	 */
	public void sendResetMainActivityBroadCast(boolean isResult) {
		Intent intent = new Intent();
		intent.putExtra("baseHideRealNameResult", isResult);
		intent.setAction("com.neusoft.brillianceauto.renault.BaseActivity");
		sendBroadcast(intent);
	}

	/**
	 * Sends the real-name broadcast (type 0) or the pay-flow broadcast (type 1).
	 */
	public void sendUnicomBroadCast(int type) {
		Intent i = new Intent();
		// Any type other than 0 or 1 sends nothing. Both actions are in the third receiver's
		// filter, so every registered instance receives them.
		if (0 == type) {
			i.setAction("com.neusoft.brillianceauto.renault.unicom.RealNameActivity");
			sendBroadcast(i);
		} else if (1 == type) {
			i.setAction("com.neusoft.brillianceauto.renault.unicom.PayFlowActivity");
			sendBroadcast(i);
		}
	}

	/**
	 * The cancel button is always added. The returned dialog is the same one create() built and
	 * showed, so the caller can dismiss it later.
	 */
	public CustomDialog showAlertDialog(int message, int yesText,
			OnClickListener yesListener) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(message);
		builder.setPositiveButton(yesText, yesListener);
		builder.setNegativeButton(R.string.btn_cancel,
				new DismissDialogListenerOne(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialog(String msg, String ok,
			OnClickListener positiveO) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		// If ok is null or empty, the dialog shows only the cancel button.
		if (!"".equals(ok) && ok != null) {
			builder.setPositiveButton(ok, positiveO);
		}
		builder.setNegativeButton(getResources().getString(R.string.btn_cancel),
				new DismissDialogListenerTwo(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialog(String msg, String ok, String no,
			OnClickListener positiveO, OnClickListener negativeO) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		if (!"".equals(ok) && ok != null) {
			builder.setPositiveButton(ok, positiveO);
		}

		if (!"".equals(no) && no != null) {
			builder.setNegativeButton(no, negativeO);
		}
		builder.create().show();
		return builder.getDialog();
	}

	/**
	 * Identical to the five-argument showAlertDialog except that the builder is cancelable. Back,
	 * the back key listener and touches outside the dialog then all close it, while every other
	 * helper here builds non-cancelable dialogs.
	 */
	public CustomDialog showAlertDialog1(String msg, String ok, String no,
			OnClickListener positiveO, OnClickListener negativeO) {
		DialogBuilder builder = new DialogBuilder(this, true);
		builder.setMessage(msg);
		if (!"".equals(ok) && ok != null) {
			builder.setPositiveButton(ok, positiveO);
		}

		if (!"".equals(no) && no != null) {
			builder.setNegativeButton(no, negativeO);
		}
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogCancel(int message, int no) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(getString(message));
		// Single-button dialog whose only button dismisses it.
		builder.setNegativeButton(getString(no), new DismissClickListener(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogCancel(String msg, String no) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		builder.setNegativeButton(no,
				new DismissDialogListenerThree(this));
		builder.create().show();
		return builder.getDialog();
	}

	/**
	 * If no is null or empty, the dialog has no buttons and is not cancelable, so only the
	 * returned reference can close it.
	 */
	public CustomDialog showAlertDialogCancel(String msg, String no,
			OnClickListener negativeO) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		if (!"".equals(no) && no != null) {
			builder.setNegativeButton(no, negativeO);
		}
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogOk(int message, int yesText) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(getString(message));
		builder.setPositiveButton(getString(yesText),
				new DismissDialogListenerFour(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogOk(String msg, int yesText) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(yesText),
				new DismissDialogListenerFive(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogOk(String msg, String ok) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		builder.setPositiveButton(ok,
				new DismissDialogListenerSix(this));
		builder.create().show();
		return builder.getDialog();
	}

	public CustomDialog showAlertDialogOk(String msg, String ok,
			OnClickListener positiveO) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(msg);
		if (!"".equals(ok) && ok != null) {
			builder.setPositiveButton(ok, positiveO);
		}
		builder.create().show();
		return builder.getDialog();
	}

	/**
	 * Reuses the existing dialog if one is open and only replaces its text. The null check guards
	 * against creation returning null.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(
					R.string.loading_msg));
			progressDialog.show();
			// Set after show so the loading dialog cannot be closed with back or by touching
			// outside; only hideProgressDialog closes it.
			progressDialog.setCancelable(false);
		}
	}

	public void showProgressDialog(int msg) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(msg));
			progressDialog.show();
			progressDialog.setCancelable(false);
		}
	}

	public void showProgressDialog(int title, int msg) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(msg));
			progressDialog.show();
			progressDialog.setCancelable(false);
		}
	}

	/**
	 * Returned so the caller can attach a cancel listener. It is the shared instance, so a later
	 * showProgressDialog or updateProgressText call makes it non-cancelable again.
	 */
	public LoadingDialog showProgressDialogCanCancel() {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(
					R.string.loading_msg));
			progressDialog.show();
			progressDialog.setCancelable(true);
		}
		return progressDialog;
	}

	/**
	 * Uses progressDialogDownLoad, which is separate from progressDialog. The two can be open at
	 * once and each needs its own hide method.
	 */
	public void showProgressDialogDownLoad(int title, int msg) {
		if (progressDialogDownLoad == null) {
			progressDialogDownLoad = DownloadProgressDialog
					.createProgrssDialog(this);
		}
		if (progressDialogDownLoad != null) {
			progressDialogDownLoad.setMessage(this.getResources().getString(
					msg));
			progressDialogDownLoad.show();
			progressDialogDownLoad.setCancelable(false);
		}

	}

	public void showSoftInput(View view) {
		((InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public void showToask(int vResouceId) {
		Toast.makeText(this, vResouceId, Toast.LENGTH_SHORT).show();
	}

	public void showToask(String pStr) {
		Toast.makeText(this, pStr, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Behaves like showProgressDialog(int). If the dialog was hidden, this recreates and reopens
	 * it rather than doing nothing.
	 */
	public void updateProgressText(int msg) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(this.getResources().getString(msg));
			progressDialog.show();
			progressDialog.setCancelable(false);
		}

	}

	public void updateProgressText(String msg) {
		if (progressDialog == null) {
			progressDialog = LoadingDialog.createProgrssDialog(this);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(msg);
			progressDialog.show();
			progressDialog.setCancelable(false);
		}
	}

	public void updateProgressTextDownLoad(String msg) {
		if (progressDialogDownLoad == null) {
			progressDialogDownLoad = DownloadProgressDialog
					.createProgrssDialog(this);
		}
		if (progressDialogDownLoad != null) {
			progressDialogDownLoad.setMessage(msg);
			progressDialogDownLoad.show();
			progressDialogDownLoad.setCancelable(false);
		}

	}

	/**
	 * One receiver per instance, created with the object so onDestroy can unregister exactly what
	 * onCreate registered.
	 */
	BroadcastReceiver langReceiver = new LangReceiver(this);

	BroadcastReceiver resetMainReceiver = new ResetMainReceiver(this);

	BroadcastReceiver unicomReceiver = new ActivityActionReceiver(this);

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.neusoft.brillianceauto.renault.personalcenter.LangBroadcastReceiver");
		this.registerReceiver(langReceiver, filter);

		IntentFilter filter2 = new IntentFilter();
		// Same action that sendResetMainActivityBroadCast sends; ResetMainReceiver forwards it to
		// onRealNameResult.
		filter2.addAction("com.neusoft.brillianceauto.renault.BaseActivity");
		this.registerReceiver(resetMainReceiver, filter2);

		IntentFilter filter3 = new IntentFilter();
		filter3.addAction("com.neusoft.brillianceauto.renault.unicom.RealNameActivity");
		// One receiver covers both actions that sendUnicomBroadCast can send.
		filter3.addAction("com.neusoft.brillianceauto.renault.unicom.PayFlowActivity");
		this.registerReceiver(unicomReceiver, filter3);
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	protected void onCodeReceived(int code) {
	}

	protected void onBaseReady() {
	}

	// Called with the result carried by the reset broadcast
	protected void onRealNameResult(boolean baseHideRealNameResult) {
	}

}
