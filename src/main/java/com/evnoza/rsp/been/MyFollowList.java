/*
 * Wraps a List of MyFollowInfo; getList returns the held reference itself, so changes made through
 * it show in this object.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 我的关注列表
 */
public class MyFollowList {
	
	private List<MyFollowInfo> list;

	public List<MyFollowInfo> getList() {
		return list;
	}

	public void setList(List<MyFollowInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "MyFollowList [list=" + list + "]";
	}
	
	

}
