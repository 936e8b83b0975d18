/*
 * Pairs an error type code with a reason text for one failed request; the type reads 0 and the
 * reason null until they are set.
 */
package com.evnoza.rsp.been;

/**
 * 请求失败的原因
 */
public class ErrData {
	private int errType;	// RequestWrap的错误类型
	private String errReason;

	public int getErrType() {
		return errType;
	}
	public void setErrType(int errType) {
		this.errType = errType;
	}
	public String getErrReason() {
		return errReason;
	}
	public void setErrReason(String errReason) {
		this.errReason = errReason;
	}
	@Override
	public String toString() {
		return "ErrData [errType=" + errType
				+ ", errReason=" + errReason + "]";
	}
}
