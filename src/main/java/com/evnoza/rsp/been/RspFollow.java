/*
 * Maps the reply to a follow or unfollow request: the usual state, message and web_url fields,
 * plus a FollowData payload that carries one numeric id.
 */
package com.evnoza.rsp.been;

/**
 * 关注、取消关注的返回
 */
public class RspFollow {
	private String state;	// success或error
	private String message;
	private String web_url;	// 图片地址前缀
	private FollowData data;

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
	public FollowData getData() {
		return data;
	}
	public void setData(FollowData data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "RspFollow [state=" + state
				+ ", message=" + message
				+ ", web_url=" + web_url
				+ ", data=" + data + "]";
	}

	/**
	 * 关注的id
	 */
	public static class FollowData {
		/**
		 * An int, so it reads 0 when never set, and a caller cannot tell a missing id from an id
		 * of 0.
		 */
		private int id;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		@Override
		public String toString() {
			return "FollowData [id=" + id + "]";
		}
	}
}
