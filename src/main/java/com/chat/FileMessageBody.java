package com.chat;

import android.os.Parcel;

/**
 * 带文件的消息体：本地路径、服务器地址及下载状态
 */
public abstract class FileMessageBody extends MessageBody {
	public NEUCallBack downloadCallback;
	public boolean downloaded;
	public String fileName;
	public String localUrl;
	public String remoteUrl;
	public String secret;

	FileMessageBody() {
	}

	/** 子类的 Parcel 构造先调用它，读的顺序与 writeToParcel 相同 */
	FileMessageBody(Parcel in) {
		fileName = in.readString();
		localUrl = in.readString();
		remoteUrl = in.readString();
		secret = in.readString();
		downloaded = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(localUrl);
		dest.writeString(remoteUrl);
		dest.writeString(secret);
		dest.writeInt(downloaded ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void setDownloadCallback(NEUCallBack callback) {
		downloadCallback = callback;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public String getSecret() {
		return secret;
	}
}
