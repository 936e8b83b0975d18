/*
 * Pairs one SpecialCarDetailInfo under the field item with an int follow_is flag; item starts null
 * and the flag starts 0, the value the field's comment gives for not followed.
 */
package com.evnoza.rsp.been;

/**
 * 特价专车 info
 */
public class SpecialCarDetail {
	private SpecialCarDetailInfo item;
	private int follow_is;   //如果是关注  为1  没有关注为0

	public SpecialCarDetailInfo getItem() {
		return item;
	}

	public void setItem(SpecialCarDetailInfo item) {
		this.item = item;
	}

	public int getFollow_is() {
		return follow_is;
	}

	public void setFollow_is(int follow_is) {
		this.follow_is = follow_is;
	}

	@Override
	public String toString() {
		return "SpecialCarDetail [item=" + item + ", follow_is=" + follow_is
				+ "]";
	}
	
	
}
