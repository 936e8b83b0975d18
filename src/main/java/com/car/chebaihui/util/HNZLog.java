/*
 * Sends every message to android.util.Log under the tag "HNZ" as "tag:message", with "(null)" for
 * a null message, gated by isLog and not by LEVEL.
 */
package com.car.chebaihui.util;

import android.util.Log;

public class HNZLog {
	public static final int VERBOSE = 2;

	public static final int DEBUG = 3;

	public static final int INFO = 4;

	public static final int WARNING = 5;

	public static final int ERROR = 6;

	public static int LEVEL = INFO;
	private static boolean isLog=true;

	public static boolean willLog(final int level) {
		// True when level is at or above LEVEL. With the default INFO (4), DEBUG (3) gives false
		// and ERROR (6) gives true.
		return LEVEL <= level;
	}

	public static void e(String tag, String message) {
		if(isLog)
			Log.e("HNZ", tag + ':' + (message == null ? "(null)" : message));
	}

	public static void w(String tag, String message) {
		if(isLog)
			Log.w("HNZ", tag + ':' + (message == null ? "(null)" : message));
	}

	public static void i(String tag, String message) {
		if(isLog)
			Log.i("HNZ", tag + ':' + (message == null ? "(null)" : message));
	}
	public static void d(String tag, String message) {
		if(isLog)
			Log.d("HNZ", tag + ':' + (message == null ? "(null)" : message));
	}
	public static void v(String tag, String message) {
		if(isLog)
			Log.v("HNZ", tag + ':' + (message == null ? "(null)" : message));
	}
}
