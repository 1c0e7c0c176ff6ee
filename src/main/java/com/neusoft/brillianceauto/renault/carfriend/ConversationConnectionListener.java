/*
 * Mirrors the chat-server connection state into ConversationFragment's error bar: a connect event
 * posts a runnable that hides the bar, and a disconnect event posts one that may show it, with a
 * message chosen by network availability.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUConnectionListener;
import com.neusoft.brillianceauto.renault.R;

class ConversationConnectionListener implements NEUConnectionListener {
	final ConversationFragment conversationFragment;

	ConversationConnectionListener(ConversationFragment conversationFragment)
	{
		this.conversationFragment = conversationFragment;
	}

	@Override
	public void onConnected() {
		// getActivity is null once the fragment is detached, so the event is dropped in that case.
		if (conversationFragment.getActivity() != null) {
			conversationFragment.getActivity().runOnUiThread(new HideLoadingRunnable(this));
		}
	}

	@Override
	public void onDisconnected(int error) {
		if (conversationFragment.getActivity() != null) {
			// Both strings are resolved here and passed in, so the runnable only has to pick one.
			String str1 = conversationFragment.getResources()
					.getString(R.string.Less_than_chat_server_connection);
			String str2 = conversationFragment.getResources()
					.getString(R.string.the_current_network);
			conversationFragment.getActivity().runOnUiThread(
					new ShowConnectionStatusRunnable(this, error, str1, str2));
		}
	}
}
