package com.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.chat.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条聊天消息。各枚举的 ordinal 会存进数据库并在界面间传递，顺序不能改。
 */
public class NEUMessage implements Parcelable {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, RTLOCATION
	}

	public enum Direct {
		SEND, RECEIVE
	}

	/** CREATE：已建好尚未发送 */
	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public Type type;
	public Direct direct;
	public Status status = Status.CREATE;
	public String msgId;
	public int progress;
	public boolean isAcked;
	public boolean isDelivered;
	public MessageBody body;
	public NEUContact from;
	public NEUContact to;
	ChatType chatType = ChatType.Chat;
	long msgTime;
	boolean listened;
	Map<String, String> attributes = new HashMap<String, String>();

	NEUMessage(Type type) {
		this.type = type;
		msgTime = System.currentTimeMillis();
	}

	/** 发送方为当前登录用户 */
	public static NEUMessage createSendMessage(Type type) {
		NEUMessage msg = new NEUMessage(type);
		msg.direct = Direct.SEND;
		NEUContact me = NEUSessionManager.getInstance().currentUser;
		if (me != null) {
			msg.from = new NEUContact(me.username);
		}
		return msg;
	}

	static NEUMessage createReceiveMessage(Type type) {
		NEUMessage msg = new NEUMessage(type);
		msg.direct = Direct.RECEIVE;
		return msg;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public Type getType() {
		return type;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public String getFrom() {
		return from == null ? null : from.username;
	}

	public void setFrom(String from) {
		this.from = new NEUContact(from);
	}

	public String getTo() {
		return to == null ? null : to.username;
	}

	public void setTo(String to) {
		this.to = new NEUContact(to);
	}

	public String getMsgId() {
		return msgId;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isListened() {
		return listened;
	}

	public void setListened(boolean listened) {
		this.listened = listened;
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
	}

	/** 没有这个属性时抛出 EaseMobException */
	public String getStringAttribute(String key) throws EaseMobException {
		String value = attributes.get(key);
		if (value == null) {
			throw new EaseMobException("attribute " + key + " not found");
		}
		return value;
	}

	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		String value = attributes.get(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	/** 发送者，昵称和头像取自消息属性 usernick / useravatar */
	public NEUContact geteMContact() {
		NEUContact contact = new NEUContact(getFrom());
		contact.nick = attributes.get("usernick");
		contact.avatar = attributes.get("useravatar");
		return contact;
	}

	private NEUMessage(Parcel in) {
		// 读的顺序与 writeToParcel 相同
		type = Type.valueOf(in.readString());
		direct = Direct.valueOf(in.readString());
		status = Status.valueOf(in.readString());
		chatType = ChatType.valueOf(in.readString());
		msgId = in.readString();
		String fromName = in.readString();
		String toName = in.readString();
		from = fromName == null ? null : new NEUContact(fromName);
		to = toName == null ? null : new NEUContact(toName);
		msgTime = in.readLong();
		progress = in.readInt();
		listened = in.readInt() != 0;
		isAcked = in.readInt() != 0;
		isDelivered = in.readInt() != 0;
		in.readMap(attributes, null);
		body = in.readParcelable(NEUMessage.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type.name());
		dest.writeString(direct.name());
		dest.writeString(status.name());
		dest.writeString(chatType.name());
		dest.writeString(msgId);
		dest.writeString(getFrom());
		dest.writeString(getTo());
		dest.writeLong(msgTime);
		dest.writeInt(progress);
		dest.writeInt(listened ? 1 : 0);
		dest.writeInt(isAcked ? 1 : 0);
		dest.writeInt(isDelivered ? 1 : 0);
		dest.writeMap(attributes);
		dest.writeParcelable(body, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<NEUMessage> CREATOR = new Creator<NEUMessage>() {
		@Override
		public NEUMessage createFromParcel(Parcel in) {
			return new NEUMessage(in);
		}

		@Override
		public NEUMessage[] newArray(int size) {
			return new NEUMessage[size];
		}
	};
}
