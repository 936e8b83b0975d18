/*
 * Holds a dealer id and a report count for a report reply. The id is null and the count 0 until
 * they are set, and toString prints both.
 */
package com.evnoza.rsp.been;

/**
 * 报价反馈结果
 */
public class ReportInfo {
	private String dealer_id;	// 经销商id
	private int report_count;	// 反馈次数

	public String getDealer_id() {
		return dealer_id;
	}
	public void setDealer_id(String dealer_id) {
		this.dealer_id = dealer_id;
	}
	public int getReport_count() {
		return report_count;
	}
	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}
	@Override
	public String toString() {
		return "ReportInfo [dealer_id=" + dealer_id
				+ ", report_count=" + report_count + "]";
	}
}
