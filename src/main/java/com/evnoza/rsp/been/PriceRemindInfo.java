/*
 * Holds one price reminder: its id, a model_id, display CarParams, a create_time string, a
 * new_price_is string and a _Model object. Price_tips keeps a list of these under follow_list.
 * Every field is a reference that starts null, and toString prints each one, nesting the embedded
 * objects' own output.
 */
package com.evnoza.rsp.been;

/**
 * 价格提醒
 */
public class PriceRemindInfo {
	
	private String id;					
	private String model_id;			
	private CarParams car_params;	
	private String create_time;	
	/**
	 * new_price_is is a String, not a number or a boolean, so any test on it must compare text.
	 */
	private String new_price_is;	
	private _Model _model;
	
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
	public CarParams getCar_params() {
		return car_params;
	}
	public void setCar_params(CarParams car_params) {
		this.car_params = car_params;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getNew_price_is() {
		return new_price_is;
	}
	public void setNew_price_is(String new_price_is) {
		this.new_price_is = new_price_is;
	}
	
	public _Model get_model() {
		return _model;
	}
	public void set_model(_Model _model) {
		this._model = _model;
	}
	@Override
	public String toString() {
		return "PriceRemindInfo [id=" + id + ", model_id=" + model_id
				+ ", car_params=" + car_params + ", create_time="
				+ create_time + ", new_price_is=" + new_price_is + ", _model="
				+ _model + "]";
	}
	
}
