/*
 * Toggles the app language between Chinese and English. acquireWakeLock reads the saved "lang"
 * value, treating a missing or empty value as "chinese", and shows the matching flag. Each tap
 * flips lang, updates the icon, calls setGJH with the matching locale code and saves the choice.
 * releaseWakeLock then applies it with switchLanguage and broadcasts an action so that listening
 * components can react.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;

/**
 * 常规设置。
 */
@ContentView(R.layout.activity_common)
public class CommonActivity extends BaseActivity {
	@ResInject(id = R.string.personal_common, type = ResType.String)
	private String title;
	@ViewInject(R.id.headView)
	CustomHeadView headView;

	@ViewInject(R.id.setiv)
	ImageView langImage;

	/**
	 * Holds "chinese" or "english" after acquireWakeLock; any other stored value leaves the icon
	 * unchanged and makes taps skip both branches.
	 */
	private String lang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);

		acquireWakeLock();// 初始Head
	}

	/**
	 * 初始Head。
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new CommonActivityBackListener(this));

		// 读取语言类型
		if ("".equals(CustomApplication.getData("lang", "").toString())) {
			lang = "chinese";
		} else {
			lang = (String) CustomApplication.getData("lang", "");
		}

		if (lang.equals("chinese")) {
			langImage.setImageResource(R.drawable.chinese);
		} else if (lang.equals("english")) {
			langImage.setImageResource(R.drawable.english);
		}
	}

	private void releaseWakeLock() {
		CustomApplication.switchLanguage(getApplicationContext());
		Intent intent = new Intent();
		// Only receivers registered for this exact action string get the language-change notice.
		intent.setAction("com.neusoft.brillianceauto.renault.personalcenter.LangBroadcastReceiver");
		sendBroadcast(intent);
	}

	/**
	 * 点击事件 。
	 * 
	 * @param v
	 */
	@OnClick({ R.id.setiv })
	public void clickBtn(View v) {

		// Set to 0 on every tap, before the language branch runs.
		SafeFragment.selectedTag = 0;

		switch (v.getId()) {
		case R.id.setiv:
			if (lang.equals("chinese")) {
				lang = "english";
				langImage.setImageResource(R.drawable.english);
				// 切换语言 中文："zh-CN"，英文："en-us"
				CustomApplication.setGJH("en-us");
			} else if (lang.equals("english")) {
				lang = "chinese";
				langImage.setImageResource(R.drawable.chinese);
				// 切换语言 中文："zh-CN"，英文："en-us"
				CustomApplication.setGJH("zh-CN");
			}

			// Saved before releaseWakeLock, so the stored value already matches by the time
			// switchLanguage and the broadcast run.
			CustomApplication.saveData("lang", lang);
			releaseWakeLock();
			break;
		}
	}

}
