/*
 * Holds one dealer's name, city and four String fields named with a _400 suffix, each with a
 * getter and setter, and a toString that prints all six. PriceDealer carries the same fields plus
 * an id.
 */
package com.evnoza.rsp.been;

/**
 * 经销商
 */
public class Dealer {
	
	private String corp_name;		// 店名
	private String cbh_400;			// 400
	private String city_text;		// 城市
	/**
	 * xcar_400, bita_400 and athm_400 are plain Strings like cbh_400; nothing here checks or
	 * formats them, so any text, empty value or null is kept as given.
	 */
	private String xcar_400;  
	private String bita_400;
	private String athm_400;
	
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
	public String getCity_text() {
		return city_text;
	}
	public void setCity_text(String city_text) {
		this.city_text = city_text;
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
	public String getAthm_400() {
		return athm_400;
	}
	public void setAthm_400(String athm_400) {
		this.athm_400 = athm_400;
	}
	@Override
	public String toString() {
		return "Dealer [corp_name=" + corp_name + ", cbh_400=" + cbh_400
				+ ", city_text=" + city_text + ", xcar_400=" + xcar_400
				+ ", bita_400=" + bita_400 + ", athm_400=" + athm_400 + "]";
	}
	
	
	
}
