package com.chat;

import android.os.Parcel;

/**
 * 普通文件消息体（本库不发送文件，只保存与下载）
 */
public class NormalFileMessageBody extends FileMessageBody {
	private NormalFileMessageBody(Parcel in) {
		super(in);
	}

	public static final Creator<NormalFileMessageBody> CREATOR = new Creator<NormalFileMessageBody>() {
		@Override
		public NormalFileMessageBody createFromParcel(Parcel in) {
			return new NormalFileMessageBody(in);
		}

		@Override
		public NormalFileMessageBody[] newArray(int size) {
			return new NormalFileMessageBody[size];
		}
	};
}
