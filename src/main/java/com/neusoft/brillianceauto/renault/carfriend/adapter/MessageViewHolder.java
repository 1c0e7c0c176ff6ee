/*
 * Holds the child views of one message row, which the send callbacks and runnables update in
 * place.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageViewHolder {

	ImageView statusIcon;
	ImageView avatarImage;
	/**
	 * 传输百分比
	 */
	TextView percentText;
	/**
	 * 传输进度
	 */
	ProgressBar progressBar;
	/**
	 * 类型为发送消息时，发送是否失败
	 */
	ImageView failIcon;
	ImageView pictureImage;
	TextView timeText;
	ImageView readIcon;
}
