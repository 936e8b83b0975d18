package com.evnoza.rsp.been;

/**
 * 型号报价的返回，由RequestWrap逐项填写
 */
public class RspModelQuote {
	private String state;	// success或error
	private String message;
	private String code;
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
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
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
				+ ", code=" + code
				+ ", data=" + data + "]";
	}
}
