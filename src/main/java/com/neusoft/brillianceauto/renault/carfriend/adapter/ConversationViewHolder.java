package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one conversation row: single chats use avatarImage, group rows avatar1 to avatar9.
 */
class ConversationViewHolder {
	TextView nameText;
	TextView unreadText;
	TextView contentText;
	TextView timeText;
	ImageView stateIcon;
	ImageView avatarImage;
	ImageView avatar1;
	ImageView avatar2;
	ImageView avatar3;
	ImageView avatar4;
	ImageView avatar5;
	ImageView avatar6;
	ImageView avatar7;
	ImageView avatar8;
	ImageView avatar9;
}
