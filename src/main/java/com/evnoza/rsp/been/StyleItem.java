/*
 * Mutable holder for one car style's identifiers, name, image and type strings, with plain getters
 * and setters and a readable toString. No field is validated, so any value, including null strings
 * or negative ids, is stored as given.
 */
package com.evnoza.rsp.been;

public class StyleItem {
	// 车款id
	private int id;
	// 品牌id
	private int brand_id;
	// 进口国产
	private String car_made;
	/**
	 * The meaning of this value is not documented beside it; it is only stored and printed like
	 * the other strings.
	 */
	private String car_output;
	// 车辆类型
	private String car_type;
	// 车款名称
	private String style_name;
	// 车款图片
	private String image_middle;
	/**
	 * Returns 0 when setId was never called, because the field is a primitive int; getBrand_id
	 * behaves the same way, so 0 cannot be told apart from a real id of 0.
	 */
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBrand_id() {
		return brand_id;
	}
	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}
	public String getCar_made() {
		return car_made;
	}
	public void setCar_made(String car_made) {
		this.car_made = car_made;
	}
	public String getCar_output() {
		return car_output;
	}
	public void setCar_output(String car_output) {
		this.car_output = car_output;
	}
	public String getCar_type() {
		return car_type;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public String getStyle_name() {
		return style_name;
	}
	public void setStyle_name(String style_name) {
		this.style_name = style_name;
	}
	public String getImage_middle() {
		return image_middle;
	}
	public void setImage_middle(String image_middle) {
		this.image_middle = image_middle;
	}
	@Override
	public String toString() {
		// Null string fields print as the text null, so this never throws for unset values.
		return "StyleItem [id=" + id + ", brand_id=" + brand_id + ", car_made="
				+ car_made + ", car_output=" + car_output + ", car_type="
				+ car_type + ", style_name=" + style_name + ", image_middle="
				+ image_middle + "]";
	}
	
}
