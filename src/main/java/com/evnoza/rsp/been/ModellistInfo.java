/*
 * Holds one model with its id, name, year type, displacement, two prices, a follow flag, a list of
 * Price_List entries and a further price under _cbh_price. The two underscore-prefixed fields get
 * accessors named get_price_list/set_price_list and get_cbh_price/set_cbh_price. toString prints
 * every field, but not in declaration order: _cbh_price comes before output.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 型号列表
 */
public class ModellistInfo {
	
	private int id;
	private String model_name; //型号名称
	private String year_type; //年款
	private double guiding_price; //参考价
	private double network_min_price; //最低参考价
	private String output; //排量
	/**
	 * An int, not a boolean, so values other than 1 and 0 are stored unchanged; an object never
	 * given a value reads 0, the not-followed case.
	 */
	private int follow_is; //1表示关注,0表示没关注
	private List<Price_List> _price_list; //已保存报价列表
	/**
	 * A primitive double, so when it is never set it reads 0.0, and a zero price looks the same as
	 * a missing one.
	 */
	private double _cbh_price; //500报价
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getModel_name() {
		return model_name;
	}
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	public double getGuiding_price() {
		return guiding_price;
	}
	public void setGuiding_price(double guiding_price) {
		this.guiding_price = guiding_price;
	}
	public double getNetwork_min_price() {
		return network_min_price;
	}
	public void setNetwork_min_price(double network_min_price) {
		this.network_min_price = network_min_price;
	}
	public String getOutput() {
		return output;
	}
	public void setOutput(String output) {
		this.output = output;
	}
	public String getYear_type() {
		return year_type;
	}
	public void setYear_type(String year_type) {
		this.year_type = year_type;
	}
	public int getFollow_is() {
		return follow_is;
	}
	public void setFollow_is(int follow_is) {
		this.follow_is = follow_is;
	}
	public List<Price_List> get_price_list() {
		return _price_list;
	}
	public void set_price_list(List<Price_List> _price_list) {
		this._price_list = _price_list;
	}
	public double get_cbh_price() {
		return _cbh_price;
	}
	public void set_cbh_price(double _cbh_price) {
		this._cbh_price = _cbh_price;
	}
	@Override
	public String toString() {
		return "ModellistInfo [id=" + id + ", model_name=" + model_name
				+ ", year_type=" + year_type + ", guiding_price="
				+ guiding_price + ", network_min_price=" + network_min_price
				+ ", _cbh_price=" + _cbh_price + ", output=" + output
				+ ", follow_is=" + follow_is + ", _price_list=" + _price_list
				+ "]";
	}
	

}
