/*
 * Wraps one UserInfo; the field is named item, but its accessors are getUserInfo/setUserInfo and
 * toString labels it userInfo.
 */
package com.evnoza.rsp.been;

/**
 * 个人信息item层
 */
public class Item {
	private UserInfo item;

	public UserInfo getUserInfo() {
		return item;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.item = userInfo;
	}

	@Override
	public String toString() {
		return "Item [userInfo=" + item + "]";
	}
	
	

}
