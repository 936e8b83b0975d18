/*
 * Holds one quote in a model's price list: source, sales area, price, report count, special-car id
 * and a PriceDealer. It has the same quote fields as ModelQuoteInfo except dealer_id and model_id,
 * and its dealer is a PriceDealer rather than a Dealer, so the two types cannot stand in for each
 * other.
 */
package com.evnoza.rsp.been;

/**
 * 车型报价
 */
public class Price_List {
	private String id;
	private String source;	// 来源
	private String sales_area;	// 销售区域
	private double price;	// 报价
	/**
	 * An int, so an unset count reads 0, the same as a quote that has no reports.
	 */
	private int report_count;	// 反馈次数
	private String goods_id;	// 特价专车id
	private PriceDealer _dealer;	// 经销商

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getSales_area() {
		return sales_area;
	}
	public void setSales_area(String sales_area) {
		this.sales_area = sales_area;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public int getReport_count() {
		return report_count;
	}
	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public PriceDealer get_dealer() {
		return _dealer;
	}
	public void set_dealer(PriceDealer _dealer) {
		this._dealer = _dealer;
	}
	@Override
	public String toString() {
		return "Price_List [id=" + id
				+ ", source=" + source
				+ ", sales_area=" + sales_area
				+ ", price=" + price
				+ ", report_count=" + report_count
				+ ", goods_id=" + goods_id
				+ ", _dealer=" + _dealer + "]";
	}
}
