/*
 * Wraps a single List of BrandCarInfo; the list stays null until setList is called, and toString
 * then prints list=null.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 品牌车列表
 */
public class BrandCarList {

	private List<BrandCarInfo> list;

	public List<BrandCarInfo> getList() {
		return list;
	}

	public void setList(List<BrandCarInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "BrandCarList [list=" + list + "]";
	}

	
	
	

}
