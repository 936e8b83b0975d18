/*
 * Carries a single username string with get and set access; toString renders it, printing "null"
 * when unset.
 */
package com.evnoza.rsp.been;

/**
 * 用户信息
 */
public class UserInfo {
	private String username;	// 用户名

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	@Override
	public String toString() {
		return "UserInfo [username=" + username + "]";
	}
}
