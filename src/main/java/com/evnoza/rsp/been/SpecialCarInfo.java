/*
 * Holds one row of the special-car list: id, main and second title, stock count, creation time and
 * image path, each with a plain getter and setter.
 */
package com.evnoza.rsp.been;

/**
 * 特价专车列表项
 */
public class SpecialCarInfo {
	private String id;
	private String title;	// 车名
	private String title_second;
	private int stock;	// 库存
	private long create_time;	// 时间，秒
	private String image;	// 图片

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTitle_second() {
		return title_second;
	}
	public void setTitle_second(String title_second) {
		this.title_second = title_second;
	}
	public int getStock() {
		return stock;
	}
	public void setStock(int stock) {
		this.stock = stock;
	}
	/**
	 * The value is in seconds, so multiply by 1000 before building a java.util.Date: 1500000000
	 * becomes 1500000000000 ms. The field is a long, so that product also stays in range.
	 */
	public long getCreate_time() {
		return create_time;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	@Override
	public String toString() {
		return "SpecialCarInfo [id=" + id
				+ ", title=" + title
				+ ", title_second=" + title_second
				+ ", stock=" + stock
				+ ", create_time=" + create_time
				+ ", image=" + image + "]";
	}
}
