/*
 * Mutable holder for one style entry with an id, a name, an image string and a lowest network
 * price, exposed through plain getters and setters.
 */
package com.evnoza.rsp.been;

public class Style_list {
	// 车款id
	private String id;
	// 车款名称
	private String style_name;
	// 车款图片
	private String image_middle;
	// 最低价格
	private double network_min_price;
	
	/**
	 * The id is a String here, unlike the int id in StyleItem, so matching the two needs a
	 * conversion.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	/**
	 * Returns 0.0 when never set, so a missing price looks like a real price of zero.
	 */
	public double getNetwork_min_price() {
		return network_min_price;
	}
	public void setNetwork_min_price(double network_min_price) {
		this.network_min_price = network_min_price;
	}
	@Override
	public String toString() {
		return "Style_list [id=" + id + ", style_name=" + style_name
				+ ", image_middle=" + image_middle + ", network_min_price="
				+ network_min_price + "]";
	}
	
	
}
