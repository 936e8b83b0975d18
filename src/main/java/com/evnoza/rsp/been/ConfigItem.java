/*
 * Pairs one ConfigStyleItem with a list of Model_list entries, so a style and the models under it
 * travel together; both start null and are set independently.
 */
package com.evnoza.rsp.been;

import java.util.List;

/**
 * 车参数层
 */
public class ConfigItem {
	
	private ConfigStyleItem style_item;
	private List<Model_list> model_list;
	public ConfigStyleItem getStyle_item() {
		return style_item;
	}
	public void setStyle_item(ConfigStyleItem style_item) {
		this.style_item = style_item;
	}
	public List<Model_list> getModel_list() {
		return model_list;
	}
	public void setModel_list(List<Model_list> model_list) {
		this.model_list = model_list;
	}
	@Override
	public String toString() {
		return "ConfigItem [style_item=" + style_item + ", model_list="
				+ model_list + "]";
	}
	

}
