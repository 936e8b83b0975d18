/*
 * Mutable holder that groups a list of SpecialCarInfo entries, one StyleItem, a list of
 * ModellistInfo entries and a model id string. Each field is read and written only through its own
 * getter and setter, with no checks.
 */
package com.evnoza.rsp.been;

import java.util.List;

public class SpecialCarList {
	// 车款列表
	private List<SpecialCarInfo> list;
	// 车款信息
	private StyleItem style_item;
	// 车型列表
	private List<ModellistInfo> model_list;
	// 最低价格的车型id
	private String min_price_model;
	public List<SpecialCarInfo> getList() {
		return list;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through this
	 * object; setModel_list works the same way.
	 */
	public void setList(List<SpecialCarInfo> list) {
		this.list = list;
	}
	public StyleItem getStyle_item() {
		return style_item;
	}
	public void setStyle_item(StyleItem style_item) {
		this.style_item = style_item;
	}
	public List<ModellistInfo> getModel_list() {
		return model_list;
	}
	public void setModel_list(List<ModellistInfo> model_list) {
		this.model_list = model_list;
	}
	public String getMin_price_model() {
		return min_price_model;
	}
	public void setMin_price_model(String min_price_model) {
		this.min_price_model = min_price_model;
	}
	@Override
	public String toString() {
		// Calls each nested object's and list's toString, so a null field prints as the text null
		// instead of throwing.
		return "SpecialCarList [list=" + list + ", style_item=" + style_item
				+ ", model_list=" + model_list + ", min_price_model="
				+ min_price_model + "]";
	}
	
}
