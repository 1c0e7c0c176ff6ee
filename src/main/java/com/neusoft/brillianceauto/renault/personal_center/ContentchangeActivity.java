/*
 * Shows and edits the user's emergency contact. During onCreate, acquireWakeLock sets up the
 * header and at once calls releaseWakeLock, which GETs user/{id}/contacts and shows the first
 * entry of "rt". clickChange opens a ConfirmDialog with name and phone fields. Its OK handler
 * checks the input with validateInput, which records the failure text in errorMsg, then POSTs
 * cname and tel. A success status cancels the dialog and closes the screen.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.Constants;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 紧急联系人界面 。
 */
@ContentView(R.layout.activity_contentchange)
public class ContentchangeActivity extends BaseActivity{
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	
	@ViewInject(R.id.contenttvname)
	TextView nameText;
	
	@ViewInject(R.id.contenttv)
	TextView contentText;

	@ResInject(id=R.string.content,type=ResType.String)
	private String title;

	/**
	 * Starts as a resource string and is overwritten by validateInput on each failed check; the OK
	 * handler shows whatever message is current.
	 */
	@ResInject(id=R.string.inputcontent,type=ResType.String)
	String errorMsg;

	/**
	 * Kept in a field so that the POST callback can cancel the dialog after a successful save.
	 */
	ConfirmDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(ContentchangeActivity.this);

