package com.chat;

import android.os.Parcel;

import java.io.File;

/**
 * 图片消息体：原图与缩略图地址、尺寸
 */
public class ImageMessageBody extends FileMessageBody {
	public String thumbnailUrl;
	public String thumbnailSecret;
	public int width;
	public int height;
	boolean sendOriginalImage = false;

	ImageMessageBody() {
	}

	/** 发送本地图片 */
	public ImageMessageBody(File imageFile) {
		localUrl = imageFile.getAbsolutePath();
		fileName = imageFile.getName();
	}

	private ImageMessageBody(Parcel in) {
		super(in);
		thumbnailUrl = in.readString();
		thumbnailSecret = in.readString();
		width = in.readInt();
		height = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(thumbnailUrl);
		dest.writeString(thumbnailSecret);
		dest.writeInt(width);
		dest.writeInt(height);
	}

	public static final Creator<ImageMessageBody> CREATOR = new Creator<ImageMessageBody>() {
		@Override
		public ImageMessageBody createFromParcel(Parcel in) {
			return new ImageMessageBody(in);
		}

		@Override
		public ImageMessageBody[] newArray(int size) {
			return new ImageMessageBody[size];
		}
	};

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	/** false 时发送压缩后的图片 */
	public boolean isSendOriginalImage() {
		return sendOriginalImage;
	}
}
