/*
 * Holds the full detail of one special-price car: ids, two title strings, tags, embedded CarParams
 * and LocParams, two double prices, colours, image and thumbnail paths, stock, dealer name and
 * phone, core configuration and create time. SpecialCarDetail wraps one of these with a follow
 * flag. Every field has a plain getter and setter. The accessors run in a different order from the
 * declarations, but toString lists the fields in declaration order and nests the embedded objects'
 * own output.
 */
package com.evnoza.rsp.been;

/**
 * 特价专车 详情
 */
public class SpecialCarDetailInfo {
	
	/**
	 * The id and model_id are Strings, as in MyFollowInfo and PriceRemindInfo.
	 */
	private String id;
	private String model_id;
	private String title;			 		// '车名'
	private String title_second;	 		// '3.3L，手动，标准版'
	private String tags;	 				// '标签'
	private CarParams car_params;			// ''汽车实体参数'
	/**
	 * guiding_price and cbh_price are primitive doubles, so an unset price reads 0.0; every other
	 * field is a reference and reads null until set.
	 */
	private double guiding_price;			// '参考价'
	private double cbh_price;				// '500价'
	private String color_outside;			// '外饰颜色'
	private String color_inside;			// '内饰颜色'
	private String image;					// '描述图'
	private String image_thumb;
	/**
	 * stock is text, not a number, so any count taken from it needs parsing and must cope with
	 * null or non-numeric values.
	 */
	private String stock;					// '库存'
	/**
	 * LocParams is embedded by reference, just as CarParams is; toString includes its own toString
	 * output, or null when it is unset.
	 */
	private LocParams loc_params;			// ''城市实体参数''
	private String dealer_name;				// '经销商名字',
	/**
	 * The dealer phone is a single plain string with no format check, unlike Dealer and
	 * PriceDealer, which hold several separate _400 fields instead.
	 */
	private String dealer_telephone;		// '经销商电话'
	private String core_conf;				// 核心功能
	/**
	 * Kept as raw text, as create_time is in MyFollowInfo and PriceRemindInfo; nothing here parses
	 * it.
	 */
	private String create_time;				//时间
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getModel_id() {
		return model_id;
	}
	public void setModel_id(String model_id) {
		this.model_id = model_id;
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
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	public CarParams getCar_params() {
		return car_params;
	}
	public void setCar_params(CarParams car_params) {
		this.car_params = car_params;
	}
	public double getGuiding_price() {
		return guiding_price;
	}
	public void setGuiding_price(double guiding_price) {
		this.guiding_price = guiding_price;
	}
	public double getCbh_price() {
		return cbh_price;
	}
	public void setCbh_price(double cbh_price) {
		this.cbh_price = cbh_price;
	}
	public String getColor_outside() {
		return color_outside;
	}
	public void setColor_outside(String color_outside) {
		this.color_outside = color_outside;
	}
	public String getColor_inside() {
		return color_inside;
	}
	public void setColor_inside(String color_inside) {
		this.color_inside = color_inside;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImage_thumb() {
		return image_thumb;
	}
	public void setImage_thumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public LocParams getLoc_params() {
		return loc_params;
	}
	public void setLoc_params(LocParams loc_params) {
		this.loc_params = loc_params;
	}
	public String getCore_conf() {
		return core_conf;
	}
	public void setCore_conf(String core_conf) {
		this.core_conf = core_conf;
	}
	
	
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	
	public String getDealer_name() {
		return dealer_name;
	}
	public void setDealer_name(String dealer_name) {
		this.dealer_name = dealer_name;
	}
	public String getDealer_telephone() {
		return dealer_telephone;
	}
	public void setDealer_telephone(String dealer_telephone) {
		this.dealer_telephone = dealer_telephone;
	}
	@Override
	public String toString() {
		return "SpecialCarDetailInfo [id=" + id + ", model_id=" + model_id
				+ ", title=" + title + ", title_second=" + title_second
				+ ", tags=" + tags + ", car_params=" + car_params
				+ ", guiding_price=" + guiding_price + ", cbh_price="
				+ cbh_price + ", color_outside=" + color_outside
				+ ", color_inside=" + color_inside + ", image=" + image
				+ ", image_thumb=" + image_thumb + ", stock=" + stock
				+ ", loc_params=" + loc_params + ", dealer_name=" + dealer_name
				+ ", dealer_telephone=" + dealer_telephone + ", core_conf="
				+ core_conf + ", create_time=" + create_time + "]";
	}
	
	
	
}
