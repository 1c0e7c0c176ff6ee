/*
 * Application subclass that holds app-wide static state: context, a private preferences file with
 * its shared editor, login flag, token, user and vehicle data, database and bitmap helpers, and
 * the language tag. onCreate must run before the static getters and getData/saveData are used,
 * because it fills the context, preferences, editor, database and bitmap fields. The request
 * builders read the token and language tag from this state to set the Cookie and Accept-Language
 * headers. Each instance also keeps a stack of weak activity references for finishing screens in
 * bulk, plus an area list and default city code.
 */
package com.neusoft.brillianceauto.renault;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.chat.NEUChatConfig;
import com.chat.NEUContact;
import com.chat.NEUContactManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.common.AppConfig;
import com.neusoft.brillianceauto.renault.core.common.CrashHandler;
import com.neusoft.brillianceauto.renault.core.common.NetworkUtils;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class CustomApplication extends Application {

	public static String sharePosition = "shareposition";

	private static Context instance = null;

	private static SharedPreferences sharedPreferences = null;

	private static SharedPreferences.Editor sharedPreferencesEditor = null;

	private static boolean logined = false;

	private static String userToken = null;

	private static UserInfoModule userInfo = null;
	private static VehicleModule vehicleModule;

	private static DbUtils dbUtils = null;

	private static BitmapUtils bitMapUtils;

	public static ChatApplication configHolder = new ChatApplication();

	/**
	 * Sent as the Accept-Language header by every RequestParams builder here; setGJH replaces it,
	 * and onCreate does so with "en-us" when the stored "lang" is "english".
	 */
	private static String languageTag = "zh-CN";

	public static int failureCode = -200;
	public static int invalidValue = -200; // 实时数据中表示"无值"（与保养/故障提醒的 -200 相同）

	/**
	 * 30 * 1000 = 30000 milliseconds, that is 30 seconds.
	 */
	public static int timeoutMillis = 30 * 1000;

	/**
	 * Weak references let finished activities be collected while still listed; index 0 holds the
	 * first pushed entry.
	 */
	private final Stack<WeakReference<Activity>> activityStack = new Stack<WeakReference<Activity>>();

	private List<AreaModule> areaDataList = new ArrayList<AreaModule>();
	/**
	 * Stays -1 until setDefaultCityCode is called.
	 */
	private int defaultCityCode = -1;

	/**
	 * Drops one leading "/" before appending to ServerConfig.apiBase, so "/user/info" and
	 * "user/info" both give apiBase + "user/info".
	 */
	public static String convertURL(String uri) {
		if (uri.startsWith("/")) {
			return ServerConfig.apiBase.concat(uri.substring(1));
		} else {
			return ServerConfig.apiBase.concat(uri);
		}
	}

	public static BitmapUtils getBitMapUtils() {
		return bitMapUtils;
	}

	/**
	 * For the logged-in user's own id this returns that same user object; for any other id it
	 * looks up the chat contact by the id as a string and builds a new UserInfoModule holding only
	 * nick and icon, or returns null if no contact exists. A user must already be set, since
	 * getUserInfo() is dereferenced first.
	 */
	public static UserInfoModule getContactInfo(int contactId) {
		UserInfoModule mUserInfoModule = null;
		if (contactId == CustomApplication.getUserInfo().getId()) {
			mUserInfoModule = CustomApplication.getUserInfo();
		} else {
			NEUContact contact = NEUContactManager.getInstance()
					.getEMContact(contactId + "");
			if (contact != null) {
				mUserInfoModule = new UserInfoModule();
				mUserInfoModule.setNick(contact.getNick());
				mUserInfoModule.setIcon(contact.getAvatar());
			}
		}
		return mUserInfoModule;
	}

	/**
	 * Chooses the typed getter from the simple class name of defValue, e.g. getData("lang",
	 * "chinese") calls getString; any other type returns null, and defValue must not be null.
	 */
	public static Object getData(String strKey, Object defValue) {
		String type = defValue.getClass().getSimpleName();
		if ("Integer".equals(type)) {
			return sharedPreferences.getInt(strKey, (Integer) defValue);
		} else if ("Boolean".equals(type)) {
			return sharedPreferences.getBoolean(strKey, (Boolean) defValue);
		} else if ("String".equals(type)) {
			return sharedPreferences.getString(strKey, (String) defValue);
		} else if ("Float".equals(type)) {
			return sharedPreferences.getFloat(strKey, (Float) defValue);
		} else if ("Long".equals(type)) {
			return sharedPreferences.getLong(strKey, (Long) defValue);
		}
		return null;
	}

	public static DbUtils getDbUtils() {
		return dbUtils;
	}

	public static String getGJH() {
		return languageTag;
	}

	/**
	 * Both the current and the default HTTP cache expiry are set to 0.
	 */
	public static HttpUtils getHttpObj() {
		return new HttpUtils().configCurrentHttpCacheExpiry(0)
				.configDefaultHttpCacheExpiry(0);
	}

	/**
	 * true gives an HttpUtils with the library's own cache settings; false gives the zero-expiry
	 * one from getHttpObj().
	 */
	public static HttpUtils getHttpObj(boolean noCache) {
		if (noCache) {
			return new HttpUtils();
		}
		return getHttpObj();
	}

	public static Context getInstance() {
		return instance;
	}

	/**
	 * JSON body in UTF-8 with the token cookie; if no token is set, string concatenation sends
	 * "token=null".
	 */
	public static RequestParams getRequestParamsInstance() {
		RequestParams mRequestParams = new RequestParams("UTF-8");
		mRequestParams.setContentType("application/json");
		mRequestParams.setHeader("Cookie", "token=" + CustomApplication.getUserToken());
		mRequestParams.setHeader("Accept-Language", languageTag);
		return mRequestParams;
	}

	/**
	 * Same as the no-argument builder, except the token cookie is added only when isToken is true.
	 */
	public static RequestParams getRequestParamsInstance(boolean isToken) {
		RequestParams mRequestParams = new RequestParams("UTF-8");
		mRequestParams.setContentType("application/json");

		if (isToken) {
			mRequestParams.setHeader("Cookie", "token="
					+ CustomApplication.getUserToken());
		}
		mRequestParams.setHeader("Accept-Language", languageTag);
		return mRequestParams;
	}

	/**
	 * Omits the JSON content type, leaving RequestParams to choose it, but still sends the token
	 * cookie and language tag.
	 */
	public static RequestParams getRequestParamsUpLoadInstance() {
		RequestParams mRequestParams = new RequestParams("UTF-8");
		mRequestParams.setHeader("Cookie", "token=" + CustomApplication.getUserToken());
		mRequestParams.setHeader("Accept-Language", languageTag);
		return mRequestParams;
	}

	public static SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public static SharedPreferences.Editor getSharedPreferencesEditor() {
		return sharedPreferencesEditor;
	}

	public static UserInfoModule getUserInfo() {
		return userInfo;
	}

	public static String getUserToken() {
		return userToken;
	}

	/**
	 * Maps the vehicle's real-name value to a state: no VIN or empty value gives NULL, "0"
	 * NotRealName, "1" RealName, "2" RealNameIng, "3" RealNameFail, "4" NotRealName1; anything
	 * else, e.g. "5", stays OTHER.
	 */
	public static VehicleModuleState getVehicleModuleState() {
		VehicleModuleState mVehicleModuleState = VehicleModuleState.VehicleModuleState_OTHER;
		if (getmVehicleModule() == null || TextUtils.isEmpty(getmVehicleModule().getVin())
				|| TextUtils.isEmpty(getmVehicleModule().getRealNameAuthentication())) {
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_NULL;
		} else if ("0".equals(getmVehicleModule().getRealNameAuthentication())) {
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_NotRealName;
		} else if ("1".equals(getmVehicleModule().getRealNameAuthentication())) {
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_RealName;
		} else if ("2".equals(getmVehicleModule().getRealNameAuthentication())) {
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_RealNameIng;
		} else if ("3".equals(getmVehicleModule().getRealNameAuthentication())) {
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_RealNameFail;
		} else if ("4".equals(getmVehicleModule().getRealNameAuthentication())){
			mVehicleModuleState = VehicleModuleState.VehicleModuleState_NotRealName1;
		} 
		return mVehicleModuleState;
	}

	/**
	 * Lazily creates an empty VehicleModule, so a call after setmVehicleModule(null) returns a
	 * fresh empty one.
	 */
	public static VehicleModule getmVehicleModule() {
		if (vehicleModule==null) {
			vehicleModule=new VehicleModule();
		}
		return vehicleModule;
	}

	public static boolean isLogined() {
		return logined;
	}

	public static boolean isNetWorkReady() {
		// The checker is initialised with the application context on every call before reading
		// connectivity.
		return NetworkUtils.getInstance().init(instance).isConnected();
	}

	public static void removeData(String strKey) {

		// Only commits when the key exists, so removing an absent key writes nothing.
		if (sharedPreferences.contains(strKey)) {
			sharedPreferencesEditor.remove(strKey);
			sharedPreferencesEditor.commit();
		}

	}

	public static void removeFriend(int mFriendId) {
		// Removes the friend by id from the current user's friends map; a user must already be
		// set.
		if (CustomApplication.getUserInfo().getFriendsMap()
				.containsKey(mFriendId)) {
			CustomApplication.getUserInfo().getFriendsMap().remove(mFriendId);
		}
	}

	public static void saveData(String strKey, Object oValue) {
		// Picks the typed put from the value's simple class name; a value of another type is not
		// stored, though commit still runs.
		String type = oValue.getClass().getSimpleName();
		if ("Integer".equals(type)) {
			sharedPreferencesEditor.putInt(strKey, (Integer) oValue);
		} else if ("Boolean".equals(type)) {
			sharedPreferencesEditor.putBoolean(strKey, (Boolean) oValue);
		} else if ("String".equals(type)) {
			sharedPreferencesEditor.putString(strKey, (String) oValue);
		} else if ("Float".equals(type)) {
			sharedPreferencesEditor.putFloat(strKey, (Float) oValue);
		} else if ("Long".equals(type)) {
			sharedPreferencesEditor.putLong(strKey, (Long) oValue);
		}

		// commit writes synchronously on the calling thread.
		sharedPreferencesEditor.commit();
	}

	public static void setGJH(String gjh) {
		languageTag = gjh;
		// Keeps the chat configuration on the same language tag as the HTTP headers.
		NEUChatConfig.getInstance().setGJH(gjh);

	}

	public static void setLogined(boolean logined) {
		CustomApplication.logined = logined;
	}

	public static void setUserInfo(UserInfoModule userInfo) {
		CustomApplication.userInfo = userInfo;
	}

	public static void setUserToken(String userToken) {
		CustomApplication.userToken = userToken;
	}

	public static void setmVehicleModule(VehicleModule mVehicleModule) {
		vehicleModule = mVehicleModule;
	}

	public static void switchLanguage(Context instance) {
		// Reads the stored "lang", defaulting to "chinese"; "chinese" selects simplified Chinese
		// resources and any other value, e.g. "english", selects Locale.ENGLISH.
		String language = (String) getData("lang", "chinese");
		Locale.setDefault(new Locale(language));
		Configuration config = instance.getResources().getConfiguration();
		DisplayMetrics dm = instance.getResources().getDisplayMetrics();
		if (language.equals("chinese")) {
			config.locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			config.locale = Locale.ENGLISH;
		}
		instance.getResources().updateConfiguration(config, dm);
	}

	public List<AreaModule> getAreaDataList() {
		return areaDataList;
	}

	public int getDefaultCityCode() {
		return defaultCityCode;
	}

	/**
	 * Instance counterparts of getHttpObj, with the same cache behaviour.
	 */
	public HttpUtils getHttp() {
		return new HttpUtils().configCurrentHttpCacheExpiry(0)
				.configDefaultHttpCacheExpiry(0);
	}

	public HttpUtils getHttp(boolean noCache) {
		if (noCache) {
			return new HttpUtils();
		}
		return getHttp();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.customTagPrefix = "car-app";
		// The context, preferences and editor are assigned first because getData below and the
		// static helpers read them.
		CustomApplication.instance = this;
		// Mode 0 is Context.MODE_PRIVATE.
		CustomApplication.sharedPreferences = getSharedPreferences(
				"CUSTOM_DATA_FILE", 0);
		CustomApplication.sharedPreferencesEditor = CustomApplication.sharedPreferences
				.edit();
		AppConfig.getInstance().init(this, "sysConfig.properties");
		CustomApplication.dbUtils = DbUtils.create(this,
				"CUSTOM_BRILLIANCE_AUTO_DB").configAllowTransaction(true)
				.configDebug(true);

		CustomApplication.bitMapUtils = new BitmapUtils(this);

		// Only "english" changes the tag; otherwise it stays "zh-CN".
		if ("english".equals((String) getData("lang", "chinese"))) {
			setGJH("en-us");
		}
		CrashHandler.getInstance().init(getApplicationContext());
	}

	public void pushActivity(WeakReference<Activity> mWeakReferenceActivity) {
		activityStack.push(mWeakReferenceActivity);
	}

	/**
	 * Removes the entry at that index, e.g. 0 drops the first pushed one; an index at or beyond
	 * the size does nothing.
	 */
	public void removeActivity(int entry) {
		if (activityStack.size() > entry) {
			activityStack.remove(entry);
		}
	}

	public void removeActivity(WeakReference<Activity> mWeakReferenceActivity) {
		// WeakReference compares by identity, so this removes only the exact reference object that
		// was pushed.
		activityStack.remove(mWeakReferenceActivity);
	}

	public void removeActivityToTop() {
		// Walks from the top down to index 1, finishing each activity not already finishing, so
		// the first pushed activity stays; entries are not removed from the stack.
		for (int index = activityStack.size() - 1; index >= 1; --index) {
			if (!activityStack.get(index).get().isFinishing()) {
				activityStack.get(index).get().finish();
			}
		}
	}

	public void removeAllActivity() {
		// Finishes every listed activity that is not already finishing, but leaves the stack
		// entries in place.
		for (WeakReference<Activity> mActivity : activityStack) {
			if (!mActivity.get().isFinishing()) {
				mActivity.get().finish();
			}
		}
	}

	public void setAreaDataList(List<AreaModule> areaDataList) {
		this.areaDataList = areaDataList;
	}

	public void setDefaultCityCode(int defaultCityCode) {
		this.defaultCityCode = defaultCityCode;
	}

}
