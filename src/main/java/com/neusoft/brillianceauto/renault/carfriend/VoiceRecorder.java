/*
 * Records microphone audio to an AMR narrow-band file and reports loudness while recording.
 * startRecording first discards any unfinished take, then starts a MediaRecorder and a thread that
 * posts a 0 to 5 level to the handler every 100 ms while the recording flag stays set.
 * stopRecoding clears the flag, releases the recorder and returns the length in whole seconds.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import com.chat.PathUtil;

import java.io.File;

/**
 * 录音：AMR 文件放在当前用户的语音目录，录音时把音量等级（0-5）发给 handler
 */
class VoiceRecorder {
	private final Handler handler;
	private MediaRecorder recorder;
	private boolean recording = false;
	private long startTime;
	private File file;

	VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** appKey 未用；文件名为 用户名+开始时间.amr */
	String startRecording(String appKey, String user, Context context) {
		discardRecording();
		startTime = System.currentTimeMillis();
		file = new File(PathUtil.getInstance().getVoicePath(), getVoiceFileName(user));
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		// 8000 Hz mono is the sampling setup of AMR narrow-band.
		recorder.setAudioSamplingRate(8000);
		recorder.setOutputFile(file.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (Exception e) {
			// A failed prepare surfaces as an unchecked exception to the caller.
			throw new IllegalStateException(e);
		}
		recorder.start();
		recording = true;
		new Thread(new Runnable() {
			public void run() {
				while (recording) {
					try {
						// Scales amplitude to 0 to 5. For example, 16384 × 6 / 32768 = 3, and
						// 32767 gives 5. The min caps the result at 5.
						handler.sendEmptyMessage(Math.min(recorder.getMaxAmplitude() * 6 / 32768, 5));
						Thread.sleep(100);
					} catch (Exception e) {
						// Any exception ends the loop, including a call on a recorder that has
						// already been released.
						return;
					}
				}
			}
		}).start();
		return file.getAbsolutePath();
	}

	/** 返回录音秒数；没有录到声音（无录音权限）返回 -1011 */
	int stopRecoding() {
		if (recorder == null) {
			return 0;
		}
		recording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// 录音时间过短或没有权限时 stop 会失败
		}
		recorder.release();
		recorder = null;
		if (file == null || !file.exists() || file.length() == 0) {
			return -1011;
		}
		// Whole seconds, rounded down: 1.9 s gives 1. Under one second gives 0, the file is
		// deleted, and 0 is returned.
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (seconds <= 0) {
			file.delete();
		}
		return seconds;
	}

	void discardRecording() {
		if (recorder != null) {
			// Stops the current take, then deletes its file; with no active recorder nothing is
			// deleted.
			stopRecoding();
			if (file != null) {
				file.delete();
			}
		}
	}

	String getVoiceFilePath() {
		return file.getAbsolutePath();
	}

	String getVoiceFileName(String user) {
		// For user "42" starting at 1000 ms the name is "421000.amr".
		return user + startTime + ".amr";
	}
}
