package com.chat;

import android.os.Parcel;

/**
 * 位置消息体：地址与经纬度
 */
public class LocationMessageBody extends MessageBody {
	String address;
	double latitude;
	double longitude;

	public LocationMessageBody(String address, double latitude, double longitude) {
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private LocationMessageBody(Parcel in) {
		address = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(address);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LocationMessageBody> CREATOR = new Creator<LocationMessageBody>() {
		@Override
		public LocationMessageBody createFromParcel(Parcel in) {
			return new LocationMessageBody(in);
		}

		@Override
		public LocationMessageBody[] newArray(int size) {
			return new LocationMessageBody[size];
		}
	};

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
