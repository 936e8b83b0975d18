/*
 * Maps the special-car list reply. Its payload is a SpecialCarList, the same type RspModelList
 * carries, so both lists are read the same way. The fields are null until set, and toString prints
 * every field along with the payload's own text.
 */
package com.evnoza.rsp.been;

/**
 * 特价专车列表的返回
 */
public class RspSpecialList {
	private String state;	// success或error
	private String message;
	private String web_url;	// 图片地址前缀
	private SpecialCarList data;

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
	public SpecialCarList getData() {
		return data;
	}
	public void setData(SpecialCarList data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspSpecialList [state=" + state
				+ ", message=" + message
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}
}
