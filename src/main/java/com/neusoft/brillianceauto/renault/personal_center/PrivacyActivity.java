/*
 * Privacy settings screen with three on/off switches drawn as images: whether verification is
 * needed, whether new models are recommended, and whether position is shared. After injection,
 * acquireWakeLock reads each flag from CustomApplication storage and sets btn_select or
 * btn_dessible to match. clickBtn flips a flag, swaps its image and saves the new value under the
 * same key, so the stored value and the image stay in step.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

@ContentView(R.layout.activity_privacy)
public class PrivacyActivity extends BaseActivity { 

	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.needcheckiv)
	ImageView needCheckImage;
	@ViewInject(R.id.recommendnewiv)
	ImageView recommendImage;
	@ViewInject(R.id.sharepositioniv)
	ImageView sharePositionImage;
	@ResInject(id = R.string.personal_privacy, type = ResType.String)
	private String personalPrivacyTitle;
	
	/**
	 * These are cached copies of the stored flags, and each click toggles from them rather than
	 * from storage, so acquireWakeLock must load them before any click.
	 */
	private boolean needCheck,sharePosition,recommend;
	
	private void acquireWakeLock(){
		headView.setHeadTitle(personalPrivacyTitle);
		headView.setLeftClickListener(new PrivacyBackListener(this));
		
		// The value from getData is turned to text and parsed with Boolean.parseBoolean, so only
		// "true" in any letter case gives true; for example, "TRUE" gives true and "1" gives
		// false.
		needCheck = Boolean.parseBoolean(CustomApplication.getData("needcheck", true).toString());//是否需要验证
		recommend = Boolean.parseBoolean(CustomApplication.getData("recommend", true).toString());//是否推荐最新车型
		sharePosition = Boolean.parseBoolean(CustomApplication.getData(CustomApplication.sharePosition, true).toString());//是否共享位置
		
		if( !needCheck ){
			needCheckImage.setImageResource(R.drawable.btn_dessible);
		}else{
			needCheckImage.setImageResource(R.drawable.btn_select);
		}
		
		if( !recommend ){
			recommendImage.setImageResource(R.drawable.btn_dessible);
		}else{
			recommendImage.setImageResource(R.drawable.btn_select);
		}
		
		if( !sharePosition ){
			sharePositionImage.setImageResource(R.drawable.btn_dessible);
		}else{
			sharePositionImage.setImageResource(R.drawable.btn_select);
		}
	}
	
	private void releaseWakeLock(){
		
	}

	@OnClick({R.id.needcheckiv, R.id.recommendnewiv, R.id.blacklistrl, R.id.sharepositioniv})
	public void clickBtn(View v){
		switch(v.getId()){
			case R.id.needcheckiv: // 需要验证
				// Worked toggle: with needCheck true, the image becomes btn_dessible, the flag
				// becomes false, and false is saved under "needcheck".
				if( needCheck ){
					needCheckImage.setImageResource(R.drawable.btn_dessible);
					needCheck = false; 
				}else{
					needCheckImage.setImageResource(R.drawable.btn_select);
					needCheck = true;
				}
				CustomApplication.saveData("needcheck", needCheck);
				releaseWakeLock();
				break;
			case R.id.recommendnewiv: 
				if( recommend ){
					recommendImage.setImageResource(R.drawable.btn_dessible);
					recommend = false;
				}else{
					recommendImage.setImageResource(R.drawable.btn_select);
					recommend = true;
				}
				CustomApplication.saveData("recommend", recommend);
				releaseWakeLock();
				break;
			// The blacklist row changes no flag and saves nothing; it only starts
			// BlackListActivity.
			case R.id.blacklistrl://黑名单
				Intent intent = new Intent();
				intent.setClass(PrivacyActivity.this, BlackListActivity.class);
				startActivity(intent);
				break;
			case R.id.sharepositioniv:
				if( sharePosition ){
					sharePositionImage.setImageResource(R.drawable.btn_dessible);
					sharePosition = false; 
				}else{
					sharePositionImage.setImageResource(R.drawable.btn_select);
					sharePosition = true;
				}
				// Position sharing is saved under the CustomApplication.sharePosition key
				// constant, the same key read at startup, rather than under a literal like the
				// other two.
				CustomApplication.saveData(CustomApplication.sharePosition, sharePosition);
				releaseWakeLock();
				break;
			default:
				break;

		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before acquireWakeLock, because it sets headView, the three images
		// and the title string that method uses.
		ViewUtils.inject(this);
		acquireWakeLock();
	}
}// End PrivacyActivity
