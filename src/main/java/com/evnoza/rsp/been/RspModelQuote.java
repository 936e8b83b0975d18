/*
 * Holds a model-quote reply: the outcome in state and message, server metadata in api_version,
 * force_version, role_type and server_time, the web_url prefix, and the quote list. Only state,
 * message and data have getters. The metadata fields and web_url can be set but are seen only in
 * toString's output, which prints all eight fields in declaration order and shows any unset one as
 * null.
 */
package com.evnoza.rsp.been;

/**
 * 型号报价的返回，由RequestWrap逐项填写
 */
public class RspModelQuote {
	private String state;	// success或error
	private String message;
	private String api_version;
	private String force_version;
	private String role_type;
	private String server_time;
	private String web_url;	// 图片地址前缀
	private ModelQuoteList data;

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
	public void setApi_version(String api_version) {
		this.api_version = api_version;
	}
	public void setForce_version(String force_version) {
		this.force_version = force_version;
	}
	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}
	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}
	public void setWeb_url(String web_url) {
		this.web_url = web_url;
	}
	public ModelQuoteList getData() {
		return data;
	}
	public void setData(ModelQuoteList data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspModelQuote [state=" + state
				+ ", message=" + message
				+ ", api_version=" + api_version
				+ ", force_version=" + force_version
				+ ", role_type=" + role_type
				+ ", server_time=" + server_time
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}
}
