/*
 * Holds one price quote for a model as plain mutable fields: the quote's own id and source, the
 * ids that tie it to a dealer, a model and a special car, the price and sales area, the report
 * count and a nested dealer object. toString prints every field and shows the dealer through the
 * dealer's own toString.
 */
package com.evnoza.rsp.been;

/**
 * 型号报价
 */
public class ModelQuoteInfo {
	private String id;
	private String source;	// 来源
	private String dealer_id;	// 经销商id
	private String model_id;
	private String goods_id;	// 特价专车id
	private double price;	// 报价
	private String sales_area;	// 销售区域
	/**
	 * An int, so an unset count reads 0, the same as a quote that has no reports.
	 */
	private int report_count;	// 反馈次数
	/**
	 * Carries the dealer as an object, while dealer_id carries only its id. Nothing here keeps the
	 * two consistent, so code that sets one should set the other as well.
	 */
	private Dealer _dealer;	// 经销商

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
	public String getDealer_id() {
		return dealer_id;
	}
	public void setDealer_id(String dealer_id) {
		this.dealer_id = dealer_id;
	}
	public String getModel_id() {
		return model_id;
	}
	public void setModel_id(String model_id) {
		this.model_id = model_id;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getSales_area() {
		return sales_area;
	}
	public void setSales_area(String sales_area) {
		this.sales_area = sales_area;
	}
	public int getReport_count() {
		return report_count;
	}
	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}
	public Dealer get_dealer() {
		return _dealer;
	}
	public void set_dealer(Dealer _dealer) {
		this._dealer = _dealer;
	}
	@Override
	public String toString() {
		return "ModelQuoteInfo [id=" + id
				+ ", source=" + source
				+ ", dealer_id=" + dealer_id
				+ ", model_id=" + model_id
				+ ", goods_id=" + goods_id
				+ ", price=" + price
				+ ", sales_area=" + sales_area
				+ ", report_count=" + report_count
				+ ", _dealer=" + _dealer + "]";
	}
}
