/*
 * Shows the vehicle stored in CustomApplication.getmVehicleModule(): brand, model, colour, plate,
 * VIN, purchase store, purchase date and a photo. The fields are filled in acquireWakeLock during
 * onCreate and again in onResume, so changes made in RelationCarActivity appear when the user
 * returns. Both paths use one displayConfig, whose load-failure image is set in acquireWakeLock
 * before any image is requested.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.DateUtils2;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

/**
 * 车辆管理首页。
 */
@ContentView(R.layout.activity_carmanage)
public class CarManageActivity extends BaseActivity {
	@ResInject(id = R.string.car_manage, type = ResType.String)
	private String title;
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	
	@ViewInject(R.id.brandtv)
	TextView brandText;			//品牌文本框
	
	@ViewInject(R.id.modeltv)
	TextView modelText;			//车型文本框
	
	@ViewInject(R.id.colortv)
	TextView colorText;			//颜色文本框
	
	@ViewInject(R.id.carnumtv)
	TextView plateText;			//车牌文本框
	
	@ViewInject(R.id.vintv)
	TextView vinText;			//车架文本框
	
	@ViewInject(R.id.buy_fourstv)
	TextView buyStoreText;		//购车4S文本框
	
	@ViewInject(R.id.buy_timetv)
	TextView buyDateText;		//购车时间文本框
	
	@ViewInject(R.id.cariv)
	ImageView carImage;			//车辆图片
	
	
	/**
	 * Created in onCreate before acquireWakeLock runs, because acquireWakeLock sets its failure
	 * drawable and then uses it for the first image load.
	 */
	private BitmapDisplayConfig displayConfig;
	
	private VehicleModule vehicle;
	
	/**
	 * Taken from the application-wide instance rather than created per screen.
	 */
	private BitmapUtils bitmapUtils = CustomApplication.getBitMapUtils();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Must come before acquireWakeLock, which dereferences displayConfig.
		displayConfig = new BitmapDisplayConfig();
		acquireWakeLock();// 初始化Head

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read again on each resume so that a vehicle changed on the relation screen replaces the
		// one shown; with no vehicle, the previous text stays.
		vehicle = CustomApplication.getmVehicleModule();
		if(vehicle != null){
			brandText.setText(vehicle.getVendor());
			modelText.setText(vehicle.getModel());
			plateText.setText(vehicle.getLicense_plate());
			vinText.setText(vehicle.getVin());
			colorText.setText(vehicle.getVcolor());
			buyStoreText.setText(vehicle.getBuystore());
			// The date is shown only when it is neither null nor the text "null". It must be
			// numeric, since Long.parseLong throws otherwise. When skipped, the view keeps its
			// earlier text.
			if(vehicle.getBuydate()!=null&&!vehicle.getBuydate().equals("null")){
				String time = DateUtils2.utcToStrDate(Long.parseLong((vehicle.getBuydate())),"yyyy-MM-dd");
				buyDateText.setText(time);
			}
			// The photo URL joins BASE_URL and the path with "/", e.g. "B" and "p.jpg" give
			// "B/p.jpg". An empty path shows the banner drawable, and a failed download shows the
			// same drawable through displayConfig.
			if(!TextUtils.isEmpty(vehicle.getVpurl())){
				bitmapUtils.display(carImage,ServerConfig.BASE_URL+"/"+vehicle.getVpurl(),displayConfig);
			}else{
				carImage.setImageResource(R.drawable.banner);
			}
		}
	}


	/**
	 * 初始化Head
	 */
	private void acquireWakeLock() {
		headView.setHeadTitle(title);
		headView.setLeftClickListener(new CarManageBackListener(this));
		vehicle = CustomApplication.getmVehicleModule();
		displayConfig.setLoadFailedDrawable(getResources().getDrawable(R.drawable.banner));
		
		// When no vehicle is stored, every text view keeps its layout default.
		if(vehicle != null){		
			modelText.setText(vehicle.getModel());
			plateText.setText(vehicle.getLicense_plate());
			vinText.setText(vehicle.getVin());
			colorText.setText(vehicle.getVcolor());
			buyStoreText.setText(vehicle.getBuystore());
			brandText.setText(vehicle.getVendor());
			if(vehicle.getBuydate()!=null&&!vehicle.getBuydate().equals("null")){
				String time = DateUtils2.utcToStrDate(Long.parseLong((vehicle.getBuydate())),"yyyy-MM-dd");
				buyDateText.setText(time);
			}
			if(!TextUtils.isEmpty(vehicle.getVpurl())){
				bitmapUtils.display(carImage,ServerConfig.BASE_URL+"/"+vehicle.getVpurl(),displayConfig);
			}else{
				carImage.setImageResource(R.drawable.banner);
			}
		}
	}

	/**
	 * 点击事件 。
	 * @param v
	 */
	@OnClick({R.id.changecarbtn})
	public void clickBtn(View v){
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.changecarbtn:
			// Opens the vehicle selection screen; any change it makes is picked up by onResume on
			// return.
			intent.setClass(this,RelationCarActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}





}
