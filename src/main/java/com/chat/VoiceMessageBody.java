package com.chat;

import android.os.Parcel;

import java.io.File;

/**
 * 语音消息体：录音文件与时长（秒）
 */
public class VoiceMessageBody extends FileMessageBody {
	int length;

	VoiceMessageBody() {
	}

	/** 发送本地录音，length 为秒数 */
	public VoiceMessageBody(File voiceFile, int length) {
		localUrl = voiceFile.getAbsolutePath();
		fileName = voiceFile.getName();
		this.length = length;
	}

	private VoiceMessageBody(Parcel in) {
		super(in);
		length = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(length);
	}

	public static final Creator<VoiceMessageBody> CREATOR = new Creator<VoiceMessageBody>() {
		@Override
		public VoiceMessageBody createFromParcel(Parcel in) {
			return new VoiceMessageBody(in);
		}

		@Override
		public VoiceMessageBody[] newArray(int size) {
			return new VoiceMessageBody[size];
		}
	};

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
