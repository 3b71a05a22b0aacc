/*
 * Keeps the logged-in worker in a static field, set at login and read elsewhere. It also reads and
 * writes values in the private preferences file named by PREFS_NAME.
 */
package com.gartavio.property.work.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartavio.property.work.remote.RemoteApi;

/**
 * The logged-in worker, kept while the app runs, and the values kept in the app's preferences.
 */
public class LocalStore {
	private static final String PREFS_NAME = "propertywork";
	private static final String KEY_REPAIR_TIME = "repairTime";
	private static final String KEY_REPAIR_ID = "repairId";

	/**
	 * Lives only in process memory, so it is null until set and is lost when the process ends.
	 */
	private static RemoteApi.Worker userInfo;

	public static RemoteApi.Worker getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(RemoteApi.Worker worker) {
		userInfo = worker;
	}

	// 保存上门时间
	public static void setRepairTime(Context context, String time) {
		// commit writes synchronously, so this call blocks until the file is written.
		getPreferences(context).edit().putString(KEY_REPAIR_TIME, time).commit();
	}

	public static long getRepairId(Context context) {
		// Gives 0 when no id has been saved.
		return getPreferences(context).getLong(KEY_REPAIR_ID, 0);
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
