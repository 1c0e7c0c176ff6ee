/*
 * Screen that lists the user's linked vehicles and switches the current one. onCreate injects
 * views, sets the header, then requests the vehicle list for the logged-in user, and
 * VehicleListCallback handles the reply. releaseWakeLock rebuilds vehicleList from the user's
 * vehicle map and binds a new VehicleListAdapter. changeVehicle sends a PUT with the chosen
 * vehicle id, and VehicleStatusCallback handles the reply. The two broadcast methods send
 * action-only intents to other parts of the app.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.StringEntity;

@ContentView(R.layout.activity_relation_car)
public class RelationCarActivity extends BaseActivity {
	
	@ViewInject(R.id.headView)
	CustomHeadView headView;
	@ViewInject(R.id.carlist)
	ListView carList;
	@ResInject(id = R.string.relation_car, type = ResType.String)
	private String carTitle;
	@ResInject(id = R.string.relation, type = ResType.String)
	String relationLabel;
	@ResInject(id = R.string.relation_default, type = ResType.String)
	String defaultRelation;
	BitmapUtils bitmapUtils;
	@ResInject(id = R.string.btn_ok, type = ResType.String)
	String okText;
	@ResInject(id = R.string.btn_cancel, type = ResType.String)
	String cancelText;
	@ResInject(id = R.string.changecaralert, type = ResType.String)
	String changeCarAlert;
	
	/**
	 * The list starts empty and is replaced with a new list, not cleared, each time
	 * releaseWakeLock finds vehicles; when the map is null or empty, the previous list stays.
	 */
	List<VehicleModule> vehicleList = new ArrayList<VehicleModule>();

	private void loadVehicles( UserInfoModule user ){
		try{ 
			RequestParams params = CustomApplication.getRequestParamsInstance();
			// The path is built from the user id, so id 42 gives "vehicle/42/vehicle" before
			// convertURL. A null user makes getId throw, and the catch turns that into the error
			// dialog.
			getHttp().send(HttpMethod.GET, CustomApplication.convertURL("vehicle/" + String.valueOf(user.getId()) + "/vehicle"), params, new VehicleListCallback(this, user));
		}catch(Exception e){
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}
	
	/**
	 * 切换当前车辆
	 * @param actVehicle
	 */
	void changeVehicle( final VehicleModule actVehicle ){
		// The request body holds one key, "id", set to the chosen vehicle's id, and is encoded as
		// UTF-8 through StringEntity.
		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			JsonParams jsonParams = new JsonParams();
			jsonParams.addKeyValueParam("id", actVehicle.getId());
			String paramsString = jsonParams.conver2StringJson();
			StringEntity entity = new StringEntity(paramsString, "UTF-8");
			params.setBodyEntity(entity);
			
			getHttp().send(HttpMethod.PUT, CustomApplication.convertURL("user/vehicle"), params, new VehicleStatusCallback(this, actVehicle));
		} catch (Exception e) {
			LogUtils.e("【关联车辆】失败... : ", e);
			showAlertDialogOk( getString(R.string.request_error_prompt), getString(R.string.btn_ok) );
		}
	}

	private void acquireWakeLock(){
		headView.setHeadTitle(carTitle);
		headView.setLeftClickListener(new BackClickListener(this));
	}

	final void releaseWakeLock(){
		bitmapUtils = CustomApplication.getBitMapUtils();

		UserInfoModule user = CustomApplication.getUserInfo();
		// With no logged-in user nothing is bound, so carList keeps whatever adapter it already
		// had.
		if( user != null ){
			Map<Integer, VehicleModule> userVehicles = user.getVehicleMap();
			if( userVehicles != null && userVehicles.size() > 0 ){
				vehicleList = new ArrayList<VehicleModule>();
				Iterator<Integer> vehicles = userVehicles.keySet().iterator();
				// Null map values are skipped, and vehicles are added in the order the map's key
				// iterator yields them.
				while( vehicles.hasNext() ){
					VehicleModule vehicle = userVehicles.get(vehicles.next());
					if( vehicle != null ){
						vehicleList.add(vehicle);
					}
				}
			}
			// This runs whenever a user exists, even with an empty map, so every such call sets a
			// new adapter.
			carList.setAdapter(new VehicleListAdapter(this));
		}

	}
	
	final void registerReceivers(){
		Intent intent = new Intent();
		// The broadcast carries no extras, so receivers learn of the change only from the action
		// string.
		intent.setAction("com.neusoft.brillianceauto.renault.COM_NEUSOFT_BRILLIANCEAUTO_CHANGECAR");
		sendBroadcast(intent);
	}
	
	final void sendMmsBroadcast(){//通知其他模块
		Intent intent = new Intent();
		intent.setAction("com.neusoft.brillianceauto.renault.mms");
		sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		acquireWakeLock();
		// getUserInfo can return null, as the check in releaseWakeLock allows; loadVehicles then
		// falls into its catch and shows the error dialog.
		loadVehicles( CustomApplication.getUserInfo() );
	}
}// End RelationCarActivity
