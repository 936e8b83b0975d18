/*
 * Holds one model row: a String id, the model name, two double prices and a diff_conf string.
 * ConfigItem keeps a list of these next to its style item, and toString covers all five fields.
 */
package com.evnoza.rsp.been;

/**
 * 型号报价列表
 */
public class Model_list {
	/**
	 * The id is a String here, while ModellistInfo and BrandCarInfo use int ids, so comparing ids
	 * across these types needs a conversion.
	 */
	private String id;
	private String model_name; //型号名称
	private double guiding_price; //参考价
	private double network_min_price; //最低参考价
	private String diff_conf; //差别配置
    
	public String getId() {
		return id;
	}
	public void setId(String id) {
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
	public String getDiff_conf() {
		return diff_conf;
	}

	public void setDiff_conf(String diff_conf) {
		this.diff_conf = diff_conf;
	}
	@Override
	public String toString() {
		return "Model_list [id=" + id + ", model_name=" + model_name
				+ ", guiding_price=" + guiding_price + ", network_min_price="
				+ network_min_price + ", diff_conf=" + diff_conf + "]";
	}

	
	
	
	

}
