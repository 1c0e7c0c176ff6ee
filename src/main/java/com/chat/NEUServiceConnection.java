/*
 * Binding callback for the chat service: on connect it unwraps the binder and stores the service
 * in the session manager's shared field, and on disconnect it sets that field back to null.
 */
package com.chat;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class NEUServiceConnection implements ServiceConnection {
	final NEUSessionManager manager;

	NEUServiceConnection(NEUSessionManager mgr) {
		manager = mgr;

	}

	public void onServiceConnected(ComponentName comp, IBinder service) {
		manager.eMChatService = ((NEUChatService.ServiceBinder) service)
				.getService();
	}

	public void onServiceDisconnected(ComponentName comp) {
		manager.eMChatService = null;
	}
}
