/*
 * Mutable holder for one model's id, name, guiding price and lowest network price, with plain
 * getters and setters and a toString for logging.
 */
package com.evnoza.rsp.been;

public class _Model {
	// 车型id
	private String id;
	// 车型名称
	private String model_name;
	// 官方价格
	private double guiding_price;
	// 网络价格
	private double network_min_price;
	
	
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
	/**
	 * Both prices are primitive doubles that default to 0.0, so an unset price cannot be told from
	 * zero.
	 */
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
	@Override
	public String toString() {
		// Doubles print in Java's default form, for example 123456.0.
		return "_Model [id=" + id + ", model_name=" + model_name
				+ ", guiding_price=" + guiding_price + ", network_min_price="
				+ network_min_price + "]";
	}
	
	
}
