/*
 * Plain holder for one car model row in CarChannelAdapter, with getters, setters and a debug
 * toString. Nothing is validated, so numbers default to 0 and strings to null until set.
 */
package com.car.chebaihui.model;

/**
 * 车型列表中的一个车型，sortLetters是它所在的分组（排量）
 */
public class SortModel {

	private String name;
	/**
	 * Group key for CarChannelAdapter, which compares it with the previous row's value, so rows
	 * with the same key must sit next to each other.
	 */
	private String sortLetters;
	private String id;
	/**
	 * Both prices are stored as raw numbers. The adapter divides them by 10000.0 only for display.
	 */
	private double guiding_price;
	private double network_min_price;
	private String year_type;
	private String output;
	/**
	 * Defaults to 0 when never set.
	 */
	private int isFollow;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public double getGuiding_price() {
		return guiding_price;
	}
	public void setGuiding_price(double guiding_price) {
		this.guiding_price = guiding_price;
	}
	public double getNetwork_min_price() {
		return network_min_price;
	}
	public void setNetwork_min_price(double network_min_price) {
		this.network_min_price = network_min_price;
	}
	public String getYear_type() {
		return year_type;
	}
	public void setYear_type(String year_type) {
		this.year_type = year_type;
	}
	public String getOutput() {
		return output;
	}
	public void setOutput(String output) {
		this.output = output;
	}
	public int getIsFollow() {
		return isFollow;
	}
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}
	@Override
	public String toString() {
		// Lists every field, with null fields printed as "null".
		return "SortModel [name=" + name + ", sortLetters=" + sortLetters
				+ ", id=" + id + ", guiding_price=" + guiding_price
				+ ", network_min_price=" + network_min_price + ", year_type="
				+ year_type + ", output=" + output + ", isFollow=" + isFollow
				+ "]";
	}
}
