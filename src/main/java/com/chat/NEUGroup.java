package com.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组。groupName 存的是 JSON：{"groupname":名称,"jsonArray":[{id,nick,avatar}...]}
 */
public class NEUGroup {
	private String groupId;
	private String groupName;
	private String description;
	private String owner;
	private List<String> members = new ArrayList<String>();
	/** -1 表示成员尚未加载 */
	private int affiliationsCount = -1;
	private int maxUsers;

	public NEUGroup(String groupId) {
		this.groupId = groupId;
	}

	public void addMember(String member) {
		members.add(member);
	}

	public void removeMember(String member) {
		members.remove(member);
	}

	public List<String> getMembers() {
		return members;
	}

	public void setMembers(List<String> members) {
		this.members = members;
	}

	/** 用 group 的内容覆盖本对象 */
	public void copyGroup(NEUGroup group) {
		groupId = group.groupId;
		groupName = group.groupName;
		description = group.description;
		owner = group.owner;
		members = new ArrayList<String>(group.members);
		affiliationsCount = group.affiliationsCount;
		maxUsers = group.maxUsers;
	}

	public int getAffiliationsCount() {
		return affiliationsCount;
	}

	public void setAffiliationsCount(int affiliationsCount) {
		this.affiliationsCount = affiliationsCount;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setMaxUsers(int maxUsers) {
		this.maxUsers = maxUsers;
	}

	/** 本库只建私有群 */
	public boolean isPublic() {
		return false;
	}
}
