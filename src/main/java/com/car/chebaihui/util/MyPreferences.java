/*
 * Keeps one boolean per class name in the "guideInfo" preferences file to record whether that
 * page's guide has been seen.
 */
package com.car.chebaihui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录哪些页面的引导已经看过
 */
public class MyPreferences {

	private static final String GUIDE = "guideInfo";

	/**
	 * 该页面的引导是否已看过
	 */
	public static boolean activityIsGuided(Context context, String className) {
		SharedPreferences spf = context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE);
		// A class name that was never stored reads as false, so a first launch shows the guide.
		return spf.getBoolean(className, false);
	}

	/**
	 * 记录该页面的引导已看过
	 */
	public static void setIsGuided(Context context, String className) {
		SharedPreferences spf = context.getSharedPreferences(GUIDE, Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the caller moves on.
		spf.edit().putBoolean(className, true).commit();
	}
}
