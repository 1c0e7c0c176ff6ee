/*
 * Plays or stops the voice clip of one chat row when it is tapped. The static isPlaying and
 * currentPlayListener hold the one active player across all rows, so a tap while anything plays
 * first stops that clip. The host ChatActivity's playMsgId records the playing message, so a
 * second tap on the same message only stops it. A received clip with no local file is fetched by a
 * task instead of played.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.chat.NEUChatManager;
import com.chat.NEUMessage;
import com.chat.VoiceMessageBody;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

import java.io.File;

/**
 * 点击语音消息：播放（再点停止），收到的语音尚未下载时先下载
 */
public class VoicePlayClickListener implements View.OnClickListener {
	/**
	 * Set together in playVoice and cleared together in stopPlayVoice; ChatActivity uses them to
	 * stop playback on destroy.
	 */
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;

	NEUMessage message;
	BaseAdapter adapter;
	MediaPlayer mediaPlayer = null;
	private ImageView voiceIcon;
	private ImageView unreadIcon;
	private Activity activity;
	private AnimationDrawable voiceAnimation = null;

	public VoicePlayClickListener(NEUMessage message, ImageView voiceIcon, ImageView unreadIcon,
			MessageListAdapter adapter, Activity activity, String username) {
		this.message = message;
		this.voiceIcon = voiceIcon;
		this.unreadIcon = unreadIcon;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying) {
			// 再次点击正在播放的语音则停止
			boolean same = message.getMsgId() != null && message.getMsgId().equals(((ChatActivity) activity).playMsgId);
			currentPlayListener.stopPlayVoice();
			if (same) {
				return;
			}
		}
		String path = ((VoiceMessageBody) message.getBody()).getLocalUrl();
		// isFile also rejects a path that names a directory.
		if (path != null && new File(path).isFile()) {
			playVoice(path);
		} else if (message.direct == NEUMessage.Direct.RECEIVE) {
			// 还没有下载，下载完成后刷新列表
			new FetchMessagesTask(this).execute();
		}
	}

	private void playVoice(String path) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			// The completion listener is set before start, so a very short clip still triggers it.
			mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this));
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the player is released and none of the playing state is set.
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		}
		isPlaying = true;
		currentPlayListener = this;
		((ChatActivity) activity).playMsgId = message.getMsgId();
		voiceIcon.setImageResource(message.direct == NEUMessage.Direct.RECEIVE ? R.anim.voice_from_icon : R.anim.voice_to_icon);
		// The icon resource must be an animation list for this cast to succeed.
		voiceAnimation = (AnimationDrawable) voiceIcon.getDrawable();
		voiceAnimation.start();
		// 收到的语音第一次播放时标为已听
		if (message.direct == NEUMessage.Direct.RECEIVE && !message.isListened()) {
			NEUChatManager.getInstance().setMessageListened(message);
			if (unreadIcon != null) {
				unreadIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void stopPlayVoice() {
		if (voiceAnimation != null) {
			voiceAnimation.stop();
		}
		// Puts back the still icon for the message's direction.
		voiceIcon.setImageResource(message.direct == NEUMessage.Direct.RECEIVE ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		isPlaying = false;
		currentPlayListener = null;
		((ChatActivity) activity).playMsgId = null;
		// Redraws every row so other rows reflect the cleared state.
		adapter.notifyDataSetChanged();
	}
}
