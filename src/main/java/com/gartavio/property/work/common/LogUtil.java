/*
 * Passes debug messages to Log.d only in builds whose DEBUG flag is set.
 */
package com.gartavio.property.work.common;

import android.util.Log;

import com.jalsatec.propertywork.BuildConfig;

public class LogUtil {

	// 调试版才输出日志
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
