package com.elsanix.beauty.ui.mall.bean;

/**
 * A region (province, city or area); check marks the one picked in a filter.
 */
public class CityBean {

	private String region_id;
	private String region_name;
	private boolean check;

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
