/*
 * Orders users the same way as LetterComparator, inheriting compare unchanged; it only adds a
 * second activity reference in activity2.
 */
package com.neusoft.brillianceauto.renault.carfriend;

class RoomLetterComparator extends LetterComparator {
	final CreatChatRoomActivity activity2;

	RoomLetterComparator(CreatChatRoomActivity activity, CreatChatRoomActivity outerActivity) {
		super(activity);
		this.activity2 = outerActivity;
	}
}
