/*
 * Abstract base for message payloads; concrete subclasses must implement the Parcelable methods.
 */
package com.chat;

import android.os.Parcelable;

public abstract class MessageBody implements Parcelable{
}
