/*
 * Mutable holder for a message id, a participant and two int codes, status and type, each read and
 * written by a plain unchecked getter and setter.
 */
package com.chat;

public class NEURtLocationMessage {
	String msgid;
	String participant;
	int status;
	int type;

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getParticipant() {
		return participant;
	}

	public void setParticipant(String participant) {
		this.participant = participant;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
