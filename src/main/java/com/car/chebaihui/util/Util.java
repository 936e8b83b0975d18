/*
 * Static helpers that check an 11-digit number pattern, turn epoch-millisecond strings into
 * formatted dates, and treat the text "null" as empty.
 */
package com.car.chebaihui.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

	/**
	 * 手机号验证
	 * 
	 * @param mobiles
	 * @return 验证通过返回true
	 */
	public static boolean isMobileNO(String mobiles) {
		// The pattern needs exactly 11 digits starting 13, 15 or 18, with limits on the third
		// digit. For example, 13812345678 passes and 15412345678 fails because 154 is excluded.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	/**
	 * 将时间转化成日期
	 * */
	public static String getDateToString_(String time) {

		HNZLog.i("DDDDD", time);
		String s;
		// Null, empty and the literal "null" give "". Any other non-numeric text makes
		// Long.parseLong throw NumberFormatException, and dates use the default time zone.
		if (time == null | "null".equals(time) | "".equals(time)) {
			s = "";
		} else {
			Date d = new Date(Long.parseLong(time));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			s = sf.format(d);
		}
		return s;
	}
	
	/**
	 * 将时间转化成日期2
	 * */
	public static String getTimeToString2(String time){
		
		String s;
		if(time==null|"null".equals(time)|"".equals(time)){
			s="";
		}else {
			Date d = new Date(Long.parseLong(time));
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			s = sf.format(d);
		}
		return s;
	}

	/**
	 * 
	 * @param str
	 * @return 如果是空、空字符串或"null"返回true
	 */
	public static boolean isEmpty(String str) {
		// The check short-circuits, so equals runs only on a non-null, non-empty string.
		return TextUtils.isEmpty(str)||str.equals("null");

	}


}
