/*
 * Fetches a message's content on a background thread through the chat manager. Then, back on the
 * UI thread, it refreshes the message list adapter, which it reaches through the owning voice play
 * listener.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.os.AsyncTask;

import com.chat.NEUChatManager;

class FetchMessagesTask extends AsyncTask<Void, Void, Void> {
	final VoicePlayClickListener outerAdapter;

	FetchMessagesTask(VoicePlayClickListener outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	/**
	 * Called from doInBackground, so it runs off the UI thread; it always returns null.
	 */
	protected Void loadMessagesInBackground(Void... params) {
		// 异步获取消息
		NEUChatManager.getInstance().asyncFetchMessage(outerAdapter.message);
		return null;
	}

	/**
	 * Called from onPostExecute on the UI thread, which is where notifyDataSetChanged may run.
	 */
	protected void refreshAfterLoad(Void result) {
		super.onPostExecute(result);
		// 获取完成后刷新列表
		outerAdapter.adapter.notifyDataSetChanged();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadMessagesInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshAfterLoad(result);
	}
}
