package com.elsanix.beauty.ui.mall.bean;

import java.io.Serializable;

/**
 * A delivery address: who receives, their phone, region and street address (an order detail's
 * address).
 */
public class OrderAddressBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String consignee;
	private String phone_mob;
	private String region_name;
	private String address;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhone_mob() {
		return phone_mob;
	}

	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
