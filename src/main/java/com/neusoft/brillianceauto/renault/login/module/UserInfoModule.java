/*
 * Holds a user's login details and profile. Only name, pwd and loginTime are given columns of the
 * user_info table through xUtils annotations, while the @Transient fields are kept in memory only,
 * as are the lazily created vehicle and friend maps. getLetter derives an uppercase index letter
 * from the nick, or from the name when there is no nick, via PinyinHelper, falls back to #, and
 * caches the result in letter.
 */
package com.neusoft.brillianceauto.renault.login.module;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.neusoft.brillianceauto.renault.core.module.EntityBase;
import com.neusoft.brillianceauto.renault.core.view.sidebar.PinyinHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 登录用户信息保存类
 */
@Table(name = "user_info")
public class UserInfoModule extends EntityBase implements Serializable {

	private static final long serialVersionUID = -5607372001247295932L;

	@Column(column = "name")
	private String name;

	@Column(column = "pwd")
	private String pwd;

	/**
	 * Boxed Long, so unlike the primitive fields it can hold null when no login time is set.
	 */
	@Column(column = "loginTime")
	private Long loginTime;

	@Transient
	private String gender;

	@Transient
	private String icon;

	@Transient
	private String loginDate;

	@Transient
	private long lat;

	@Transient
	private long lon;

	@Transient
	private String isVerified;

	/**
	 * Filled by getLetter; a value from setLetter only lasts until the next getLetter call
	 * recomputes it from nick or name.
	 */
	@Transient
	private String letter;

	@Transient
	private String phone;

	@Transient
	private String nick;

	@Transient
	private List<ModelFunc> modelList;// Transient

	@Transient
	private int timeout;

	private int flag = 0;

	/**
	 * Stays null until getVehicleMap first runs, which creates a ConcurrentHashMap so the getter
	 * never returns null; setVehicleMap(null) resets it to be recreated on the next get.
	 */
	@Transient
	private Map<Integer, VehicleModule> vehicleMap = null;

	/**
	 * Uses the same lazy ConcurrentHashMap scheme as vehicleMap, keyed by Integer.
	 */
	@Transient
	private Map<Integer, UserInfoModule> friendsMap = null;

	public UserInfoModule() {
	}

	/**
	 * Sets the id inherited from EntityBase along with the name.
	 */
	public UserInfoModule(int id, String name) {
		this.name = name;
		super.setId(id);
	}

	public UserInfoModule(String name) {
		this.name = name;
	}

	public UserInfoModule(String name, String pwd) {
		this.name = name;
		this.pwd = pwd;
	}

	public UserInfoModule(String name, String pwd, Long loginTime) {
		super();
		this.name = name;
		this.pwd = pwd;
		this.loginTime = loginTime;
	}

	public int getFlag() {
		return flag;
	}

	public Map<Integer, UserInfoModule> getFriendsMap() {
		if (friendsMap == null) {
			friendsMap = new ConcurrentHashMap<Integer, UserInfoModule>();
		}
		return friendsMap;
	}

	public String getGender() {
		return gender;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * 用户头像url
	 */
	public String getIconurl() {
		// Reads the same field as getIcon, so the two getters always agree.
		return icon;
	}

	public String getIsVerified() {
		return isVerified;
	}

	public long getLat() {
		return lat;
	}

	public String getLetter() {
		// Prefers nick over name, and either one counts only when it is non-null and non-empty.
		String firstLetter = null;
		if (this.nick != null && !"".equals(nick)) {
			// Only the first character of what getSelling returns is used below.
			firstLetter = PinyinHelper.getInstance().getSelling(this.nick);
		} else if (this.name != null && !"".equals(name)) {
			firstLetter = PinyinHelper.getInstance().getSelling(this.name);
		}
		// Takes the first character and uppercases it, so a result starting with z gives Z.
		firstLetter = firstLetter.substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("[A-Z]");
		Matcher matcher = pattern.matcher(firstLetter);
		// Anything that is not A to Z after uppercasing, such as a digit, is grouped under #.
		if (matcher.matches()) {
			this.setLetter(firstLetter);
		} else {
			this.setLetter("#");
		}
		// Returns the field it has just set, which leaves the computed letter cached on the
		// object.
		return letter;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public Long getLoginTime() {
		return loginTime;
	}

	public long getLon() {
		return lon;
	}

	/**
	 * 车型和功能列表
	 */
	public List<ModelFunc> getModelList() {
		return modelList;
	}

	public String getName() {
		return name;
	}

	public String getNick() {
		return nick;
	}

	public String getPhone() {
		return phone;
	}

	public String getPwd() {
		return pwd;
	}

	public int getTimeout() {
		return timeout;
	}

	public Map<Integer, VehicleModule> getVehicleMap() {
		if (vehicleMap == null) {
			// ConcurrentHashMap rejects null keys and values, so putting a null throws
			// NullPointerException.
			vehicleMap = new ConcurrentHashMap<Integer, VehicleModule>();
		}
		return vehicleMap;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setFriendsMap(Map<Integer, UserInfoModule> friendsMap) {
		this.friendsMap = friendsMap;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * 用户头像url
	 */
	public void setIconurl(String iconUrl) {
		// Writes the same icon field as setIcon.
		this.icon = iconUrl;
	}

	public void setIsVerified(String isVerified) {
		this.isVerified = isVerified;
	}

	public void setLat(long lat) {
		this.lat = lat;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public void setLoginTime(Long loginTime) {
		this.loginTime = loginTime;
	}

	public void setLon(long lon) {
		this.lon = lon;
	}

	/**
	 * 车型和功能列表
	 */
	public void setModelList(List<ModelFunc> modelList) {
		this.modelList = modelList;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void setVehicleMap(Map<Integer, VehicleModule> vehicleMap) {
		this.vehicleMap = vehicleMap;
	}

	@Override
	public String toString() {
		// The reflection-based output lists every field, pwd included.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