		acquireWakeLock();// 初始化Head
	}

	/**
	 * 验证输入框内容。
	 * 
	 * @param name
	 *            紧急联系人
	 * @param phone
	 *            联系人电话
	 * @return
	 */
	final boolean validateInput(String name, String phone) {
		// The checks run in order: empty name, empty phone, then a phone length other than 11. For
		// example, name "A" with phone "138001" (length 6) gives contactnumnotempty1. Only the
		// length is checked, not whether the characters are digits.
		boolean result = false;
		if ("".equals(name)) {
			errorMsg = getString(R.string.contactnumnotempty2);
		} else if ("".equals(phone)) {
			errorMsg = getString(R.string.contactnumnotempty);
		} else if (phone != null && phone.length() != 11) {
			errorMsg = getString(R.string.contactnumnotempty1);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 初始化Head。
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new ContentchangeBackListener(this));

		// Triggered from header setup, so the contact is fetched once per onCreate and not again
		// on resume.
		releaseWakeLock();// 查询紧急联系人
	}

	private void releaseWakeLock() {

		try {
			RequestParams params = CustomApplication
					.getRequestParamsInstance();

			getHttp()
					.send(HttpMethod.GET,
							CustomApplication
									.convertURL("user/"
											+ CustomApplication.getUserInfo()
													.getId() + "/contacts"),
							params, new RequestCallBack<String>() {

								@Override
								public void onSuccess(
										ResponseInfo<String> respInfo) {
									hideProgressDialog();
									String reqStr = respInfo.result.toString();
									LogUtils.e("【查询紧急联系人】... ");
									try {
										JSONObject root = new JSONObject(reqStr);
										int status = root.getInt("status");

										if (status == Constants.STATUS_REPONSE_SUCCESS) {

											JSONArray rt = root
													.getJSONArray("rt");

											// This inner try lets an empty "rt" array, where
											// getJSONObject(0) throws, fall through silently and
											// leave the layout text in place.
											try {
												JSONObject root1 = rt
														.getJSONObject(0);
												if (root1 == null) {
													showAlertDialogOk(
															getString(R.string.request_error_prompt),
															getString(R.string.btn_ok));
													return;
												}
												// Both keys are read before either view is set, so
												// if either key is missing, neither view is updated.
												String cname = root1
														.getString("cname");
												String tel = root1
														.getString("tel");

												nameText.setText(cname);
												contentText.setText(tel);

											} catch (Exception e) {
												// 没有联系人数据时不显示
											}

										} else {
											// 错误信息
											onFailure(null, (status) + "|"
													+ reqStr);
											// 显示错误代码
											showAlertDialogOk(
													getString(R.string.request_error_prompt),
													getString(R.string.btn_ok));
										}
									} catch (Exception e) {
										// Reached when the body itself is not valid JSON or lacks
										// "status" or "rt"; it is reported as "code|body".
										onFailure(null,
												((int) Constants.STATUS_REPONSE_ERROR)
														+ "|" + respInfo.result);
										showAlertDialogOk(
												getString(R.string.request_error_prompt),
												getString(R.string.btn_ok));
										e.printStackTrace();
									}
								}

								@Override
								// 網絡請求失敗時調用此方法
								public void onFailure(HttpException arg0,
										String arg1) {
									hideProgressDialog();
									showAlertDialogOk(
											getString(R.string.request_error_prompt),
											getString(R.string.btn_ok));
									LogUtils.e("【查询紧急联系人】失败... " + arg1);
								}

							});

		} catch (Exception e) {
			hideProgressDialog();
			showAlertDialogOk(
					getString(R.string.request_error_prompt),
					getString(R.string.btn_ok));
			LogUtils.e("【查询紧急联系人】失败... : ", e);
		}
	

	
	}

	/**
	 * 点击事件 。
	 * 
	 * @param view
	 */
	@OnClick({ R.id.contentbtn })
	public void clickChange(View view) {
		dialog = new ConfirmDialog(ContentchangeActivity.this, R.layout.dialog_content);
		// Both fields come from the dialog's own content view and are final, so the OK listener
		// below can read them.
		final EditText nameEdit = (EditText) dialog.getContentView().findViewById(R.id.inputetname);
		final EditText contentEdit = (EditText) dialog.getContentView().findViewById(R.id.inputet);
		
		dialog.setPositiveBtnText(getResources().getString(R.string.btn_ok));
		dialog.set$okClickLisener(new DialogClickListener() {
			@Override
			public void OnClick(View v) {
				// Input is trimmed first, so whitespace-only entries count as empty in
				// validateInput.
				String name = nameEdit.getText().toString().trim();
				final String contacts = contentEdit.getText().toString().trim();

				if (validateInput(name, contacts)) {
					try {
						RequestParams params = CustomApplication
								.getRequestParamsInstance();

						JsonParams jsonParams = new JsonParams();
						jsonParams.addKeyValueParam("cname", name);
						jsonParams.addKeyValueParam("tel", contacts);

						String entityStr = jsonParams
								.conver2StringJson();
						params.setBodyEntity(new StringEntity(entityStr,
								"UTF-8"));

						// POST to user/{id}/contacts/ with the JSON body; unlike the GET above,
						// this path ends with a slash.
						getHttp()
								.send(HttpMethod.POST,
										CustomApplication
												.convertURL("user/"
														+ CustomApplication
																.getUserInfo()
																.getId()
														+ "/contacts/"),
										params,
										new RequestCallBack<String>() {

											@Override
											public void onSuccess(
													ResponseInfo<String> respInfo) {
												hideProgressDialog();
												String reqStr = respInfo.result
														.toString();
												LogUtils.e("【电话号码验证】... "
														+ reqStr);
												JSONObject root;
												try {
													root = new JSONObject(
															reqStr);
													int status = root
															.getInt("status");

													if (status == Constants.STATUS_REPONSE_SUCCESS) {
														// The dialog is cancelled before finish, so it is
														// not left attached to a closing activity.
														dialog.cancel();

														Toast.makeText(
																ContentchangeActivity.this,
																"更改紧急联系人成功",
																Toast.LENGTH_SHORT)
																.show();
														finish();

													} else {
														// 错误信息
														onFailure(
																null,
																(status)
																		+ "|"
																		+ reqStr);
														// 显示错误代码
														showAlertDialogOk(
																getString(R.string.request_error_prompt),
																getString(R.string.btn_ok));

													}
												} catch (JSONException e) {
													// A malformed body is only printed; the dialog stays
													// open with no message shown.
													e.printStackTrace();
												}

											}

											@Override
											// 網絡請求失敗時調用此方法
											public void onFailure(
													HttpException arg0,
													String arg1) {
												hideProgressDialog();
												showAlertDialogOk(
														getString(R.string.request_error_prompt),
														getString(R.string.btn_ok));
												LogUtils.e("【电话号码验证】失败... "
														+ arg1);
											}

										});

					} catch (Exception e) {
						// Covers failures building the request, including the StringEntity
						// encoding exception.
						hideProgressDialog();
						showAlertDialogOk(
								getString(R.string.request_error_prompt),
								getString(R.string.btn_ok));
						LogUtils.e("【电话号码验证】失败... : ", e);
					}
				} else {
					// 显示错误代码
					showAlertDialogOk(errorMsg, getString(R.string.btn_ok));
				}
			}
		});
		
		// The cancel button gets its own listener; OK and cancel are wired separately before show.
		dialog.set$cancelClickLisener(new ContentChangeCancelListener(this));
		dialog.show();

	}

}
