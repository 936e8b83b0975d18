/*
 * Wraps a List of BrandCarInfo under the field brand_list, the same element type that BrandCarList
 * keeps under list; nothing is held until setBrand_list is called.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 品牌 列表层
 */
public class Brand_list {
	
	private List<BrandCarInfo> brand_list;

	public List<BrandCarInfo> getBrand_list() {
		return brand_list;
	}

	public void setBrand_list(List<BrandCarInfo> brand_list) {
		this.brand_list = brand_list;
	}

	@Override
	public String toString() {
		return "Brand_list [brand_list=" + brand_list + "]";
	}



	

}
