/*
 * Stores the signed-in user and small app settings in the application context's default
 * SharedPreferences. Every getter rereads the preferences, and every setter writes with commit,
 * which blocks until the value is written. The user is kept as one Gson JSON string, and the
 * location name, the location id and each flag have their own key.
 */
package com.fenrovo.app.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenrovo.app.App;
import com.fenrovo.app.bean.User;
import com.google.gson.Gson;

/**
 * SharedPreferences工具
 */
public class PrefUtils {
	private final static String USERS_INFO = "user_info_aliyun";
	private final static String LOCATION = "LOCATION";
	private final static String LOCATION_ID_KEY = "LOCATION_ID";

	private static final String ISCHECKED = "isChecked";

	private static final String ISLOCATION = "ISLOCATION_01";


	public static SharedPreferences getSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(App
				.getContext());
	}


	// 保存用户信息
	public static void savaUser(User us) {
		Gson gson = new Gson();
		getSharedPreferences().edit()
				.putString(USERS_INFO, gson.toJson(us)).commit();
	}

	public static User getUser() {
		Gson gson = new Gson();
		// Returns null when no user has been saved or after clearUser, because Gson turns a null
		// string into null.
		return gson.fromJson(getSharedPreferences().getString(
				USERS_INFO, null), User.class);
	}

	// 清除用户信息
	public static void clearUser() {
		getSharedPreferences().edit().remove(USERS_INFO).commit();
	}


	// 保存地址信息

	public static void saveLocation(String location){
		getSharedPreferences().edit().putString(LOCATION, location).commit();
	}

	public static String getLocation(){
		return getSharedPreferences().getString(LOCATION,"");
	}

	public static void saveIsLocation(boolean isLocation) {
		getSharedPreferences().edit().putBoolean(ISLOCATION, isLocation).commit();
	}

	public static String getLocationid() {
		// Both location getters return an empty string rather than null when nothing has been
		// saved.
		return getSharedPreferences().getString(LOCATION_ID_KEY, "");
	}

	public static void saveLocationid(String locationID) {
		getSharedPreferences().edit().putString(LOCATION_ID_KEY, locationID).commit();
	}

	public static boolean isLocation() {
		// isLocation and isChecked default to true, so a fresh install reads true until false is
		// saved.
		return getSharedPreferences().getBoolean(ISLOCATION, true);
	}

	public static void saveIsChecked(boolean isChecked) {
		getSharedPreferences().edit().putBoolean(ISCHECKED, isChecked).commit();
	}

	public static boolean isChecked() {
		return getSharedPreferences().getBoolean(ISCHECKED, true);
	}

	private final static String FIRST_OPENS = "first_opens_1.2.0";

	public static boolean getFirstOpen() {
		// Returns true only once: the first call sees the default true, stores false and returns
		// true, and every later call reads false; changing the key string makes the next call
		// return true again.
		boolean result = getSharedPreferences().getBoolean(FIRST_OPENS, true);
		if (result) {
			getSharedPreferences().edit().putBoolean(FIRST_OPENS, false).commit();
			return true;
		} else {
			return false;
		}
	}

	public static void log(String json){
		// Only the latest json is kept under log; each call overwrites the one before.
		getSharedPreferences().edit().putString("log",json).commit();
	}

}
