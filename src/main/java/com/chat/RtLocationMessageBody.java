/*
 * Holds a location message made of text, address and coordinates, and moves it across Android
 * Parcels. writeToParcel and the Parcel constructor use the same field order: message, address,
 * latitude, longitude, type. lm is never written, so it is null after unparceling.
 */
package com.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class RtLocationMessageBody extends MessageBody implements Parcelable {

    String message;
    String address;
    double latitude;
    double longitude;
    /**
     * Default for objects built by the public constructor; the Parcel constructor overwrites it
     * with the parceled value.
     */
    String type = "42";
    String lm;

    /**
     * Reads must follow the write order exactly, or values land in the wrong fields.
     */
    RtLocationMessageBody(Parcel beFrom) {
        this.message = beFrom.readString();
        this.address = beFrom.readString();
        this.latitude = beFrom.readDouble();
        this.longitude = beFrom.readDouble();
        this.type = beFrom.readString();
    }

    public RtLocationMessageBody(String message, String address, double latitude, double longitude) {
        this.message = message;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeString(address);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeString(type);
    }

    /**
     * Parcel uses this to rebuild instances; newArray returns an array of nulls of the given size.
     */
    public static final Creator<RtLocationMessageBody> CREATOR = new Creator<RtLocationMessageBody>() {
        @Override
        public RtLocationMessageBody createFromParcel(Parcel parcel) {
            return new RtLocationMessageBody(parcel);
        }

        @Override
        public RtLocationMessageBody[] newArray(int i) {
            return new RtLocationMessageBody[i];
        }
    };

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public String getLm() {
        return lm;
    }

    public void setLm(String lm) {
        this.lm = lm;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {

        // For example, address "Park", 1.5, 2.0 and "hi" give
        // location:Park,lat:1.5,lng:2.0,message:hi; a null string prints as null.
        return "location" + ":" + address
                + ",lat" + ":" + latitude
                + ",lng" + ":" + longitude + ",message" + ":" + message;

    }
}
