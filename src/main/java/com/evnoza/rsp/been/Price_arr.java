/*
 * Groups three double prices for one model quote and is embedded in ModelQuoteList. Each is
 * primitive, so a field never set reads 0.0, and toString prints all three.
 */
package com.evnoza.rsp.been;

/**
 * 型号报价 价格集合
 */
public class Price_arr {
	
	private double guiding_price; //参考价
	private double network_min_price; //最低参考价
	/**
	 * cbh_price is the same name SpecialCarDetailInfo uses for its price, also held as a double.
	 */
	private double cbh_price; //500报价价格
    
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
	public double getCbh_price() {
		return cbh_price;
	}
	public void setCbh_price(double cbh_price) {
		this.cbh_price = cbh_price;
	}
	@Override
	public String toString() {
		return "Price_arr [guiding_price=" + guiding_price
				+ ", network_min_price=" + network_min_price + ", cbh_price="
				+ cbh_price + "]";
	}
	
	
}
