/*
 * Holds the text of a chat message and carries it through a Parcel. writeToParcel writes the
 * single string and the private Parcel constructor reads it back in the same order, so any field
 * added later must be written and read in matching order. toString wraps the text as txt:"...".
 */
package com.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class TextMessageBody extends MessageBody implements Parcelable {
	String message;

	public String getMessage() {
		return message;
	}

	public static final Parcelable.Creator<TextMessageBody> CREATOR = new Parcelable.Creator<TextMessageBody>() {
		@Override
		public TextMessageBody createFromParcel(Parcel source) {
			return new TextMessageBody(source);
		}

		@Override
		public TextMessageBody[] newArray(int size) {
			return new TextMessageBody[size];
		}
	};

	private TextMessageBody(Parcel source) {
		message = source.readString();
	}

	public TextMessageBody(String _message) {
		message = _message;
	}

	@Override
	public String toString() {
		// A null message prints as txt:"null".
		return "txt:" + '\"' + message + '\"';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(message);
	}
}
