/*
 * Caches the message row's TextView so a recycled row in MessageListAdapter can skip the view
 * lookup.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.widget.TextView;

public class MessageViewHolder {
	TextView messageText;
	final MessageListAdapter adapter;

	public MessageViewHolder(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
