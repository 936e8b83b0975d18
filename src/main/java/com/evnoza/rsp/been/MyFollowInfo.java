/*
 * Holds one followed car: its own id, its brand, style and model ids as Strings, an embedded
 * CarParams for display, a double price_this and a create_time string. MyFollowList keeps a list
 * of these, and toString nests the CarParams output.
 */
package com.evnoza.rsp.been;

/**
 * 我的关注
 */
public class MyFollowInfo {
	
	private String id;
	private String brand_id;
	private String style_id;
	private String model_id;
	/**
	 * Null until setCar_params is called; toString then prints car_params=null.
	 */
	private CarParams car_params;	//		汽车参数
	private double price_this;
	/**
	 * create_time is kept as raw text; nothing here parses it or checks its format.
	 */
	private String create_time;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public String getStyle_id() {
		return style_id;
	}
	public void setStyle_id(String style_id) {
		this.style_id = style_id;
	}
	public String getModel_id() {
		return model_id;
	}
	public void setModel_id(String model_id) {
		this.model_id = model_id;
	}
	public CarParams getCar_params() {
		return car_params;
	}
	public void setCar_params(CarParams car_params) {
		this.car_params = car_params;
	}
	public double getPrice_this() {
		return price_this;
	}
	public void setPrice_this(double price_this) {
		this.price_this = price_this;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	@Override
	public String toString() {
		return "MyFollowInfo [id=" + id + ", brand_id=" + brand_id
				+ ", style_id=" + style_id + ", model_id=" + model_id
				+ ", car_params=" + car_params + ", price_this=" + price_this
				+ ", create_time=" + create_time + "]";
	}
	
	
	


}
