/*
 * Static helpers that read device and package data. Each catches its own lookup failure and
 * returns a fallback instead of throwing.
 */
package com.car.chebaihui.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 推送用的设备信息
 */
public class ExampleUtil {

	/**
	 * 设备号，取不到时返回imei
	 */
	public static String getImei(Context context, String imei) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception from the telephony lookup, or a null or empty id, returns the imei
			// argument unchanged.
			String deviceId = tm.getDeviceId();
			if (!TextUtils.isEmpty(deviceId)) {
				return deviceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imei;
	}

	/**
	 * manifest中meta-data JPUSH_APPKEY的值，没有时返回null
	 */
	public static String getAppKey(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				// Also returns null when the bundle exists but has no JPUSH_APPKEY entry.
				return metaData.getString("JPUSH_APPKEY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 版本名
	 */
	public static String GetVersion(Context context) {
		try {
			// Flag 0 asks for the basic package info only. A missing package gives "Unknown".
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "Unknown";
		}
	}
}
