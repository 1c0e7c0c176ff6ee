/*
 * Runs when voice playback completes. It releases the shared player of VoicePlayClickListener,
 * clears that field and then calls stopPlayVoice, in that order.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.media.MediaPlayer;

/**
 * 语音播放结束时释放播放器并停止播放
 */
class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener outerAdapter;

	VoiceCompletionListener(VoicePlayClickListener outerAdapter) {
		this.outerAdapter = outerAdapter;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		outerAdapter.mediaPlayer.release();
		outerAdapter.mediaPlayer = null;
		outerAdapter.stopPlayVoice();
	}
}
