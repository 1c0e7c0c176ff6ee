/*
 * Shows one blocked contact passed in through the launching Intent and lets the user remove that
 * contact from the block list. onCreate copies the Intent extras into fields. acquireWakeLock then
 * builds the header, and releaseWakeLock fills in the name and avatar. Tapping the message button
 * sends a DELETE carrying the current user's id and targetId. On a success status, the same id is
 * also removed from the chat library's block list, so the server and the chat client agree.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.NEUContactManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.Constants;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单 界面。
 */
@ContentView(R.layout.address_detail_black)
public class BlackDetailActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	private CustomHeadView headView;

	@ViewInject(R.id.headImage)
	private ImageView headImage;
	
	@ViewInject(R.id.headName)
	private TextView headName;
	
	UserInfoModule userInfo;
	
	/**
	 * Defaults to -1, and getIntExtra also returns -1 when the "id" extra is absent; that value is
	 * then sent unchanged in the DELETE body.
	 */
	int targetId = -1;
	
	private String userName = "";
	private String nickName = "";
	private String headImgUrl = "";

	/**
	 * create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must come before the two setup calls below, because both dereference the
		// injected views and would otherwise see null fields.
		ViewUtils.inject(this);

		targetId = getIntent().getIntExtra("id", -1);
		userName = getIntent().getStringExtra("name");
		nickName = getIntent().getStringExtra("nick");
		headImgUrl = getIntent().getStringExtra("headImg");
		// releaseWakeLock calls getIcon on this object with no null check, so the launching Intent
		// must carry a "module" extra.
		userInfo = (UserInfoModule) getIntent().getSerializableExtra("module");
		
		// step1 初始化head
		acquireWakeLock();
		// step2 初始化页面
		releaseWakeLock();
	}

	/**
	 * 初始化head
	 */
	private void acquireWakeLock() {
		// The left button is made visible explicitly here, and its listener returns from this
		// screen.
		headView.setHeadTitle(R.string.friends_detail);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setLeftClickListener(new BlackDetailBackListener(this));
	}

	/**
	 * 初始化页面 。
	 */
	private void releaseWakeLock() {
		
		// The nickname wins when present; a null or empty nick falls back to the "name" extra,
		// e.g. nick "" and name "Li" shows "Li".
		if(null == nickName || "".equals(nickName)){
			headName.setText(userName);
		}  else {
			headName.setText(nickName);
		}
		// The avatar is fetched only for a non-null, non-empty icon path; otherwise the image from
		// the layout stays in place.
		if (userInfo.getIcon() != null && !userInfo.getIcon().equals("")) {
			// The second argument names the disk cache location that this BitmapUtils instance
			// uses for downloaded avatars.
			BitmapUtils utils = new BitmapUtils(this,
					"brillianceAutoDiskCachePath");
			BitmapDisplayConfig config = new BitmapDisplayConfig();
			// If the download or decode fails, the default avatar drawable is shown instead of an
			// empty view.
			config.setLoadFailedDrawable(getResources().getDrawable(
					R.drawable.default_useravatar));
			// Appending "/" and then cutting the last character yields BASE_URL unchanged, and the
			// icon is joined with no separator: BASE_URL "B" and icon "/i" give "B/i".
			LogUtils.d((ServerConfig.BASE_URL + "/").substring(0,
					(ServerConfig.BASE_URL + "/").length() - 1)
					+ userInfo.getIcon());
			utils.display(
					headImage,
					(ServerConfig.BASE_URL + "/").substring(0,
							(ServerConfig.BASE_URL + "/").length() - 1)
							+ userInfo.getIcon(), config);

		}
	}

	/**
	 * 点击事件 <br/>
	 * 移出黑名单 。
	 */
	@OnClick(R.id.setMsgBtn)
	public void onClickListener(View view) {
		// The @OnClick binding lists only setMsgBtn, so that case is the only one that does any
		// work.
		switch (view.getId()) {
		case R.id.setMsgBtn:
			registerReceivers(); // 移出黑名单
			break;

		default:
			break;
		}
	}
	
	/**
	 * 移出黑名单。
	 */
	private void registerReceivers() {
		try {
		 
			RequestParams params = CustomApplication.getRequestParamsInstance();
			 
			JsonParams jsonParams = new JsonParams();
			// The current user's id is sent both in this body and in the request path, together
			// with the blocked user's targetId.
			jsonParams.addKeyValueParam("uid", CustomApplication.getUserInfo().getId() );
			jsonParams.addKeyValueParam("id", targetId);
	
			String entityStr = jsonParams.conver2StringJson();
			// The StringEntity constructor can throw for an unsupported encoding; that would land
			// in the outer catch rather than in the callback.
			params.setBodyEntity(new StringEntity(entityStr, "UTF-8"));
			
			// A DELETE that carries a JSON body, sent to roster/{uid}/block/delete.
			getHttp().send(HttpRequest.HttpMethod.DELETE, 
					CustomApplication.convertURL("roster/"+CustomApplication.getUserInfo().getId()+"/block/delete"), 
					params, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> respInfo) {
							// String.valueOf turns a null result into the text "null", which the
							// JSONObject constructor rejects, so the JSONException branch handles
							// it.
							String reqStr = String.valueOf(respInfo.result);
							LogUtils.e("【移出黑名单】... " + reqStr);
							JSONObject root;
							try {
								root = new JSONObject(reqStr);
								int status = root.getInt("status");
								// Only this status counts as success; any other value is reported
								// through onFailure as "status|body" and then shown as an error
								// dialog.
								if (status == Constants.STATUS_REPONSE_SUCCESS) {
									// 聊天库的黑名单同样移出
									NEUContactManager.getInstance().deleteUserFromBlackList(targetId + "");
									// The screen stays open after success; only a toast confirms
									// the removal.
									Toast.makeText(BlackDetailActivity.this, "已从黑名单中移出", Toast.LENGTH_SHORT).show();
								} else {
									// 错误信息
									onFailure(null, (status) + "|" + reqStr);
									// 显示错误代码
									showAlertDialogOk(getString(R.string.request_error_prompt),getString(R.string.btn_ok));
									return;
								}
							} catch (JSONException e) {
								// A malformed response body is only printed here; no dialog is
								// shown for it.
								e.printStackTrace();
							}
								
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// Also reached directly from the non-success branch above, with a null
							// exception and the "status|body" text as msg.
							LogUtils.e("【移出黑名单】失败... " + msg);
							showAlertDialogOk(getString(R.string.request_error_prompt),getString(R.string.btn_ok));
						}
						
					});
		} catch (Exception e) {
			// Catches failures while building or sending the request, not failures raised inside
			// the callbacks.
			LogUtils.e("【移出黑名单】失败... : ", e);
			showAlertDialogOk(getString(R.string.request_error_prompt), getString(R.string.btn_ok));
		}
	}
	
	
}
