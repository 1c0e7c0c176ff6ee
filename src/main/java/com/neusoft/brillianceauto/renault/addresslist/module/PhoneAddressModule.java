/*
 * Holds one phone contact: name, phone, ids and the isuser flag. Its letter is not kept in step
 * with name. Instead, getLetter recomputes it from the pinyin of the current name on every call
 * and stores it, so any value given to setLetter lasts only until the next getLetter. toString
 * prints every field by reflection.
 */
package com.neusoft.brillianceauto.renault.addresslist.module;

import com.neusoft.brillianceauto.renault.core.view.sidebar.PinyinHelper;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class PhoneAddressModule {
	private int id;
	private String letter;
	private String name;
	private String phone;
    private int uid;
	private String userid;
    private String isuser;
    
	public PhoneAddressModule() {
	}

	public PhoneAddressModule(String name) {
		super();
		this.name = name;
	}
    /**
     * Fields a constructor does not take keep their defaults: 0 for ints and null for strings.
     */
    public PhoneAddressModule(int uid, String name, String isuser) {
		super();
		this.uid = uid;
		this.name = name;
		this.isuser=isuser;
	}
    public PhoneAddressModule(int uid, String name) {
 		super();
 		this.uid = uid;
 		this.name = name;
 	}

    
    
    public int getId() {
        return this.id;
    }
    public String getIsuser() {
        return this.isuser;
    }
    public String getLetter() {
		// Uses the same A to Z or "#" rule as GroupFriendModule; an empty spelling makes
		// substring(0, 1) throw.
		String initial = PinyinHelper.getInstance().getSelling(this.name)
				.substring(0, 1).toUpperCase();
		
		// 如果是字母
		if (initial.matches("[A-Z]")) {
			setLetter(initial);
		} else {
			setLetter("#");
		}
		return this.letter;
	}
    public String getName() {
        return this.name;
    }
    public String getPhone() {
        return this.phone;
    }
    public int getUid() {
        return this.uid;
    }
    public String getUserid() {
        return this.userid;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIsuser(String isuser) {
        this.isuser = isuser;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setUid(int i) {
        this.uid = i;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }

	
	@Override
	public String toString() {
		// SHORT_PREFIX_STYLE gives output such as PhoneAddressModule[id=0,letter=<null>,name=...],
		// with null fields shown as <null>.
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.SHORT_PREFIX_STYLE);
	}
}
