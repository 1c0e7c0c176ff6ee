/*
 * Screen for browsing groups by region: a popup holds a province list and a city list, and picking
 * a city sets the provinceCity label and requests that city's groups from /org/area. When the
 * application's cached area list is empty, onCreate fetches /china instead. Otherwise it fills the
 * pickers from the cache and loads the groups for the default city code. The screen also has a
 * contact sync button that asks for confirmation, a letter side bar and a link to friend search.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.sidebar.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录 已添加群界面
 */
@SuppressLint("NewApi")
public class GroupAddressListActivity extends BaseActivity{
	
	/** 群 适配器 */
	GroupAdapter groupAdapter;
	
	/** 群  */
	@ViewInject(R.id.groupListView)
	ListView groupListView;
	
	/** 省 市 */
	@ViewInject(R.id.provinceCity) TextView provinceCity;
	
	/**
	 * Both lists are looked up in the popup view by the injection in releaseWakeLock.
	 */
	@ViewInject(R.id.provinceListView) private ListView provinceListView;
	@ViewInject(R.id.cityListView) private ListView cityListView;
	
	/** 表头 标题栏定义 */
	@ViewInject(R.id.headView) private CustomHeadView headView;
	
	/** 群前 侧边字母栏 */
	@ViewInject(R.id.sortText) private TextView sortText;
	@ViewInject(R.id.sideBar) private SideBar sideBar;

	/** 群列表布局 */
	@ViewInject(R.id.GroupAddressLayout) private View groupAddressLayout;
	
	/**
	 * Created once in releaseWakeLock and reused each time the area picker opens.
	 */
	private PopupWindow popupWindow;
	
	private AreaAdapter2 provinceAdapter;
	private AreaAdapter cityAdapter;
	
	/**
	 * Province row whose cities are shown. It starts at 0 to match registerReceivers, which loads
	 * the cities of the first province.
	 */
	private int selectedProvinceIndex;
	
	private List<AreaModule> areaList = new ArrayList<AreaModule>();
	
