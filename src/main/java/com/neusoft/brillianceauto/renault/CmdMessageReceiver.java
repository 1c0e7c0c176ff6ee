/*
 * Passes a command message from a broadcast to the service screen, but only while the
 * application's vehicle state is the real-name state. The message arrives as a parcelable extra,
 * and its body is cast to a command body.
 */
package com.neusoft.brillianceauto.renault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.CmdMessageBody;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.main.fragment.ServiceFragment;

class CmdMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	CmdMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 实名认证状态
		VehicleModuleState vehicleModuleState = CustomApplication
				.getVehicleModuleState();
		if (vehicleModuleState == VehicleModuleState.VehicleModuleState_RealName) {
			NEUMessage neuMessage = intent
					.getParcelableExtra("message");
			CmdMessageBody cmdMessageBody = (CmdMessageBody) neuMessage
					.getBody();

			// When the service fragment has no instance yet, the command is dropped.
			if (ServiceFragment.getInstance() != null) {
				ServiceFragment.getInstance().processCmdMessageBody(
						cmdMessageBody);
			}
		}
	}
}
