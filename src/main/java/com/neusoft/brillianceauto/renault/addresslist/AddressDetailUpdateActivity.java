/*
 * Screen for editing a friend's remark name. onCreate injects the views and sets up the header
 * with a back action and an edit text button. It then starts the remark field read-only;
 * AddressDetailBackListener, AddressDetailEditListener and AddressDetailFocusListener are attached
 * here.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

@ContentView(R.layout.address_detail_update)
public class AddressDetailUpdateActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	CustomHeadView headView;

	// 备注名输入框
	@ViewInject(R.id.friend_remark)
	EditText remarkEdit;

	private void acquireWakeLock() {
		
		// 头部
		headView.setHeadTitle(R.string.friends_edit_remark_head_title);
		headView.setLeftBtnVisibility(View.VISIBLE);

		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.VISIBLE);
		headView.setRightTxtText(R.string.btn_edit);
		// Stores 0 under the address_list_flag key on the right text as its starting state.
		headView.getRightTxt().setTag(R.id.address_list_flag,Integer.valueOf(0));
		
		// 返回点击监听
		headView.setLeftClickListener(new AddressDetailBackListener(this));

		headView.setRightTxtClickListener(new AddressDetailEditListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this); // 注解

		acquireWakeLock();

		remarkEdit.setOnFocusChangeListener(new AddressDetailFocusListener(this));

		// Starts read-only: no cursor, and no focus by key or by touch.
		remarkEdit.setCursorVisible(false);
		remarkEdit.setFocusable(false);
		remarkEdit.setFocusableInTouchMode(false);
	}
	
	 @Override
		protected void onPause() {
			// Hides the soft keyboard for the remark field before the screen pauses.
			hideSoftInput(remarkEdit);
			super.onPause();
		}
}
