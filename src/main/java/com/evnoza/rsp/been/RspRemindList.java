/*
 * Maps the price-drop reminder reply, with a Price_tips payload beside the state, message and
 * web_url fields. All four are null until set, so a caller should read state before touching data;
 * toString prints each field, including an unset one as null.
 */
package com.evnoza.rsp.been;

/**
 * 降价提醒的返回
 */
public class RspRemindList {
	private String state;	// success或error
	private String message;
	private String web_url;	// 图片地址前缀
	private Price_tips data;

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
	public Price_tips getData() {
		return data;
	}
	public void setData(Price_tips data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspRemindList [state=" + state
				+ ", message=" + message
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}
}
