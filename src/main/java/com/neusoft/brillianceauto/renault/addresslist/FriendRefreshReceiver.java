/*
 * Broadcast receiver that forwards an integer action code from the intent to the fragment's friend
 * refresh method.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FriendRefreshReceiver extends BroadcastReceiver {

	private AddressFragment fragment;

	public FriendRefreshReceiver(AddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is passed on when the intent carries no such extra.
		int acrtion = intent.getIntExtra("com.neusoft.brillianceauto.renault.DO_ACTION", -1);
		this.fragment.reFreshFriends(acrtion);
	}

}