	/**
	 * 标题样式
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(R.string.friends_add_friends);
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setRightTxtVisibility(View.GONE);
		
		headView.setLeftClickListener(new BackClickListener(this));
	}
	
	/** 省市选择 浮动框  */
	private void releaseWakeLock() {
		
		// Inflates the picker layout and injects its views into this activity's fields. It then
		// wraps the layout in a focusable popup that closes on outside touches.
		View view = this.getLayoutInflater().inflate(R.layout.address_group_area, null);
		ViewUtils.inject(this, view);
		
		this.popupWindow = new PopupWindow(view);
		this.popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.black));
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setFocusable(true);
		
		// 省份/城市 适配器
		this.provinceAdapter = new AreaAdapter2(this);
		// Adapters are created here empty, so this must run before registerReceivers fills them.
		this.provinceListView.setAdapter(this.provinceAdapter);
		this.cityAdapter = new AreaAdapter(this);
		this.cityListView.setAdapter(this.cityAdapter);
		
	}
	
	/** 用地区数据初始化省市选择 */
	final void registerReceivers() {
		// Requires a non-empty cached area list: the city list comes from entry 0, and that first
		// city is highlighted.
		provinceAdapter.setDatas(getCustomApplication().getAreaDataList());
		cityAdapter.setDatas(getCustomApplication().getAreaDataList().get(0).getChildrens());
		cityAdapter.setSelectItem(0);
	}
	
	private void loadChinaAreas() {
		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			String url = CustomApplication.convertURL("/china");
			HttpUtils utils = getHttp();
			utils.send(HttpMethod.GET, url, params, new AreaListCallback(this));
		} catch (Exception e) {
			hideProgressDialog();
			LogUtils.e("【车友录】[获取地区列表] 失败 : ", e);
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}
	
	void loadAreaList(String areaId) {
		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			// areaId is either the city id picked in the popup or the default city code, as a
			// string.
			params.addQueryStringParameter("areaid", areaId);
			String url = CustomApplication.convertURL("/org/area");
			HttpUtils utils = getHttp();
			utils.send(HttpMethod.GET, url, params, new GroupListCallback(this));
		} catch (Exception e) {
			// 请求失败
			hideProgressDialog();
			LogUtils.e("【车友录】[获取群] 失败 : ", e);
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}
	
	/** 手机通讯录 */
	final List<Map<String, String>> loadPhoneContacts() {
		
		List<Map<String, String>> contacts = new ArrayList<Map<String, String>>();
		
		//得到ContentResolver对象
		ContentResolver cr = this.getContentResolver();
		
		//取得电话本的光标
		Cursor cursor = cr.query(Phone.CONTENT_URI, new String[]{ Phone.DISPLAY_NAME ,Phone.NUMBER }, null, null, null);
		 
		if(cursor!=null) {
			while (cursor.moveToNext()) { 
				// Column 1 is the number and column 0 the name, following the order of the
				// projection above.
				String phoneNumber = cursor.getString(1);
				// Contacts without a number are skipped, so the result can be shorter than the
				// cursor.
				if (!TextUtils.isEmpty(phoneNumber)) {
					String nName = cursor.getString(0);
					Map<String, String> map = new HashMap<String, String>();
					map.put("name", nName);
					map.put("phone", phoneNumber);
					contacts.add(map);
				} 
			}
			cursor.close();
		}
		
		return contacts;
	}
	
	/** 点击 同步通讯录 */
	@OnClick(R.id.btnUploadPhone)
	public void onClickPhoneAddressList(View view) {
		// Asks for confirmation first; the answer is handled by SyncContactsConfirmListener.
		this.showAlertDialog(this.getString(R.string.friends_upload_phone_address_list), this.getString(R.string.btn_upload), new SyncContactsConfirmListener(this));
	}

	/** 点击 省 市 */
	@OnClick(R.id.provinceCity)
	@SuppressLint("NewApi")
	public void onClickProvinceCity(View view) {
		
		// Sizes the popup to 99% of the screen width and 99% of the space below
		// groupAddressLayout, then drops it under that layout, centred by the leftover width.
		int[] location = new int[2];
		
		this.groupAddressLayout.getLocationOnScreen(location);
		
		int linearLayout = groupAddressLayout.getLayoutParams().height;
		
		int width = this.getDisplayMetrics().widthPixels;
		int wd = (int) (width * 0.99);
		// Example: on a 1080x1920 screen with the layout at y 200 and a height of 100, wd is 1069
		// with an x offset of 5, and hd is (1920-200-100)*0.99 = 1603. The height comes from the
		// layout params, not from the measured view.
		int hd = (int) ((this.getDisplayMetrics().heightPixels - location[1] - linearLayout) * 0.99);
		// A second tap while the popup is open does nothing; the popup closes on a city pick or an
		// outside touch.
		if (popupWindow != null && !popupWindow.isShowing()) {
			popupWindow.setWidth(wd);
			popupWindow.setHeight(hd);
			popupWindow.update();
			popupWindow.showAsDropDown(this.groupAddressLayout, (width - wd) / 2, 5);
		}
	}
	
	/**
	 * 获得屏幕显示信息
	 */
	private DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout is set before injection so that the @ViewInject fields resolve against it.
		this.setContentView(R.layout.address_group);
		
		// 初始化view
		ViewUtils.inject(this);
		// 标题样式
		this.acquireWakeLock();
		
		// 侧边栏
		this.sideBar.setTextView(this.sortText);
		this.sideBar.setOnTouchingLetterChangedListener(new LetterTouchListener(this));
		
		// 浮动框
		this.releaseWakeLock();
		// 群显示列表
		this.groupAdapter = new GroupAdapter(this);
		this.groupListView.setAdapter(this.groupAdapter);
		
		// With no cached areas, the pickers stay empty until the /china request is answered.
		// Otherwise the label, the pickers and the group list are filled from the cache at once.
		if(getCustomApplication().getAreaDataList().isEmpty()){
			
			this.loadChinaAreas();
			
		}else{
			
			this.provinceCity.setText(getCustomApplication().getAreaDataList().get(0).getProvince()+" "+getCustomApplication().getAreaDataList().get(0).getCity());
			// 重新设置省市选择
			this.registerReceivers();
			// 加载默认城市的群
			this.loadAreaList(String.valueOf(getCustomApplication().getDefaultCityCode()));
		}
	}
	
	/** 点击 标签 */
	@OnItemClick({R.id.provinceListView, R.id.cityListView})
	public void provinceClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Both lists share this handler and are told apart by view id.
		switch (parent.getId()) {
			case R.id.provinceListView :
				// 省列表
				AreaModule area = (AreaModule) this.provinceAdapter.getItem(position);
				// 重新设置市选择
				this.cityAdapter.setDatas(area.getChildrens());
				// -1 clears the city highlight, since the new province's cities have no selection
				// yet.
				this.cityAdapter.setSelectItem(-1);
				// Remembered so that a later city click can label the city with this province's
				// name.
				this.selectedProvinceIndex = position;
				this.provinceAdapter.setSelectItem(position);
				// 第一位项
				if(this.cityAdapter.getCount() > 0) {
					this.cityListView.setSelection(0);
				}
				break;
			case R.id.cityListView :
				// 省
				AreaModule region = (AreaModule) this.provinceAdapter.getItem(selectedProvinceIndex);
				// 城市标签
				this.provinceCity.setText(region.getProvince() + " " + 
						((AreaModule) this.cityAdapter.getItem(position)).getCity());
				// Highlights the chosen city, closes the popup and loads that city's groups by its
				// id.
				this.cityAdapter.setSelectItem(position);
				// 关闭
				this.popupWindow.dismiss();
				// 加载讯息
				this.loadAreaList(String.valueOf(((AreaModule) this.cityAdapter.getItem(position)).getId()));
				break;
			default :
				break;
		}
	}
	
	/** 查询按钮事件 */
	@OnClick(2131230936)
	public void onQuery(View view) {
		this.startActivity(new Intent(this, FriendSearchActivity.class));
	}

}
