/*
 * Holds five display strings for one car: the brand name and middle logo, the style name and
 * middle image, and the model name. MyFollowInfo, PriceRemindInfo and SpecialCarDetailInfo each
 * embed it as car_params, and toString prints all five in declaration order.
 */
package com.evnoza.rsp.been;

/**
 * 汽车参数
 */
public class CarParams {

	/**
	 * Every field starts null, and toString prints an unset one as the text null rather than
	 * failing.
	 */
	private String brand_name;
	private String brand_logo_middle;
	private String style_name;
	private String style_image_middle;
	private String model_name;
	
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getBrand_logo_middle() {
		return brand_logo_middle;
	}
	public void setBrand_logo_middle(String brand_logo_middle) {
		this.brand_logo_middle = brand_logo_middle;
	}
	public String getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public String getStyle_image_middle() {
		return style_image_middle;
	}
	public void setStyle_image_middle(String style_image_middle) {
		this.style_image_middle = style_image_middle;
	}
	public String getModel_name() {
		return model_name;
	}
	public void setModel_name(String model_name) {
		this.model_name = model_name;
	}
	@Override
	public String toString() {
		return "CarParams [brand_name=" + brand_name
				+ ", brand_logo_middle=" + brand_logo_middle + ", style_name="
				+ style_name + ", style_image_middle=" + style_image_middle
				+ ", model_name=" + model_name + "]";
	}
	
	
}
