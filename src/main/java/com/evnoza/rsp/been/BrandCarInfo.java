/*
 * Holds one brand entry with an id, an initial letter, the brand name and logo URL, plus one
 * style's name, image and minimum price. BrandCarList and Brand_list each carry lists of it, and
 * toString prints every field.
 */
package com.evnoza.rsp.been;

/**
 * 品牌车详情
 */
public class BrandCarInfo {
	
	private int id;
	private String prefix; //首字母
	private String brand_name; //品牌名称
	private String logo_middle; //品牌logo_url
	private String style_name; //1车型name
	private String image_middle; //1车型图片
	/**
	 * A primitive double, so a price that was never set reads 0.0 and looks the same as a real
	 * zero.
	 */
	private double network_min_price; //价格
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * getPreFix/setPreFix and getPrefix/setPrefix below all read or write the same prefix field,
	 * so a value set through either pair is returned by both.
	 */
	public String getPreFix() {
		return prefix;
	}
	public void setPreFix(String prefix) {
		this.prefix = prefix;
	}
	public String getBrand_name() {
		return brand_name;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	public String getLogo_middle() {
		return logo_middle;
	}
	public void setLogo_middle(String logo_middle) {
		this.logo_middle = logo_middle;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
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
	public double getNetwork_min_price() {
		return network_min_price;
	}
	public void setNetwork_min_price(double network_min_price) {
		this.network_min_price = network_min_price;
	}
	@Override
	public String toString() {
		return "BrandCarInfo [id=" + id + ", prefix=" + prefix
				+ ", brand_name=" + brand_name + ", logo_middle=" + logo_middle
				+ ", style_name=" + style_name + ", image_middle="
				+ image_middle + ", network_min_price=" + network_min_price
				+ "]";
	}
	
	
	
	
}
