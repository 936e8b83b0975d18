/*
 * Carries one standard-configuration string exactly as received and never splits it, so readers
 * must break it into items themselves.
 */
package com.evnoza.rsp.been;

/**
 * 车系配置
 */
public class ConfigStyleItem {
	private String standard_conf;	// 标准配置，逗号分隔

	public String getStandard_conf() {
		return standard_conf;
	}
	public void setStandard_conf(String standard_conf) {
		this.standard_conf = standard_conf;
	}
	@Override
	public String toString() {
		return "ConfigStyleItem [standard_conf=" + standard_conf + "]";
	}
}
