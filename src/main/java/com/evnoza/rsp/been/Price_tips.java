/*
 * Wraps the list of PriceRemindInfo reminders under follow_list.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 价格提醒
 */
public class Price_tips {

	/**
	 * Has no access modifier, so other classes in com.evnoza.rsp.been can read or replace the list
	 * directly, bypassing the setter.
	 */
	List<PriceRemindInfo> follow_list;

	public List<PriceRemindInfo> getFollow_list() {
		return follow_list;
	}

	public void setFollow_list(List<PriceRemindInfo> follow_list) {
		this.follow_list = follow_list;
	}

	@Override
	public String toString() {
		return "Price_tips [follow_list=" + follow_list + "]";
	}

	
	
}
