/*
 * Holds a dealer as it appears inside a price: a String id plus the same corp_name, city_text and
 * four _400 fields that Dealer has. Each field has a plain getter and setter, and toString lists
 * all seven in declaration order, with city_text after bita_400.
 */
package com.evnoza.rsp.been;

/**
 * 报价中的经销商 info
 */
public class PriceDealer {
	
	/**
	 * Only this type has the id; Dealer has no id field, so the id is lost if a PriceDealer is
	 * copied field by field into a Dealer.
	 */
	private String id;
	private String corp_name;
	private String cbh_400;
	private String xcar_400;
	private String bita_400;
	private String city_text;
	private String athm_400;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCorp_name() {
		return corp_name;
	}
	public void setCorp_name(String corp_name) {
		this.corp_name = corp_name;
	}
	public String getCbh_400() {
		return cbh_400;
	}
	public void setCbh_400(String cbh_400) {
		this.cbh_400 = cbh_400;
	}
	
	public String getXcar_400() {
		return xcar_400;
	}
	public void setXcar_400(String xcar_400) {
		this.xcar_400 = xcar_400;
	}
	public String getBita_400() {
		return bita_400;
	}
	public void setBita_400(String bita_400) {
		this.bita_400 = bita_400;
	}
	public String getCity_text() {
		return city_text;
	}
	public void setCity_text(String city_text) {
		this.city_text = city_text;
	}
	public String getAthm_400() {
		return athm_400;
	}
	public void setAthm_400(String athm_400) {
		this.athm_400 = athm_400;
	}
	@Override
	public String toString() {
		return "PriceDealer [id=" + id + ", corp_name=" + corp_name
				+ ", cbh_400=" + cbh_400 + ", xcar_400=" + xcar_400
				+ ", bita_400=" + bita_400 + ", city_text=" + city_text
				+ ", athm_400=" + athm_400 + "]";
	}
	
	

}
