/*
 * Wraps a single city name string, null until set, with a toString that prints it.
 */
package com.evnoza.rsp.been;

/**
 * 城市实体参数
 */
public class LocParams {
	private String loc_city;	// 城市

	public String getLoc_city() {
		return loc_city;
	}
	public void setLoc_city(String loc_city) {
		this.loc_city = loc_city;
	}
	@Override
	public String toString() {
		return "LocParams [loc_city=" + loc_city + "]";
	}
}
