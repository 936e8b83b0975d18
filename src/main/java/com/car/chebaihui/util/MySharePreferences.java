/*
 * Wraps SharedPreferences for the given Context in three private files: "userInfo" for the user
 * id, course type and province id, "cookieInfo" for the session, login account and keep-login
 * value, and "newsInfo" for a running message count. Every method opens its file anew, and each
 * save or remove writes with commit(), which finishes before returning. Each remove method clears
 * a whole file, so it drops every key stored there. Getters return null for a missing key, except
 * province id ("1") and message count (0).
 */
package com.car.chebaihui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class MySharePreferences {

    /**
     * Every method opens its file through this, so it must not be null.
     */
    private Context mContext;
    private String userInfo = "userInfo";
    private String mUserId = "userId";

    public MySharePreferences(Context context) {
        this.mContext = context;
    }

    public void saveAccountInfo(String userName) {
        SharedPreferences spf = mContext.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        Editor editor = spf.edit();
        // The argument is stored under the key "userId", which getAccountInfo reads back.
        editor.putString(mUserId, userName);
        editor.commit();
    }

    public String getAccountInfo() {
        SharedPreferences spf = mContext.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        String userName = spf.getString(mUserId, null);
        return userName;
    }

    public void removeAccountInfo() {
        SharedPreferences spf = mContext.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        Editor editor = spf.edit();
        // Clearing empties all of "userInfo", so the course type and province id go too, and
        // getProvinceId falls back to "1".
        editor.clear();
        editor.commit();
    }
    
    /**
     * 保存courseType
     * */
    public void saveCourseType(String courseType, String courseTypeName) {
        SharedPreferences spf = mContext.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        Editor editor = spf.edit();
        // Both values go in one commit, so they are saved together.
        editor.putString("courseType", courseType);
        editor.putString("courseTypeName", courseTypeName);
        editor.commit();
    }
    
    public String getCourseType() {
        SharedPreferences spf = mContext.getSharedPreferences(userInfo, Context.MODE_PRIVATE);
        String courseType = spf.getString("courseType", null);
        return courseType;
    }
        
    /**
     * 存储省份的id
     * */
	public void saveProvinceId(String provinceId) {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		editor.putString("provinceId", provinceId);
		editor.commit();
	}
	
	/**
	 * 获取省份的id，默认为1
	 * */
	public String getProvinceId() {
		SharedPreferences spf = mContext.getSharedPreferences(userInfo,
				Context.MODE_PRIVATE);
		String provinceId = spf.getString("provinceId", "1");
		return provinceId;
	}
	
	/**
	 * 保存cookie
	 * */
	public void saveCookie(String session) {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		// The key "seesionId" must match getCookie exactly for the value to be read back.
		editor.putString("seesionId", session);
		editor.commit();
	}

	/**
	 * 获取cookie
	 * */
	public String getCookie() {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		String cookie = spf.getString("seesionId", null);
		return cookie;
	}
	
	/**
	 * 存储登录账号
	 * */
	public void save_account(String account) {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		// This shares the "cookieInfo" file with the session, so removeCookie erases the account
		// and keep-login value as well.
		editor.putString("_account", account);
		editor.commit();
	}
	/**
	 * 获取登录账号
	 * */
	public String get_account() {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		String account = spf.getString("_account", null);
		return account;
	}
	
	/**
	 * 存储keepLogin
	 * */
	public void savekeepLogin(String keepLogin) {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		editor.putString("keeplogin", keepLogin);
		editor.commit();
	}
	/**
	 * 获取keepLogin
	 * */
	public String getKeepLogin() {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		String keepLogin = spf.getString("keeplogin", null);
		return keepLogin;
	}
	
	/**
	 * 删除cookie
	 * */
	public void removeCookie() {
		SharedPreferences spf = mContext.getSharedPreferences("cookieInfo",
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 累加新消息数
	 * */
	public void saveMessage(int count) {
		SharedPreferences spf = mContext.getSharedPreferences("newsInfo",
				Context.MODE_PRIVATE);
		// The current total is read first so that count is added to it: with 3 saved,
		// saveMessage(2) leaves 5. A negative count lowers the total, and int addition wraps past
		// Integer.MAX_VALUE.
		int countOld = spf.getInt("messageCount",0);
		Editor editor = spf.edit();
		editor.putInt("messageCount", countOld+count);
		editor.commit();
	}
	/**
	 * 获取新消息数
	 * */
	public int getMessage() {
		SharedPreferences spf = mContext.getSharedPreferences("newsInfo",
				Context.MODE_PRIVATE);
		int count = spf.getInt("messageCount", 0);
		return count;
	}
	/**
	 * 删除新消息
	 * */
	public void removeMessage() {
		SharedPreferences spf = mContext.getSharedPreferences("newsInfo",
				Context.MODE_PRIVATE);
		Editor editor = spf.edit();
		// Removing the key makes getMessage report 0.
		editor.clear();
		editor.commit();
	}

}
