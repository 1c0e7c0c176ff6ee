/*
 * Orders conversations newest first by the time of each one's last message.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.NEUConversation;
import com.chat.NEUMessage;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator<NEUConversation> {
	final ConversationFragment fragment;
	ConversationTimeComparator(ConversationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public int compare(NEUConversation lhs, NEUConversation rhs) {
		// The operands are read crosswise, with lhs's time going into the Rhs variable, so a later
		// lhs message yields -1: lhs at 200 and rhs at 100 give -1, which puts lhs first.
		NEUMessage newestMessageLhs = rhs.getLastMessage();
		NEUMessage newestMessageRhs = lhs.getLastMessage();
		return newestMessageLhs.getMsgTime() == newestMessageRhs.getMsgTime() ? 0
				: newestMessageLhs.getMsgTime() > newestMessageRhs.getMsgTime() ? 1
						: -1;
	}
}
