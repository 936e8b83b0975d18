/*
 * Maps the series-list reply. Unlike the other replies, its data is a List of Style_list items
 * rather than one wrapper object. The list stays null until set, so an empty reply and an unset
 * one look different to a caller, and toString prints the list through its own toString.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 车系列表的返回
 */
public class RspStyleList {
	private String state;	// success或error
	private String message;
	private String web_url;	// 图片地址前缀
	private List<Style_list> data;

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
	public List<Style_list> getData() {
		return data;
	}
	public void setData(List<Style_list> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspStyleList [state=" + state
				+ ", message=" + message
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}
}
