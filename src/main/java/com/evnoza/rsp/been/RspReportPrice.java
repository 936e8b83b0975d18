/*
 * One reply shape serves three different requests, so each of them gets back the same ReportInfo
 * payload, a dealer id and a count. A caller that needs none of it can read state alone; data
 * stays null unless set.
 */
package com.evnoza.rsp.been;

/**
 * 报价反馈、意见反馈、抢购的返回
 */
public class RspReportPrice {
	private String state;	// success或error
	private String message;
	private String web_url;	// 图片地址前缀
	private ReportInfo data;

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getWeb_url() {
		return web_url;
	}
	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}
	public ReportInfo getData() {
		return data;
	}
	public void setData(ReportInfo data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspReportPrice [state=" + state
				+ ", message=" + message
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}
}
