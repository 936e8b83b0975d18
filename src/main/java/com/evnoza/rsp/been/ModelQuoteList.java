/*
 * Groups one Price_arr, a list of ModelQuoteInfo entries and an int follow_is flag, each set on
 * its own.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 型号报价列表
 */
public class ModelQuoteList {
	
	private Price_arr price_arr; //价格集合
	private List<ModelQuoteInfo> list; //报价列表
	/**
	 * No comment gives its values here; ModellistInfo and SpecialCarDetail document 1 and 0 for
	 * the same name, and an unset flag reads 0.
	 */
	private int follow_is;

	public List<ModelQuoteInfo> getList() {
		return list;
	}

	public Price_arr getPrice_arr() {
		return price_arr;
	}

	public void setPrice_arr(Price_arr price_arr) {
		this.price_arr = price_arr;
	}

	public void setList(List<ModelQuoteInfo> list) {
		this.list = list;
	}

	public int getFollow_is() {
		return follow_is;
	}

	public void setFollow_is(int follow_is) {
		this.follow_is = follow_is;
	}

	@Override
	public String toString() {
		return "ModelQuoteList [price_arr=" + price_arr + ", list=" + list
				+ ", follow_is=" + follow_is + "]";
	}

	
	
	

}
