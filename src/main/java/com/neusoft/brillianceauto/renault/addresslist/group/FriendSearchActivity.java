/*
 * Screen for finding users by phone number: the user types into friendRemark, and a search button
 * appears while text is present. Tapping the button sends a GET to /user with the text as the
 * phone parameter. Results arrive in FriendSearchCallBack, which fills the adapter shown in
 * mainListView. The text watcher, click and focus listeners are separate classes that reach this
 * activity's package-private fields directly.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

/**
 * 好友查询
 */
@ContentView(R.layout.address_friends_search)
public class FriendSearchActivity extends BaseActivity {

	/** 好友查询适配器 */
	FriendSearchAdapter adapter;

	/** 表头 标题栏定义 */
	@ViewInject(R.id.headView) private CustomHeadView headView;

	@ViewInject(R.id.searchButtonView) View searchButtonView;
	
	@ViewInject(R.id.friend_remark) EditText friendRemark;
	
	@ViewInject(R.id.searchText) TextView searchText;
	
	/** 查询结果 ListView */
	@ViewInject(R.id.mainListView) private ListView mainListView;

	/**
	 * 标题样式
	 */
	private void acquireWakeLock() {
		// Only the left back button stays visible; it closes this screen through
		// FriendSearchBackListener.
		headView.setHeadTitle(R.string.friends_search_friends);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.GONE);
		
		headView.setLeftClickListener(new FriendSearchBackListener(this));
	}

	/**
	 * 好友查询
	 * 
	 * @param view 搜索
	 */
	@OnClick(R.id.searchButtonView)
	public void doSearch(View view) {
		try {
			this.hideSoftInput(this.friendRemark);
			// Hiding the button prevents a second tap while the request is out. The click listener
			// or the text watcher shows it again when the field has text.
			this.searchButtonView.setVisibility(View.GONE);
			
			RequestParams params = CustomApplication.getRequestParamsInstance();
			params.addQueryStringParameter("phone", this.friendRemark.getText().toString());
			
			String url = CustomApplication.convertURL("/user");
			this.getHttp().send(HttpMethod.GET, url, params, new FriendSearchCallBack(this));
		} catch (Exception e) {
			// Any failure in building or sending the request ends in the generic request error
			// alert.
			this.hideProgressDialog();
			this.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			LogUtils.e("【车友录】[查询好友] 失败 : ", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 初始化view
		ViewUtils.inject(this);
		
		// 标题样式
		acquireWakeLock();

		// 查询结果列表
		this.adapter = new FriendSearchAdapter(this);
		this.mainListView.setAdapter(this.adapter);

		// These listeners use the fields filled by injection above, so they are attached only
		// after it has run.
		this.friendRemark.setOnFocusChangeListener(new FriendSearchFocusListener(this));
		this.friendRemark.setOnClickListener(new FriendSearchClickListener(this));
		this.friendRemark.addTextChangedListener(new FriendSearchTextWatcher(this));
	}

	/** 界面暂停 */
	@Override
	protected void onPause() {
		// Hides the keyboard before the screen goes to the background.
		this.hideSoftInput(this.friendRemark);
		super.onPause();
	}

}
