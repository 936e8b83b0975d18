/*
 * Holds up to three string arguments for one request, each null until set; toString prints all
 * three, with unset ones shown as null.
 */
package com.evnoza.req.param;

/**
 * 请求参数，RequestWrap按请求类型把param1到param3放进表单
 */
public class ReqParam {
	/**
	 * The meaning of each slot depends on the request type; AppTestBase.signIn passes the mobile
	 * first, then a purpose or a code.
	 */
	private String param1;
	private String param2;
	private String param3;

	public String getParam1() {
		return param1;
	}
	public void setParam1(String param1) {
		this.param1 = param1;
	}
	public String getParam2() {
		return param2;
	}
	public void setParam2(String param2) {
		this.param2 = param2;
	}
	public String getParam3() {
		return param3;
	}
	public void setParam3(String param3) {
		this.param3 = param3;
	}
	@Override
	public String toString() {
		return "ReqParam [param1=" + param1 + ", param2=" + param2
				+ ", param3=" + param3 + "]";
	}
}
