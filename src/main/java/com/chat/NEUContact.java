package com.chat;

/**
 * 聊天联系人：用户名及本地保存的昵称、头像
 */
public class NEUContact {
	public String eid;
	public String username;
	public String nick;
	public String avatar;

	public NEUContact(String username) {
		this(username, username);
	}

	public NEUContact(String eid, String username) {
		this.eid = eid;
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}
}
