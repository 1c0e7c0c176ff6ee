package com.chat;

import android.os.Parcel;

/**
 * 视频消息体：视频文件及其缩略图（本库不发送视频，只保存与下载）
 */
public class VideoMessageBody extends FileMessageBody {
	public String localThumb;
	public String thumbnailUrl;
	public String thumbnailSecret;

	private VideoMessageBody(Parcel in) {
		super(in);
		localThumb = in.readString();
		thumbnailUrl = in.readString();
		thumbnailSecret = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(localThumb);
		dest.writeString(thumbnailUrl);
		dest.writeString(thumbnailSecret);
	}

	public static final Creator<VideoMessageBody> CREATOR = new Creator<VideoMessageBody>() {
		@Override
		public VideoMessageBody createFromParcel(Parcel in) {
			return new VideoMessageBody(in);
		}

		@Override
		public VideoMessageBody[] newArray(int size) {
			return new VideoMessageBody[size];
		}
	};
}
